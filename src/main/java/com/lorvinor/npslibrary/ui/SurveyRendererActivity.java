package com.lorvinor.npslibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorvinor.npslibrary.R;
import com.lorvinor.npslibrary.callback.SurveyFinishListener;
import com.lorvinor.npslibrary.helper.SurveyManager;
import com.lorvinor.npslibrary.logger.DLogger;

/**
 * Shows the survey page that SurveyManager launches with "intent_extra_survey_url". The page's first
 * load counts as shown; the page that its form leads to counts as completed; Back skips the survey.
 * A failed load is retried once through SurveyManager.reloadSurveyPage, then reported as failed.
 * The outcome is reported once this screen is gone: the screen below stops listening while covered.
 */
public class SurveyRendererActivity extends Activity implements SurveyFinishListener {

    private static final String TAG = DLogger.makeLogTag("SurveyRendererActivity");

    private SurveyManager mSurveyManager;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mSurveyUrl;
    private boolean mLoading;
    private boolean mShown;
    private boolean mRetried;
    private boolean mFinished;
    private Runnable mOutcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager exists already: it is the one that started this screen.
        mSurveyManager = SurveyManager.getInstance(getApplicationContext(), null);
        mSurveyManager.setSurveyFinishListener(this);
        mSurveyUrl = getIntent().getStringExtra("intent_extra_survey_url");
        if (!isConnected()) {
            failSurvey(R.string.no_connection_to_ola);
            return;
        }
        try {
            setContentView(R.layout.activity_survey_renderer);
        } catch (RuntimeException e) {
            // The system WebView is missing or being updated
            DLogger.e(TAG, "WebView unavailable: " + e.getMessage());
            failSurvey(R.string.webview_unavailable);
            return;
        }
        mProgressBar = findViewById(R.id.progressbar_survey_renderer);
        mWebView = findViewById(R.id.webview_survey_renderer);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new SurveyWebViewClient());
        mWebView.loadUrl(mSurveyUrl);
    }

    @Override
    public void onBackPressed() {
        if (mLoading) {
            Toast.makeText(this, R.string.back_press_disabled_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        mOutcome = mSurveyManager::notifySurveySkippedEvent;
        mSurveyManager.closeSurvey();
    }

    @Override
    public void onClose() {
        mFinished = true;
        finish();
    }

    @Override
    public void onPageReload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        if (mOutcome != null) {
            mOutcome.run();
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void failSurvey(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
        mOutcome = mSurveyManager::notifySurveyFailureEvent;
        mSurveyManager.closeSurvey();
    }

    private class SurveyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mLoading = true;
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mLoading = false;
            mProgressBar.setVisibility(View.GONE);
            if (mFinished) {
                return;
            }
            if (!mShown) {
                mShown = true;
                mSurveyManager.onSurveyShown();
            } else if (!TextUtils.equals(url, mSurveyUrl)) {
                // The survey's form was sent and the page it leads to has loaded
                mOutcome = mSurveyManager::notifySurveyCompletedEvent;
                mSurveyManager.closeSurvey();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!request.isForMainFrame()) {
                return;
            }
            mLoading = false;
            mSurveyManager.notifyErrorReceived(error.getErrorCode(), String.valueOf(error.getDescription()));
            if (!mRetried && isConnected()) {
                mRetried = true;
                mSurveyManager.reloadSurveyPage();
            } else {
                failSurvey(R.string.something_went_wrong);
            }
        }
    }
}
