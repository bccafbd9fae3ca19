/*
 * Base activity for screens that need a signed-in session. It listens for auth changes while
 * resumed and forces a logout when the session is gone, when an auth failure carries FORCE_LOGOUT,
 * or when a new intent carries that action. Subclasses can opt into a survey through the three
 * overridable hooks near the end. When they do, onCreate fetches the survey and onResume registers
 * the survey listener and launches any survey already held for this screen's tag. Survey callbacks
 * launch a matching survey or log analytics events.
 */
package com.lorvinor.android.operator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.landing.LandingActivity;
import com.lorvinor.npslibrary.callback.SurveyCallback;
import com.lorvinor.npslibrary.helper.SurveyManager;
import com.lorvinor.npslibrary.model.SurveyError;
import com.lorvinor.npslibrary.model.response.SurveyQuestionsResponse;

import java.lang.ref.WeakReference;

/**
 * Custom base activity class, override required methods to make most of this class.
 */

public abstract class LoggedInActivity extends BaseActivity implements AuthCallback, SurveyCallback {
    /**
     * Intent extra read by onNewIntent and compared with AuthError.FORCE_LOGOUT; a missing extra
     * reads as -1 and never matches.
     */
    public static final String KEY_AUTH_ACTION = "KEY_AUTH_ACTION";
    public static final String TAG = DLogger.makeLogTag("LoggedInActivity");

    /**
     * Assigned only in initAndFetchSurvey when shouldCheckForSurvey is true, so every later use
     * sits behind the same check.
     */
    protected       SurveyManager               mSurveyManager;
    private         NetworkContractImpl         mNetworkContractImpl = NetworkContractImpl.getInstance();
    /**
     * Each listener is held through a weak reference, and the same reference object is kept in a
     * field so that onPause removes exactly what onResume added.
     */
    private         WeakReference<AuthCallback> mAuthCallback;
    private         WeakReference<SurveyCallback> mSurveyCallback;


    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        initAndFetchSurvey();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one, not the one that first
        // created the activity.
        setIntent(intent);
        if (intent.getIntExtra(KEY_AUTH_ACTION, -1) == AuthError.FORCE_LOGOUT) {
            DLogger.i(TAG, "BaseActivity -> onNewIntent -> FORCE_LOGOUT - start LandingActivity [FLAG_ACTIVITY_CLEAR_TOP]");
            final Intent newIntent = new Intent(LoggedInActivity.this, LandingActivity.class);
            // CLEAR_TOP removes activities above an existing LandingActivity in the task, and
            // finish() then closes this screen too.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(newIntent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a session that ended while this screen was in the background
        // is caught on return.
        if (!isLoggedIn()) {
            DLogger.i(TAG, "onResume -> No longer logged in -> initiating FORCE_LOGOUT");
            mNetworkContractImpl.forceLogout(LoggedInActivity.this);
        }
        // A fresh weak reference is created on each resume and stored, because onPause must remove
        // the same object.
        mAuthCallback = new WeakReference<AuthCallback>(LoggedInActivity.this);
        mNetworkContractImpl.getAuthManager().addChangeListener(mAuthCallback);

        if(shouldCheckForSurvey()) {
            // Re-registers on each resume, since onPause removed the listener; the survey may
            // already have been fetched while paused.
            mSurveyManager.addChangeListener(mSurveyCallback);
            if(mSurveyManager.isSurveyAvailableForScreen(getSurveyTag()))
                mNetworkContractImpl.launchSurveyWithData(mSurveyManager.getSurveyDataForScreen(getSurveyTag()),isSurveyToBeLaunchedByDefault());
        }
    }

    public boolean isLoggedIn() {
        return mNetworkContractImpl.getAuthManager().isLoggedIn();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume so no callbacks reach this activity while it is paused.
        mNetworkContractImpl.getAuthManager().removeChangeListener(mAuthCallback);
        if(shouldCheckForSurvey())
            mSurveyManager.removeChangeListener(mSurveyCallback);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the subscriptions held in the shared NetworkContractImpl's composite before
        // teardown.
        mNetworkContractImpl.getCompositeSubscription().clear();

        super.onDestroy();
    }

    /**
     * Success needs no action here; only failures are handled.
     */
    @Override
    public void onSuccess(final AuthToken authToken, final String message) {
    }

    @Override
    public void onFailure(final AuthError error, final String errorMessage) {
        DLogger.i(TAG, "AuthError: " + error.getErrorCode());
        // Error codes other than FORCE_LOGOUT are only logged.
        if (error.getErrorCode() == AuthError.FORCE_LOGOUT) {
            DLogger.i(TAG, "In Other logged in activity -> initiating FORCE_LOGOUT");
            mNetworkContractImpl.forceLogout(LoggedInActivity.this);
        }
    }

    private void initAndFetchSurvey(){
        // Subclasses opt in; with the default false, no survey manager is fetched and the survey
        // fields stay null.
        if(shouldCheckForSurvey()){
            mSurveyManager = mNetworkContractImpl.getSurveyManager();
            mSurveyCallback = new WeakReference<SurveyCallback>(LoggedInActivity.this);
            mSurveyManager.fetchSurvey(getSurveyTag());
        }
    }

    @Override
    public void onSurveyAPISuccess(SurveyQuestionsResponse.SurveyData surveyData, String s) {
        DLogger.i(TAG,"Survey API success");
        // An untagged survey is accepted for any screen, and a tagged one only when it equals this
        // screen's tag; tag "home" on a screen tagged "settings" is ignored. With the default null
        // tag, only untagged surveys match.
        if (TextUtils.isEmpty(surveyData.tag) || TextUtils.equals(surveyData.tag, getSurveyTag())) {
            mNetworkContractImpl.launchSurveyWithData(surveyData,
                    isSurveyToBeLaunchedByDefault());
        }
    }

    @Override
    public void onSurveyAPIFailure(SurveyError surveyError, String s) {
        DLogger.i(TAG,"Survey API failed");
    }

    @Override
    public void onErrorReceived(int i, String s) {
        DLogger.i(TAG,"Error Received on survey web page load");
        // Passes the page-load error code and message to the auth manager's network-error parsing.
        mNetworkContractImpl.getAuthManager().parseNetworkError(i, s);
    }

    @Override
    public void onSurveyCompleted() {
        DLogger.i(TAG,"Survey Completed");
        AnalyticsManager.getInstance().logEvent("Survey Completed");
    }

    @Override
    public void onSurveyFailed() {
        DLogger.i(TAG,"Survey Failed");
        AnalyticsManager.getInstance().logEvent("Survey Failed");
    }

    @Override
    public void onSurveySkipped() {
        DLogger.i(TAG,"Survey Skipped");
        AnalyticsManager.getInstance().logEvent("Survey Skipped - Back Button");
    }


    /**
     * Default hooks turn surveys off; subclasses override these three to enable them, choose the
     * screen tag, and set the launch mode.
     */
    @Override
    public boolean shouldCheckForSurvey(){
        return false;
    }

    @Override
    public boolean isSurveyToBeLaunchedByDefault(){
        return false;
    }
    @Override
    public String getSurveyTag(){
        return null;
    }

    @Override
    public void onSurveyReady(SurveyQuestionsResponse.SurveyData surveyData) {

    }
}
