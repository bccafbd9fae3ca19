/*
 * Shows a driver-quality web dashboard in a WebView and links it to the app's auth manager. Once
 * the view is created, it reads the driver from the arguments, fills the sugarId into a configured
 * URL template and loads the result with auth headers. A JavaScript bridge lets the page ask for
 * cookie auth headers or report access errors, and the AuthCallback methods handle the token
 * results. On success the WebView cookie is refreshed and the page is answered; on failure,
 * authorize is retried or the activity is closed. The bridge answers only while the current page's
 * host matches the dashboard URL's host. Back navigation on the home page, a back:/close link and
 * several error paths all finish the activity.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.performance.DriverPerformanceDetailsActivity;
import com.lorvinor.android.operator.utils.OCUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DriverQualityFragment extends BaseFragment implements AuthCallback, DriverPerformanceDetailsActivity.OnBackPressedListener {
    private static final String TAG = DLogger.makeLogTag("DriverQualityFragment");
    ProgressBar mQualityProgressBar;
    WebView mWebView;
    View mRootView;
    private Snackbar mSnackBar;
    /**
     * Any page URL containing this path counts as the dashboard home, where back closes the screen
     * instead of stepping back through web history.
     */
    private static final String QUALITY_HOMEPAGE_URL = "/dpe/service/dashboard/main";
    /**
     * Any URL that is requested or finishes loading and contains this marker finishes the
     * activity.
     */
    private static final String BACK_URL = "back:/close";

    /**
     * The name under which WebAppInterface is exposed to the page's JavaScript.
     */
    private static final String WEB_APP_JAVASCRIPT = "OperatorWebApp";
    private static final int RETRY_LIMIT = 3;
    /**
     * Counts authorize calls made since the last real token refresh, which resets it to zero.
     */
    private int mRetryCount;
    private WebAppInterface mWebAppInterface;

    private FleetDriver mDriver;
    private String mDashboardHost;
    private volatile String mCurrentPageHost;
    /* Analytics *************/
    private Map<String, String> mAnalyticsMap = new HashMap<>();

    ViewStub mViewStub;

    public DriverQualityFragment() {
        // Required empty public constructor
    }

    public static DriverQualityFragment newInstance() {
        return new DriverQualityFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The snackbar is built only if the fragment is already attached. Otherwise it stays null,
        // and setUserVisibleHint skips it.
        if (isAdded()) {
            mSnackBar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    mLocalisation.getString("webview_unavailable", R.string.webview_unavailable), Snackbar.LENGTH_INDEFINITE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_driver_quality, container, false);
        mWebView = mRootView.findViewById(R.id.wv_quality);
        mQualityProgressBar = mRootView.findViewById(R.id.progressbar_operator);
        mViewStub = mRootView.findViewById(R.id.stub_sad_error_operatorweb);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The driver is read from the intent_extra_fleet_object key. Without arguments, mDriver
        // stays null and initAndLoadWebView closes the activity. The host must be a
        // DriverPerformanceDetailsActivity, or the cast to it throws.
        Bundle bundle = getArguments();
        if (bundle != null)
            mDriver = bundle.getParcelable("intent_extra_fleet_object");
        ((DriverPerformanceDetailsActivity) getActivity()).setOnBackPressedListener(this);
        initAndLoadWebView();
    }

    /**
     * On the home URL, back closes the screen. Otherwise it goes back in web history if possible,
     * and closes when it can't. goBack is posted to the WebView's queue, not run inline.
     */
    @Override
    public void doBack() {
        DLogger.i(TAG, "onBackPressed");
        if (mWebView != null) {
            final String url = mWebView.getUrl();
            DLogger.i(TAG, "webView url: " + mWebView.getUrl());
            // A URL containing /dpe/service/dashboard/main, for example, closes the screen even
            // when web history exists.
            if (!TextUtils.isEmpty(url) && url.contains(QUALITY_HOMEPAGE_URL)) {
                closeActivity();
            } else if (mWebView.canGoBack()) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.goBack();
                    }
                });
            } else {
                closeActivity();
            }
        } else {
            DLogger.i(TAG, "Finishing activity end reached");
            closeActivity();
        }
    }

    /**
     * Posts the load to the WebView's message queue so that callers on the JavaScript bridge
     * thread can use it. A null WebView skips the load, and null headers use the plain loadUrl.
     */
    private void loadUrlOnMainThread(final WebView webView, final String url, final Map<String, String> headers) {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (headers != null) {
                        webView.loadUrl(url, headers);
                    } else {
                        webView.loadUrl(url);
                    }
                }
            });
        }
    }

    /**
     * Hides the error stub first. The {{sugarId}} placeholder is replaced with an empty string
     * when sugarId is null; a sugarId of 42 turns .../{{sugarId}} into .../42. JavaScript and the
     * bridge are set up before the load so that the first page can already call OperatorWebApp.
     */
    private void initAndLoadWebView() {
        DLogger.i(TAG, "initAndLoadWebView");
        setViewStubVisibility(false);
        if (mDriver != null) {
            String url = OCApplication.getWebViewUrl("quality", "driver_quality")
                    .replace("{{sugarId}}", mDriver.sugarId != null ? mDriver.sugarId : "");
            DLogger.i(TAG, "url: " + url);
            // The host recorded here is the only one the bridge will answer.
            mDashboardHost = Uri.parse(url).getHost();
            mWebAppInterface = new WebAppInterface();
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.addJavascriptInterface(mWebAppInterface, WEB_APP_JAVASCRIPT);
            mWebView.setWebViewClient(new QualityWebViewClient());
            mWebView.setWebChromeClient(new OperatorWebChromeClient());
            OCApplication.setCookieForWebview(mWebView);
            loadUrlOnMainThread(mWebView, url, NetworkContractImpl.getInstance().getAuthManager().getHeaders());
        } else {
            closeActivity();
        }
    }

    /**
     * An attempt is counted only when online. Offline, it shows an indefinite snackbar and closes
     * the activity, so no retry follows.
     */
    private void authorize() {
        DLogger.i(TAG, "authorize");
        if (NetworkUtils.isNetworkConnected(OCApplication.getAppContext())) {
            mRetryCount++;
            NetworkContractImpl.getInstance().getAuthManager().authorize(false);
        } else {
            Snackbar.make(mRootView, mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.parseColor("#efff21"))
                    .show();
            closeActivity();
        }
    }

    @Override
    public void onSuccess(AuthToken authToken, String apiTag) {
        // Only a real token refresh ends a failure streak, not authorize's "still valid" answer.
        if (AuthManager.API_TAG_REFRESH.equals(apiTag)) {
            mRetryCount = 0;
        }

        // The cookie is refreshed before the page is answered or reloaded.
        OCApplication.updateCookieForWebview();
        // mWebAppInterface stays null until initAndLoadWebView has run with a driver.
        if (mWebAppInterface != null) {
            mWebAppInterface.onAuthTokenCallComplete(true);
        }
    }

    @Override
    public void onFailure(AuthError authError, String errorMessage) {
        // Other error codes do nothing. The three failure kinds retry while mRetryCount is at most
        // 3: at counts 0, 1, 2 and 3 authorize runs and the count rises to 4, so the next failure
        // closes the activity.
        switch (authError.getErrorCode()) {
            case AuthError.EMPTY_RESPONSE:
            case AuthError.FAILURE_RESPONSE:
            case AuthError.PARSING_FAILED:
                if (mRetryCount <= RETRY_LIMIT) {
                    DLogger.i(TAG, "retry limit: " + mRetryCount + ", trying authorize...");
                    authorize();
                } else {
                    DLogger.i(TAG, "retry limit exhausted!! Closing Activity");
                    closeActivity();
                }
                break;
            case AuthError.FORCE_LOGOUT:
                closeActivity();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Loads a blank page so the dashboard stops as the fragment goes. The progress bar
        // reference is dropped, so later setProgressVisibility calls do nothing.
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
        }
        if (mQualityProgressBar != null) {
            mQualityProgressBar.setVisibility(View.GONE);
            mQualityProgressBar = null;
        }
        super.onDestroy();
    }

    private class QualityWebViewClient extends WebViewClient {
        /**
         * Returning true stops the WebView from loading the URL. The back marker closes the
         * activity, and tel: links go to whatever activity handles ACTION_VIEW; if none exists,
         * this is only logged. All other URLs load in the WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DLogger.i(TAG, "shouldOverrideUrlLoading: URL: " + url);
            if (url.contains(BACK_URL)) {
                closeActivity();
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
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
            DLogger.i(TAG, "onPageStarted url: " + url);
            // Each page start updates the host that the bridge checks. A null URL leaves it null,
            // so every bridge call is refused until the next page starts.
            mCurrentPageHost = url != null ? Uri.parse(url).getHost() : null;
            setProgressVisibility(true);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DLogger.i(TAG, "onPageFinished url: " + url);
            setProgressVisibility(false);
            // The marker is also checked here for loads that don't pass through
            // shouldOverrideUrlLoading, such as direct loadUrl calls.
            if (url.contains(BACK_URL)) {
                closeActivity();
            }
        }
    }


    /**
     * Reads the volatile field once into a local so that both checks see the same value. The
     * result is true only when both hosts are known and equal ignoring case, e.g. Example.com and
     * example.com match.
     */
    private boolean isPageOnDashboardHost() {
        String pageHost = mCurrentPageHost;
        return mDashboardHost != null && pageHost != null && mDashboardHost.equalsIgnoreCase(pageHost);
    }

    private void setViewStubVisibility(boolean isVisible) {
        if (mViewStub != null) {
            mViewStub.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        }
    }

    private void setProgressVisibility(boolean isVisible) {
        if (mQualityProgressBar != null) {
            mQualityProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Can be called from bridge or auth callbacks, because finish is posted to the UI thread and
     * skipped when the activity is already finishing.
     */
    private void closeActivity() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs when tab visibility changes, and returns at once if the fragment is not attached. When
     * the tab becomes visible, it logs one analytics event; the map is cleared afterwards so each
     * visit sends only visited=true. When the tab is hidden, a showing snackbar is dismissed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isAdded()) {
            return;
        }

        if (isVisibleToUser) {
            // The WebView-unavailable snackbar is shown when the com.google.android.webview
            // package is not installed.
            if (!OCUtils.isPackageInstalled("com.google.android.webview")) {

                if (mSnackBar != null) {
                    mSnackBar.show();
                }
            }

            /* Analytics ********/
            mAnalyticsMap.put("visited", "true");
            AnalyticsManager.getInstance().logEvent("Driver Quality Dashboard Screen Call", mAnalyticsMap);
            DLogger.i(TAG, "Analytics Map: " + mAnalyticsMap.toString());
            mAnalyticsMap.clear();
        } else {
            if (mSnackBar != null && mSnackBar.isShown()) {
                mSnackBar.dismiss();
            }
        }
    }

    @Override
    protected String getScreenId() {
        return "PerformanceDetails";
    }

    @Override
    protected String getScreenName() {
        return "Driver Quality Dashboard";
    }

    /**
     * *
     * javascript call.
     */
    public class WebAppInterface {
        private int mFilterType;
        /**
         * The kind of the latest bridge request. There is one shared field, so a newer request
         * overwrites it. onAuthTokenCallComplete uses it to choose between reloading and answering
         * a queued callback, and onSelectionComplete sends it as the first callback argument.
         */
        private int mType;
        /**
         * The queue is first in, first out. Each getHeaders adds one item and
         * each onSelectionComplete removes one.
         */
        private ConcurrentLinkedQueue<QueueItem> callbackQueue = new ConcurrentLinkedQueue<QueueItem>();
        /**
         * Codes sent to the page as the first callback argument. In this class, mType is only ever
         * set to AUTH_HEADERS or ACCESS_ERROR.
         */
        private static final int PICKER_DATE = 0;
        private static final int PICKER_CAR = 1;
        private static final int PICKER_DRIVER = 2;
        private static final int AUTH_HEADERS = 3;
        private static final int ACCESS_ERROR = 4;

        /**
         * Holds the page's callback name and its apiCode, which is sent back unchanged.
         */
        private class QueueItem {
            String callback;
            int apiCode;

            public QueueItem(String callback, int apiCode) {
                this.callback = callback;
                this.apiCode = apiCode;
            }
        }

        @JavascriptInterface
        public String getDeviceAndroidAPIVersion() {
            return OCApplication.getDeviceApiLevel();
        }

        @JavascriptInterface
        public void getHeaders(String callback, int apiCode) {
            if (!isPageOnDashboardHost()) {
                DLogger.i(TAG, "getHeaders ignored for page host: " + mCurrentPageHost);
                return;
            }
            mType = AUTH_HEADERS;
            callbackQueue.add(new QueueItem(callback, apiCode));
            Gson gson = new Gson();
            onSelectionComplete(GsonInstrumentation.toJson(gson, NetworkContractImpl.getInstance().getAuthManager().getCookieAuthHeaders()));
        }

        @JavascriptInterface
        public void onErrorReceived(int errorCode, String errorMessage) {
            if (!isPageOnDashboardHost()) {
                DLogger.i(TAG, "onErrorReceived ignored for page host: " + mCurrentPageHost);
                return;
            }
            mType = ACCESS_ERROR;
            NetworkContractImpl.getInstance().getAuthManager().parseNetworkError(errorCode, errorMessage);
        }

        /**
         * Not exposed to JavaScript. After ACCESS_ERROR, only a success matters, and it reloads
         * the page. Otherwise the oldest queued callback is answered with the headers as JSON, or
         * with an empty result on failure or when the headers are empty.
         */
        public void onAuthTokenCallComplete(boolean status) {
            if (mType == ACCESS_ERROR) {
                if (status) {
                    if (mWebView != null)
                        mWebView.reload();
                }
            } else {
                Gson gson;
                Map<String, String> authHeaders;
                String authHeadersStr = "";
                if (status) {
                    authHeaders = NetworkContractImpl.getInstance().getAuthManager().getCookieAuthHeaders();
                    if (!authHeaders.isEmpty()) {
                        gson = new Gson();
                        authHeadersStr = GsonInstrumentation.toJson(gson, authHeaders);
                    }
                }
                onSelectionComplete(authHeadersStr);
            }
        }


        private void onSelectionComplete(String result) {
            // The item is polled before the host check, so an answer refused by that check still
            // uses up its queue entry.
            QueueItem item = callbackQueue.poll();
            if (item != null && !TextUtils.isEmpty(item.callback) && isPageOnDashboardHost()) {
                // For callback onHeaders, type 3 and apiCode 7, this builds
                // javascript:onHeaders(3, <result>, 7) and loads it through the WebView's queue.
                String jsFunc = "javascript:" + item.callback + "(" + mType + ", " + result + ", " + item.apiCode + ")";
                loadUrlOnMainThread(mWebView, jsFunc, null);
            }
        }

    }

    class OperatorWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage cmsg) {
            // Logs each page console message with its line number and source. Returning true marks
            // the message as handled.
            DLogger.i(TAG, "OperatorWebChromeClient:: " + cmsg.message() + " lineno. " + cmsg.lineNumber() + " source: " + cmsg.sourceId());
            return true;
        }
    }
}
