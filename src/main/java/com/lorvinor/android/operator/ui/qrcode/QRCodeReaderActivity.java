/*
 * Scans QR codes with the camera and sends the decoded text to the auth manager as a child token,
 * to log in a partner web session. The camera runs from onResume to onPause. Each decoded code
 * reaches handleResult, which sends at most one authenticateChildToken request at a time, guarded
 * by mAuthRequestPending, and then resumes the preview. onSuccess swaps the description for a
 * success message and stops the scanner. onFailure clears the guard, reports the error and logs an
 * analytics event. A menu item opens LoggedSessionsActivity, and onCreate checks for autofocus
 * support.
 */
package com.lorvinor.android.operator.ui.qrcode;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;
import com.newrelic.agent.android.NewRelic;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.LoggedInActivity;

import java.util.HashMap;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeReaderActivity extends LoggedInActivity
        implements ZXingScannerView.ResultHandler, AuthCallback{

    private static final String TAG = DLogger.makeLogTag(QRCodeReaderActivity.class);
    /**
     * Cleared in onCreate when the device lacks camera autofocus, then passed to the scanner on
     * each startScanner.
     */
    private boolean isAutoFocusFeatureSupported = true;
    /**
     * True while an authenticateChildToken request is awaiting its callback.
     */
    private boolean mAuthRequestPending = false;
    /**
     * Anchor view for the error snackbar in onFailure.
     */
    View mLayoutView;
    ZXingScannerView mScannerView;
    Toolbar mToolBar;
    /**
     * The description is shown while scanning and the success message after login; onResume and
     * onSuccess swap the two.
     */
    View mQRCodeView;
    TextView mLoginSuccessMessageView;
    TextView mHeadingTextView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_qr_code_reader);
        initViews();
        mLocalisation.setString(mHeadingTextView, "qr_code_message");
        NewRelic.setInteractionName("QRCode");
        sendInteractionEventToFabricAnswers("Screen Interaction", "QR Code Reader Screen", "QRCode");
        if (mToolBar != null) {
            mToolBar.setTitle(mLocalisation.getString("partner_login_screen_title",
                    R.string.partner_login_screen_title));
            setSupportActionBar(mToolBar);
        }
        final PackageManager packageManager = getPackageManager();
        // Without autofocus the user gets a long toast. The app config's message replaces the
        // localised default only when the config is non-null and its message is non-empty.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {

            String errorMsg = mLocalisation.getString("qr_code_af_error_msg",
                    R.string.qr_code_af_error_msg);

            OperatorConfigModel.OlaOperatorConfig config = OCApplication.getAppConfig();
            if (config != null && !TextUtils.isEmpty(config.qrCodeAFErrorMessage)) {
                errorMsg = config.qrCodeAFErrorMessage;
            }
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
            isAutoFocusFeatureSupported = false;
        }
    }

    private void initViews() {
        mLayoutView = findViewById(R.id.snackbar);
        mScannerView = findViewById(R.id.qr_scanner);
        mToolBar = findViewById(R.id.toolbar);
        mQRCodeView = findViewById(R.id.ll_qr_code_description);
        mLoginSuccessMessageView = findViewById(R.id.tv_qr_code_login_success);
        mHeadingTextView = findViewById(R.id.tv_heading);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scan_code, menu);
        MenuItem item = menu.findItem(R.id.action_scan_code);
        // The inflated menu title is replaced with the localised string for scan_code.
        item.setTitle(mLocalisation.getString("scan_code", R.string.scan_code));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any other item goes to the parent's handling.
        if (id == R.id.action_scan_code) {
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("Other login event types", "Clicked on other logins");
            AnalyticsManager.getInstance().logEvent("Other Logins", eventMap);
            startActivity(new Intent(QRCodeReaderActivity.this, LoggedSessionsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The handler is registered before the camera starts, so decoded results reach handleResult.
     */
    public void startScanner() {
        mScannerView.setResultHandler(this);
        mScannerView.setAutoFocus(isAutoFocusFeatureSupported);
        mScannerView.startCamera();
    }

    /**
     * The handler is cleared before the camera stops.
     */
    public void stopScanner() {
        mScannerView.setResultHandler(null);
        mScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reply that came while paused was not delivered here, so scanning may send again.
        mAuthRequestPending = false;
        AnalyticsManager.getInstance().logEvent("Partner Web login attempted");
        // Each resume resets the screen, so a success message from an earlier login is hidden and
        // scanning starts again.
        mLoginSuccessMessageView.setVisibility(View.GONE);
        mQRCodeView.setVisibility(View.VISIBLE);
        startScanner();
    }

    @Override
    public void onPause() {
        // The camera is stopped before the parent's onPause and is off while the activity is not
        // in front.
        stopScanner();
        super.onPause();
    }

    @Override
    public void handleResult(final Result result) {
        String text = result.getText();
        String format = result.getBarcodeFormat().toString();
        // The scanned text is an auth token; log only its length.
        DLogger.i(TAG, "QR Code Text length: " + (text == null ? 0 : text.length()));
        DLogger.i(TAG, "QR Code Format: " + format);
        // Empty or null text sends no request, and neither does a scan while a request is pending.
        if (!TextUtils.isEmpty(text)) {
            // For example, if the same code is decoded twice before a reply, the first decode
            // sends the request and the second is skipped. The flag is cleared again by onSuccess,
            // onFailure or onResume.
            if (!mAuthRequestPending) {
                mAuthRequestPending = true;
                NetworkContractImpl.getInstance().getAuthManager().authenticateChildToken(text);
            }
        } else {
            DLogger.i(TAG, "mText is null");
        }
        // The preview resumes after every result, including skipped ones, so decoding goes on;
        // after a success, stopScanner shuts the camera.
        mScannerView.resumeCameraPreview(this);
    }

    @Override
    public void onSuccess(final AuthToken authToken, final String apiTag) {
        mAuthRequestPending = false;
        mLoginSuccessMessageView.setVisibility(View.VISIBLE);
        mQRCodeView.setVisibility(View.GONE);
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("Login", "Success");
        AnalyticsManager.getInstance().logEvent("QRCode", eventMap);
        // After a login no further codes are read until onResume starts the scanner again.
        stopScanner();
    }

    @Override
    public void onFailure(final AuthError authError, final String apiTag) {
        mAuthRequestPending = false;
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("Login", "Failure");

        // Each response error shows a snackbar and records its reason. FORCE_LOGOUT records its
        // own reason and then goes to LoggedInActivity. Other codes log only Login=Failure.
        switch (authError.getErrorCode()) {
            case AuthError.EMPTY_RESPONSE:
            case AuthError.FAILURE_RESPONSE:
            case AuthError.PARSING_FAILED:
                Snackbar.make(mLayoutView, mLocalisation.getString("error_msg",
                        R.string.error_msg), BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(
                        ContextCompat.getColor(this, R.color.ola_yellow)).show();
                eventMap.put("Reason", "Failure response");
                break;
            case AuthError.FORCE_LOGOUT:
                eventMap.put("Reason", "Force logout");
                DLogger.i(TAG,
                        "In SplashActivity -> FORCE_LOGOUT - starting LandingActivity");
                super.onFailure(authError, apiTag);

            default:
                break;
        }
        // The failure event is logged for every error code, after the switch has added any reason.
        AnalyticsManager.getInstance().logEvent("QRCode", eventMap);
    }

    /**
     * These three overrides answer the inherited survey hooks with a fixed tag and true for both
     * checks.
     */
    @Override
    public String getSurveyTag() {
        return "QRCodeLogin";
    }

    @Override
    public boolean isSurveyToBeLaunchedByDefault() {
        return true;
    }

    @Override
    public boolean shouldCheckForSurvey() {
        return true;
    }
}
