package com.lorvinor.android.operator.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.databinding.ActivityMainBinding;
import com.lorvinor.android.operator.databinding.DrawerListHeaderBinding;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.downloadapk.ApkDownloadManager;
import com.lorvinor.android.operator.gcm.GCMRegistrationService;
import com.lorvinor.android.operator.gcm.OlaService;
import com.lorvinor.android.operator.listeners.NavDrawerListListener;
import com.lorvinor.android.operator.model.blocker.CheckTermsResponse;
import com.lorvinor.android.operator.model.downloadapk.GenerateApkUrlResponse;
import com.lorvinor.android.operator.model.gcm.DeepLinkInfo;
import com.lorvinor.android.operator.model.main.AuthenticatedConfigModel;
import com.lorvinor.android.operator.model.main.NavDrawerItem;
import com.lorvinor.android.operator.model.main.NavDrawerItemModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.about.AboutUsFragment;
import com.lorvinor.android.operator.ui.blocker.TncActivity;
import com.lorvinor.android.operator.ui.dashboard.fragment.DashboardFragment;
import com.lorvinor.android.operator.ui.duty.fragment.ShiftTimelineFragment;
import com.lorvinor.android.operator.ui.fleet.fragment.FleetFragment;
import com.lorvinor.android.operator.ui.incentive.IncentiveActivity;
import com.lorvinor.android.operator.ui.main.adapter.NavigationDrawerAdapter;
import com.lorvinor.android.operator.ui.messages.activity.MessageActivity;
import com.lorvinor.android.operator.ui.profile.ProfileActivity;
import com.lorvinor.android.operator.ui.qrcode.QRCodeReaderActivity;
import com.lorvinor.android.operator.ui.setting.SettingsFragment;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;

import java.util.LinkedList;

import butterknife.Unbinder;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The screen the operator lives in after sign-in: a navigation drawer built from the
 * authenticated config, and a container that shows the screen of the chosen drawer item. Items
 * of type "native" open the app's own screens by their code, "webapp" items open the web view, and
 * "separator" items only divide the list.
 */
public class MainActivity extends LoggedInActivity implements NavDrawerListListener {

    private static final String TAG = DLogger.makeLogTag("MainActivity");

    /**
     * Request code DashboardFragment starts the account statement with, through this activity.
     */
    private static final int ACCOUNT_STATEMENT_REQ_CODE = 3;

    /**
     * Request code of the terms blocker, which finishes with RESULT_OK once every term is accepted.
     */
    private static final int TNC_REQ_CODE = 4;

    private static final String KEY_SELECTED_NAV_POSITION = "selected_nav_position";

    private static final String TYPE_SEPARATOR = "separator";
    private static final String TYPE_NATIVE = "native";
    private static final String TYPE_WEBAPP = "webapp";

    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    Toolbar mToolBar;
    View mToolbarSeparator;

    private ActivityMainBinding mBinding;
    private Unbinder mUnbinder;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavigationDrawerAdapter mNavDrawerAdapter;
    private final LinkedList<NavDrawerItem> mNavDrawerItems = new LinkedList<>();
    private final LinkedList<NavDrawerItemModel> mNavDrawerItemModels = new LinkedList<>();
    private int mSelectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mUnbinder = new MainActivity_ViewBinding(this);

        setSupportActionBar(mToolBar);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolBar,
                R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        addDrawerHeader();
        mNavDrawerAdapter = new NavigationDrawerAdapter(this, mNavDrawerItems);
        mDrawerList.setAdapter(mNavDrawerAdapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes the list's first rows, so list rows are shifted by its count.
                performDrawerItemClick(position - mDrawerList.getHeaderViewsCount(), true);
            }
        });

        buildNavDrawerItems();
        if (savedInstanceState == null) {
            performDrawerItemClick(getDefaultPosition(), false);
        } else {
            // The fragment manager restores the shown fragment; the selection and its title, read
            // afresh (e.g. in a new language), are set here.
            setSelectedPosition(savedInstanceState.getInt(KEY_SELECTED_NAV_POSITION, -1));
            if (mSelectedPosition >= 0 && mSelectedPosition < mNavDrawerItems.size()) {
                setTitle(mNavDrawerItems.get(mSelectedPosition).getTitle());
            }
        }
        // The drawer is shown from the cached config at once and rebuilt when a fresh one arrives.
        NetworkContractImpl.getInstance().fetchNavigationDrawerMenuListItems(this);
        if (savedInstanceState == null) {
            checkTerms();
            openDeepLinkedScreen();
        }
        if (!PartnerSharedPreference.getInstance(this).isGcmTokenSent()) {
            OlaService.startServiceSafely(this, new Intent(this, GCMRegistrationService.class));
        }
    }

    /**
     * Opens the screen of the link the app was launched with (e.g. a tapped message notification),
     * once; landing pages without a screen of their own leave the default screen.
     */
    private void openDeepLinkedScreen() {
        DeepLinkInfo deepLinkInfo = NetworkContractImpl.getInstance().takeDeepLinkInfo();
        if (deepLinkInfo != null && "nf".equals(deepLinkInfo.getLandingPage())) {
            startActivity(new Intent(this, MessageActivity.class));
        }
    }

    /**
     * Asks the server whether terms wait for the operator's acceptance; if so the terms blocker
     * is shown over this screen. The PAN flag of the same answer is stored for the fleet screen.
     */
    private void checkTerms() {
        if (NetworkContractImpl.getInstance().shouldPreventNetworkCall(this)) {
            return;
        }
        Subscription subscription = NetworkFactory.getInstance().getAuthorisedOlaPapiService(this)
                .checkTerms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckTermsResponse>() {
                    @Override
                    public void call(CheckTermsResponse response) {
                        if (response == null || response.data == null || isFinishing()) {
                            return;
                        }
                        if (response.data.panValid != null) {
                            PartnerSharedPreference.getInstance(MainActivity.this).setIsPanValid(response.data.panValid);
                        }
                        if (Boolean.TRUE.equals(response.data.pendingAcceptence)) {
                            startActivityForResult(new Intent(MainActivity.this, TncActivity.class), TNC_REQ_CODE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        NetworkContractImpl.getInstance().logError(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void addDrawerHeader() {
        DrawerListHeaderBinding header = DrawerListHeaderBinding.inflate(getLayoutInflater(), mDrawerList, false);
        PartnerSharedPreference preference = PartnerSharedPreference.getInstance(this);
        header.operatorName.setText(preference.getOperatorName());
        header.operatorNumber.setText(preference.getOperatorLoginNumber());
        mDrawerList.addHeaderView(header.getRoot(), null, false);
    }

    /**
     * Rebuilds the drawer list from the authenticated config cached in PartnerSharedPreference.
     */
    private void buildNavDrawerItems() {
        AuthenticatedConfigModel.LocalisedNavDrawerData navDrawerData =
                new AuthenticatedConfigModel.LocalisedNavDrawerData().parseAuthenticatedConfigJSON(
                        PartnerSharedPreference.getInstance(this).getCachedLocalisedNavDrawerJSON());
        mNavDrawerItems.clear();
        mNavDrawerItemModels.clear();
        for (NavDrawerItemModel model : navDrawerData.navDrawerItemList) {
            if (model == null) {
                continue;
            }
            NavDrawerItem item;
            if (TYPE_SEPARATOR.equalsIgnoreCase(model.type)) {
                item = new NavDrawerItem(null, null, true, model.dkey);
            } else {
                String title = mLocalisation.getString(model.lkey, model.displayName);
                String newItemIconUrl = model.newNavDrawerItem != null ? model.newNavDrawerItem.icon : null;
                item = new NavDrawerItem(title, model.icon, newItemIconUrl, model.dkey);
            }
            mNavDrawerItems.add(item);
            mNavDrawerItemModels.add(model);
        }
        updateNotificationCount();
    }

    /**
     * The item the config marks as default, else the dashboard, else the first item.
     */
    private int getDefaultPosition() {
        for (int i = 0; i < mNavDrawerItemModels.size(); i++) {
            if (Boolean.TRUE.equals(mNavDrawerItemModels.get(i).isDefault)) {
                return i;
            }
        }
        int dashboard = getPositionFromNavList("dashboard");
        return dashboard >= 0 ? dashboard : 0;
    }

    /**
     * Position of the drawer item with the given code, or -1 when the drawer has none.
     */
    public int getPositionFromNavList(String code) {
        for (int i = 0; i < mNavDrawerItems.size(); i++) {
            if (TextUtils.equals(code, mNavDrawerItems.get(i).getDrawerItemCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the screen of the drawer item at position. A user's click also closes the drawer; the
     * screen chosen at start does not.
     */
    public void performDrawerItemClick(int position, boolean isUserClick) {
        if (isUserClick) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
        if (position < 0 || position >= mNavDrawerItemModels.size()) {
            DLogger.i(TAG, "No drawer item at position " + position);
            return;
        }
        NavDrawerItemModel model = mNavDrawerItemModels.get(position);
        NavDrawerItem item = mNavDrawerItems.get(position);
        if (TYPE_SEPARATOR.equalsIgnoreCase(model.type)) {
            return;
        }
        if (TYPE_WEBAPP.equalsIgnoreCase(model.type)) {
            String url = model.action != null && !TextUtils.isEmpty(model.action.url)
                    ? model.action.url : OCApplication.getWebViewUrl(model.dkey);
            startWebView(url, model.dkey);
            return;
        }
        String code = model.dkey == null ? "" : model.dkey;
        switch (code) {
            case "dashboard":
                showFragment(position, DashboardFragment.newInstance(), item.getTitle());
                break;
            case "shifts":
                showFragment(position, ShiftTimelineFragment.newInstance(), item.getTitle());
                break;
            case "about":
                showFragment(position, AboutUsFragment.newInstance(), item.getTitle());
                break;
            case "settings":
                showFragment(position, SettingsFragment.newInstance(), item.getTitle());
                break;
            case "fleet":
                showFragment(position, FleetFragment.newInstance(), item.getTitle());
                break;
            case "track":
            case "support":
                startWebView(OCApplication.getWebViewUrl(code), code);
                break;
            case "incentive":
                startActivity(new Intent(this, IncentiveActivity.class));
                break;
            case "qrcode":
                startActivity(new Intent(this, QRCodeReaderActivity.class));
                break;
            case "messages":
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case "profile":
                Intent profileIntent = new Intent(this, ProfileActivity.class);
                profileIntent.putExtra("profile_type", "profile_owner");
                profileIntent.putExtra("intent_extra_title", item.getTitle());
                startActivity(profileIntent);
                break;
            case "share_app":
                fetchPartnerApkUrl(true);
                break;
            case "download_app":
                fetchPartnerApkUrl(false);
                break;
            default:
                DLogger.i(TAG, "Drawer item without a screen: " + code);
                break;
        }
    }

    private void showFragment(int position, Fragment fragment, String title) {
        if (position == mSelectedPosition
                && getSupportFragmentManager().findFragmentById(mBinding.frameContainer.getId()) != null) {
            return;
        }
        setSelectedPosition(position);
        setTitle(title);
        getSupportFragmentManager().beginTransaction()
                .replace(mBinding.frameContainer.getId(), fragment)
                .commit();
    }

    private void setSelectedPosition(int position) {
        mSelectedPosition = position;
        mNavDrawerAdapter.setSelected(position);
    }

    private void startWebView(String url, String drawerItemCode) {
        Intent intent = new Intent(this, OperatorAppWebViewActivity.class);
        intent.putExtra("extra_base_url", url);
        intent.putExtra("extra_drawer_item_code", drawerItemCode);
        startActivity(intent);
    }

    /**
     * Asks the server for the partner app's download link, then downloads it or shares it.
     */
    private void fetchPartnerApkUrl(final boolean share) {
        if (NetworkContractImpl.getInstance().shouldPreventNetworkCall(this)) {
            return;
        }
        setProgressVisible(true, false);
        Subscription subscription = NetworkFactory.getInstance().getAuthorisedOlaPapiService(this)
                .generatePartnerAPKUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GenerateApkUrlResponse>() {
                    @Override
                    public void call(GenerateApkUrlResponse response) {
                        setProgressVisible(false, false);
                        if (!response.isValid()) {
                            showSnackbar(mLocalisation.getString("download_failed", R.string.download_failed));
                        } else if (share) {
                            sharePartnerApkUrl(response.url);
                        } else {
                            ApkDownloadManager.getInstance(getApplicationContext()).startDownload(response.url);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setProgressVisible(false, false);
                        NetworkContractImpl.getInstance().logError(throwable);
                        showSnackbar(mLocalisation.getString("no_connection_to_ola", R.string.no_connection_to_ola));
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void sharePartnerApkUrl(String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                mLocalisation.getString("share_apk_url_message", R.string.share_apk_url_message) + " " + url);
        startActivity(Intent.createChooser(shareIntent,
                mLocalisation.getString("share_app", R.string.share_app)));
    }

    private void showSnackbar(String message) {
        Snackbar.make(mBinding.frameContainer, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the inbox's unread count on the "messages" drawer item.
     */
    public void updateNotificationCount() {
        int position = getPositionFromNavList("messages");
        if (position < 0) {
            return;
        }
        NavDrawerItem item = mNavDrawerItems.get(position);
        item.setSubtextVisible(true);
        item.setSubtext(String.valueOf(InboxDataBaseManager.getInstance().getTotalUnreadMessages()));
        mNavDrawerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows or hides the blocking progress, as the settings screen does around a language change.
     */
    public void setProgressVisible(boolean visible, boolean cancelable) {
        if (visible) {
            tryShowUIBlocker(cancelable);
        } else {
            tryHideUIBlocker();
        }
    }

    /**
     * Starts this screen afresh, so that every text is read again, e.g. after the language changed.
     */
    public void relaunch() {
        recreate();
    }

    @Override
    public void onNavDrawerListFetchSuccess() {
        if (isFinishing()) {
            return;
        }
        String selectedCode = mSelectedPosition >= 0 && mSelectedPosition < mNavDrawerItems.size()
                ? mNavDrawerItems.get(mSelectedPosition).getDrawerItemCode() : null;
        buildNavDrawerItems();
        if (getSupportFragmentManager().findFragmentById(mBinding.frameContainer.getId()) == null) {
            // Nothing was cached to open at start, so the default screen opens now.
            performDrawerItemClick(getDefaultPosition(), false);
        } else {
            setSelectedPosition(getPositionFromNavList(selectedCode));
        }
    }

    @Override
    public void onNavDrawerListFetchFailed() {
        DLogger.i(TAG, "Drawer list fetch failed; the cached drawer stays");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account statement reports RESULT_OK once the statement has been sent.
        if (requestCode == ACCOUNT_STATEMENT_REQ_CODE && resultCode == Activity.RESULT_OK) {
            showSnackbar(mLocalisation.getString("statement_sent", R.string.statement_sent));
        }
        // Terms left without acceptance keep the app blocked: this screen closes with the blocker.
        if (requestCode == TNC_REQ_CODE && resultCode != Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_NAV_POSITION, mSelectedPosition);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mDrawerLayout.removeDrawerListener(mDrawerToggle);
        mUnbinder.unbind();
        super.onDestroy();
    }
}
