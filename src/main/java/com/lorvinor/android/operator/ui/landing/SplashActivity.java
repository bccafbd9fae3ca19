/*
 * Runs the launch sequence of the operator app and routes to either the main screen or the landing
 * screen. Each resume rechecks Play services and the phone-state permission, then starts
 * authorisation. The auth callbacks record success in mIsAuthSuccess and fetch the app config,
 * whose callbacks check the minimum supported version. A signed-in user then passes through a
 * navigation drawer fetch and a locale file check before reaching MainActivity, while anyone else
 * gets a delayed launch of LandingActivity through LaunchHandler.
 */
package com.lorvinor.android.operator.ui.landing;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.library.inbox.InboxMetaData;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.core.utils.CommonUtils;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.databinding.ActivitySplashBinding;
import com.lorvinor.android.operator.eventbus.NetworkChangeEvent;
import com.lorvinor.android.operator.listeners.NavDrawerListListener;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.config.ConfigManager;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseActivity;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.utils.OCUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

/**
 * Initial screen: authorises the user, fetches the app config and routes to the next screen.
 */
public class SplashActivity extends BaseActivity implements AuthCallback,
        ConfigManager.ConfigManagerListener, NavDrawerListListener {

    /**
     * Message code for the delayed landing launch, sent by startLandingActivity and handled by
     * LaunchHandler.
     */
    private static final int LAUNCH_ACTIVITY = 100;
    /**
     * Checked against retryCount in onFailure; since authorize increments before each attempt, the
     * comparison allows four authorisation calls in a row.
     */
    public static final int RETRY_LIMIT = 3;

    private static final String TAG = DLogger.makeLogTag("SplashActivity");

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the phone-state permission reply.
     */
    private static final int OPERATOR_PERMISSIONS_REQUEST_READ_PHONE_STATE = 16;

    private LaunchHandler mHandler;

    private ConfigManager mConfigManager;

    private NetworkContractImpl mNetworkContract;
    /**
     * Set by the auth callbacks and read later to choose between MainActivity and LandingActivity,
     * so it must be set before the config callbacks fire.
     */
    private boolean mIsAuthSuccess;
    /**
     * Counts authorisation attempts actually sent; it is incremented only when the network is
     * connected.
     */
    private int retryCount;
    private WeakReference<AuthCallback> mAuthCallback;
    private WeakReference<ConfigManager.ConfigManagerListener> mConfigCallBack;
    /**
     * Kept so the dialog's back-key handler can dismiss the dialog it belongs to.
     */
    private AlertDialog mUpdateDialog;
    private ActivitySplashBinding binding;

    public SplashActivity() {
        // The listeners are handed to the managers as weak references, so the auth and config
        // managers only get weak handles to this activity.
        mAuthCallback = new WeakReference<AuthCallback>(this);
        mConfigCallBack = new WeakReference<ConfigManager.ConfigManagerListener>(this);
        mNetworkContract = NetworkContractImpl.getInstance();
        mHandler = new LaunchHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Fills the localised version template with the installed version name.
        binding.tvVersion.setText(String.format(mLocalisation.getString("version", R.string.version), CommonUtils.getAppVersionName(this)));
        mConfigManager = new ConfigManager();
        // The config listener is registered here, once per creation, so config results reach
        // onConfigSuccess or onConfigError.
        mConfigManager.addListener(mConfigCallBack);
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            // A launch URI, such as one from a deep link, is passed to the shared network contract
            // before any authorisation starts.
            NetworkContractImpl.getInstance().initDeepLinkInfo(data);
        }
        if (intent != null && intent.hasExtra("intent_extra_notification_cta")) {
            boolean isFromNotification = intent.getBooleanExtra("intent_extra_notification_cta", false);
            if (isFromNotification && intent.hasExtra("intent_extra_notification_message_id")) {
                String messageId = intent.getStringExtra("intent_extra_notification_message_id");
                String where = "msg_id = ?";
                String[] params = {messageId};
                // When opened from a notification action, the inbox row whose msg_id equals the
                // notification's message id is deleted through the content resolver.
                getContentResolver().delete(InboxMetaData.CONTENT_URI, where, params);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the stored refresh-call flag on every resume, before init starts a new
        // authorisation pass.
        PartnerSharedPreference.getInstance(this).setRefreshApiCallStatus(false);
        init();
        // From API 33 the receiver is registered as not exported, so only this app's broadcasts
        // with the "service receiver" action reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter("service receiver"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("service receiver"));
        }
    }

    private void init() {
        // Adds the auth listener on every pass; onPause removes it again, so resume and pause must
        // stay paired to avoid duplicate callbacks.
        NetworkContractImpl.getInstance().getAuthManager().addChangeListener(mAuthCallback);
        // Without Play services the flow stops at an indefinite snackbar, and authorisation is not
        // attempted.
        if (!OCUtils.checkPlayServices(this)) {
            DLogger.i(TAG, "Google play services NOT PRESENT");
            Snackbar.make(binding.snackbar, mLocalisation.getString("no_google_account_warning", R.string.no_google_account_warning), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.ola_yellow))
                    .setAction(mLocalisation.getString("install", R.string.install),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tries the store app first and falls back to the web store
                                    // page when no activity can handle the market URI.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
                                    if (OCUtils.isAvailable(SplashActivity.this, intent)) {
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                                    }
                                }
                            }).show();
        } else {
            if (shouldAskPermissions()) {
                DLogger.i(TAG, "Ask for READ_PHONE_STATE permission");
                // Requests the permission and returns; authorisation is not started on this
                // branch.
                askDangerousPermissions();
            } else {
                DLogger.i(TAG, "Play services up-to-date and permission granted");
                fillImei();
                authorize();
            }
        }
    }

    @Override
    public void onPause() {
        // Undoes the listener and receiver registrations made in onResume and init.
        NetworkContractImpl.getInstance().getAuthManager().removeChangeListener(mAuthCallback);
        unregisterReceiver(receiver);
        super.onPause();
    }

    private void startLandingActivity() {
        // Removing a pending launch message first keeps at most one queued, so repeated calls
        // restart the 2000 ms delay instead of launching twice.
        if (mHandler.hasMessages(LAUNCH_ACTIVITY)) {
            mHandler.removeMessages(LAUNCH_ACTIVITY);
        }
        Message message = mHandler.obtainMessage(LAUNCH_ACTIVITY);
        mHandler.sendMessageDelayed(message, 2000);
    }

    @Override
    public void onSuccess(AuthToken authToken, String callingApi) {
        mIsAuthSuccess = true;
        // The config is fetched only after auth succeeds, so the config callbacks can rely on
        // mIsAuthSuccess.
        mConfigManager.getAppConfig();
    }

    @Override
    public void onFailure(AuthError error, String callingApi) {
        switch (error.getErrorCode()) {
            // Unknown and forced-logout errors still fetch the config, but with mIsAuthSuccess
            // false, so routing ends at the landing screen.
            case AuthError.UNKNOWN:
            case AuthError.FORCE_LOGOUT:
                DLogger.i(TAG, "In SplashActivity -> FORCE_LOGOUT - starting LandingActivity");
                mIsAuthSuccess = false;
                mConfigManager.getAppConfig();
                break;
            case AuthError.EMPTY_RESPONSE:
            case AuthError.FAILURE_RESPONSE:
            case AuthError.PARSING_FAILED:
                // Worked count: attempts at retryCount 1, 2 and 3 each retry, while a failure at 4
                // exceeds the limit and shows the no-connection snackbar.
                if (retryCount <= RETRY_LIMIT) {
                    DLogger.i(TAG, "retry limit: " + retryCount + ", trying authorize...");
                    authorize();
                } else {
                    DLogger.i(TAG, "retry limit exhausted, starting Landing activity");
                    Snackbar.make(binding.snackbar, mLocalisation.getString("no_connection_to_ola", R.string.no_connection_to_ola), Snackbar.LENGTH_INDEFINITE).show();
                }
                break;
        }
    }

    @Override
    @Subscribe
    public void onNetworkChangeEvent(NetworkChangeEvent networkChangeEvent) {
        super.onNetworkChangeEvent(networkChangeEvent);
        // A reconnect reruns the whole init sequence, including the Play services and permission
        // checks.
        if (networkChangeEvent.isConnected()) {
            init();
        }
    }

    private void authorize() {
        DLogger.i(TAG, "authorize");
        // Auth manager settings are applied before every attempt, including retries.
        NetworkContractImpl.getInstance().setAuthManagerConfig();
        if (NetworkUtils.isNetworkConnected(this)) {
            retryCount++;
            // The count rises only for requests that are really sent; when offline, a snackbar is
            // shown and the counter stays unchanged.
            NetworkContractImpl.getInstance().getAuthManager().authorize(true);
        } else {
            String message = mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion);
            Snackbar.make(binding.snackbar, message, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.parseColor("#efff21"))
                    .show();
        }
    }

    private boolean shouldAskPermissions() {
        DLogger.i(TAG, "shouldAskPermissions");
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED);
    }

    private void askDangerousPermissions() {
        DLogger.i(TAG, "askDangerousPermissions");
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                OPERATOR_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        DLogger.i(TAG, "show permission popup");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DLogger.i(TAG, "onRequestPermissionsResult");
        switch (requestCode) {
            case OPERATOR_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                // An empty grantResults array is treated as a denial, and a denial closes the
                // splash screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DLogger.i(TAG, "Permission granted");
                    // Only the device ID is stored here; authorisation is not called from this
                    // callback.
                    fillImei();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    private void fillImei() {
        PartnerSharedPreference partnerSharedPreference = PartnerSharedPreference.getInstance(this);
        String deviceIMEI;
        // A random UUID is generated and saved only when no ID is stored yet, so the value stays
        // stable across launches.
        if (TextUtils.isEmpty(partnerSharedPreference.getDeviceIMEI())) {
            deviceIMEI = UUID.randomUUID().toString();
            partnerSharedPreference.setDeviceIMEI(deviceIMEI);
        }
    }

    private void launchAptActivity() {
        // A missing config skips the version check. Example: with installed code 40 and
        // lowestVersionSupported 42 the update dialog appears, while 42 against 42 continues.
        if ((OCApplication.getAppConfig() == null) || CommonUtils.getAppVersionCode(OCApplication.getAppContext())
                >= OCApplication.getAppConfig().lowestVersionSupported) {
            if (mIsAuthSuccess) {
                // Signed-in users fetch the drawer menu first, and its callbacks continue to the
                // locale check and then to MainActivity.
                NetworkContractImpl.getInstance().fetchNavigationDrawerMenuListItems(this);
            } else {
                navigateToNextScreen();
            }
        } else {
            // The server message is used when present, otherwise the localised default text.
            String updatePopupMessage = OCApplication.getAppConfig().forceUpgradeMessage;
            AlertDialog.Builder alertDialogBuilder =
                    new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomAlertDialogTheme));
            alertDialogBuilder
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(mLocalisation.getString("update_popup_title", R.string.update_popup_title))
                    .setMessage(updatePopupMessage == null ? mLocalisation.getString("update_popup_message", R.string.update_popup_message) : updatePopupMessage)
                    .setCancelable(false)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                mUpdateDialog.dismiss();
                                finish();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    })
                    .setNeutralButton(mLocalisation.getString("update_button_label", R.string.update_button_label), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Opens the store page for this app's own package name and then closes
                            // the splash screen.
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(intent);
                            finish();
                        }
                    });
            // The dialog is shown only while the activity is not finishing, so it is not attached
            // to a closing window.
            if (!isFinishing()) {
                mUpdateDialog = alertDialogBuilder.show();
            }
        }
    }

    /**
     * Loads the translations for the current locale.
     * <p>
     * Falls back to downloading "en-us" when the current locale is not available.
     * Otherwise compares the localisation config hash with the stored hash and
     * downloads the locale file if the file is missing or the hashes do not match.
     */
    private void localeFileDownloadIfNeeded() {
        // Reads config.localisationConfig, which maps each locale to its expected file hash, so
        // this needs a loaded app config.
        String currentLocale = PartnerSharedPreference.getInstance(this).getCurrentLocale();
        String fileHash = PartnerSharedPreference.getInstance(this).getCurrentLocaleHash();
        String configFileHash = OCApplication.getAppConfig().localisationConfig.get(currentLocale);
        // An unsupported locale falls back to downloading "en-us", and the hash comparison is
        // skipped for it.
        if (!NetworkContractImpl.getInstance().getAvailableLocalesMap().containsKey(currentLocale)) {
            Localisation.getInstance().downloadLocaleFile("en-us", true);
        } else if (!OCUtils.isFileExist(getApplicationContext(), "translations") ||
                TextUtils.isEmpty(fileHash) || !fileHash.equals(configFileHash)) {
            Localisation.getInstance().downloadLocaleFile(currentLocale, true);
        } else {
            Localisation.getInstance().readTranslationFile();
        }
        // Routing happens right after a download has been started, without waiting for the
        // receiver's result.
        navigateToNextScreen();
    }

    private void navigateToNextScreen() {
        // Signed-in users go straight to MainActivity and this activity finishes; others wait for
        // the delayed landing launch.
        if (mIsAuthSuccess) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            startLandingActivity();
        }
    }

    @Override
    public void onConfigSuccess() {
        // The authorised service is discarded and requested again through NetworkFactory before
        // routing continues.
        NetworkFactory.getInstance().flushAuthorised();
        NetworkFactory.getInstance().getAuthorisedOlaPapiService(this);
        launchAptActivity();
    }

    @Override
    public void onConfigError() {
        // If a config is already held by the application, routing goes ahead with it despite the
        // error.
        if (OCApplication.getAppConfig() != null) {
            launchAptActivity();
        } else if (!isFinishing() && null != binding) {
            Snackbar.make(binding.snackbar, mLocalisation.getString("no_connection_to_ola", R.string.no_connection_to_ola), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.ola_yellow))
                    .setAction(mLocalisation.getString("retry", R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mConfigManager.getAppConfig();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onNavDrawerListFetchSuccess() {
        localeFileDownloadIfNeeded();
    }

    @Override
    public void onNavDrawerListFetchFailed() {
        // A failed drawer fetch takes the same path as a success, so a menu error never blocks the
        // launch.
        onNavDrawerListFetchSuccess();
    }

    /**
     * Handles download results broadcast with the "service receiver" action, and is registered
     * only between onResume and onPause.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String filePath = bundle.getString("filepath");
                int resultCode = bundle.getInt("result");
                // Only a result equal to RESULT_OK routes onward; a missing bundle or any other
                // code shows the download-failed toast.
                if (resultCode == RESULT_OK) {
                    DLogger.d(TAG, "download complete: " + filePath);
                    navigateToNextScreen();
                    return;
                }
            }
            DLogger.d(TAG, "download failed");
            Toast.makeText(SplashActivity.this, mLocalisation.getString("download_failed", R.string.download_failed),
                    Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Holds the activity directly and, after the delay, starts LandingActivity unless that
     * activity is already finishing.
     */
    static class LaunchHandler extends Handler {
        private Activity mContext;

        public LaunchHandler(Activity context) {
            mContext = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LAUNCH_ACTIVITY:
                    // The finishing check stops a late message from opening the landing screen
                    // after the splash screen was closed, for example by the MainActivity route.
                    if (mContext != null && !mContext.isFinishing()) {
                        Intent intent = new Intent(mContext, LandingActivity.class);
                        mContext.startActivity(intent);
                        mContext.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
