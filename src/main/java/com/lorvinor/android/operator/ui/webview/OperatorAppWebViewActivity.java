package com.lorvinor.android.operator.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.databinding.ActivityOperatorWebViewBinding;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.LoggedInActivity;

/**
 * The operator's web apps (dashboard, track, earnings, suvidha, ...) in a web view. The page is
 * extra_base_url (else the configured url of the extra_drawer_item_code system) followed by
 * extra_endpoint, with the app's language and country as query parameters. The access token goes
 * as a cookie and a header; without a connection or on a failed load the sad-error view offers a
 * reload.
 */
public class OperatorAppWebViewActivity extends LoggedInActivity {

    private static final String TAG = DLogger.makeLogTag("OperatorAppWebViewActivity");

    WebView mOperatorWebView;
    View mLayoutView;
    ProgressBar mOperatorWVProgressBar;
    View mOperatorWebViewStub;
    TextView mNoNetConnectionTV;
    TextView mReloadPageTV;

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOperatorWebViewBinding binding = ActivityOperatorWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mOperatorWebView = binding.webviewOperator;
        mLayoutView = binding.rootLayout;
        mOperatorWVProgressBar = binding.progressbarOperator;
        mOperatorWebViewStub = binding.stubSadErrorOperatorweb.getRoot();
        mNoNetConnectionTV = binding.stubSadErrorOperatorweb.tvNoInternetErrorText;
        mReloadPageTV = binding.stubSadErrorOperatorweb.tvReload;

        mNoNetConnectionTV.setText(mLocalisation.getString("no_internet_error_msg", R.string.no_internet_error_msg));
        mReloadPageTV.setText(mLocalisation.getString("reload_page", R.string.reload_page));
        mReloadPageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });

        mOperatorWebView.getSettings().setJavaScriptEnabled(true);
        mOperatorWebView.getSettings().setDomStorageEnabled(true);
        mOperatorWebView.setWebViewClient(new OperatorWebViewClient());

        mUrl = buildUrl(getIntent());
        DLogger.i(TAG, "url: " + mUrl);
        loadPage();
    }

    private String buildUrl(Intent intent) {
        String baseUrl = intent.getStringExtra("extra_base_url");
        if (TextUtils.isEmpty(baseUrl) && intent.hasExtra("extra_drawer_item_code")) {
            baseUrl = OCApplication.getWebViewUrl(intent.getStringExtra("extra_drawer_item_code"));
        }
        String endpoint = intent.getStringExtra("extra_endpoint");
        String url = (baseUrl != null ? baseUrl : "") + (endpoint != null ? endpoint : "");
        PartnerSharedPreference preference = PartnerSharedPreference.getInstance(this);
        url += (url.contains("?") ? WebviewRoutes.LOCALE_QUERY_PARAM_MULTIPLE : WebviewRoutes.LOCALE_QUERY_PARAM_SINGLE)
                + preference.getCurrentLocale();
        url += WebviewRoutes.COUNTRY_QUERY_PARAM_MULTIPLE + preference.getOperatingCountry();
        return url;
    }

    private void loadPage() {
        if (NetworkUtils.isNetworkConnected(this)) {
            setErrorVisible(false);
            // The cookie is set before the load so the first request carries the token.
            OCApplication.setCookieForWebview(mOperatorWebView);
            mOperatorWebView.loadUrl(mUrl, NetworkContractImpl.getInstance().getAuthManager().getHeaders());
        } else {
            setErrorVisible(true);
        }
    }

    private void setErrorVisible(boolean visible) {
        mOperatorWebViewStub.setVisibility(visible ? View.VISIBLE : View.GONE);
        mOperatorWebView.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (visible) {
            mOperatorWVProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(AuthToken authToken, String apiTag) {
        super.onSuccess(authToken, apiTag);
        // A refreshed token goes to the page's cookie.
        OCApplication.updateCookieForWebview();
    }

    @Override
    public void onBackPressed() {
        if (mOperatorWebView.canGoBack()) {
            mOperatorWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mOperatorWebView.stopLoading();
        super.onDestroy();
    }

    private class OperatorWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    DLogger.i(TAG, "No activity to handle: " + url);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mOperatorWVProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mOperatorWVProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            DLogger.i(TAG, "page error: " + error.getDescription());
            // Only the page itself failing replaces it; a failed image or script does not.
            if (request.isForMainFrame()) {
                setErrorVisible(true);
            }
        }
    }
}
