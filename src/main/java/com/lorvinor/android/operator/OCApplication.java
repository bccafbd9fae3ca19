/*
 * Bootstraps the operator app process and exposes app-wide state through static accessors.
 * onCreate installs multidex, resets a few preference flags, then starts crash reporting,
 * analytics, the job queue and one shared network client, in that order. The network client feeds
 * the Batcher and the Connect wrapper, whose event, push, in-app and inbox modules register before
 * a single refresh. Separately, a static config object is filled either by setConfig or lazily
 * from preference JSON, with null sections replaced by empty defaults. The web-view URL helpers
 * and the cookie helpers read that config and the current auth token.
 */
package com.lorvinor.android.operator;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.library.inbox.Inbox;
import com.newrelic.agent.android.NewRelic;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.CommonUtils;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.network.DataManager;
import com.lorvinor.android.operator.network.NetworkClient;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.push.PushActionImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.Country;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.OCUtils;
import com.lorvinor.batcher.Batcher;
import com.lorvinor.batcher.BatcherActivityLifecycleCallbacks;
import com.lorvinor.connect.event.ConnectEvent;
import com.lorvinor.connect.inapp.ConnectInApp;
import com.lorvinor.connect.inbox.ConnectInbox;
import com.lorvinor.connect.push.ChannelConfig;
import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.wrapper.ConnectActivityLifecycleCallbacks;
import com.lorvinor.connect.wrapper.ConnectWrapper;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Oc base class.
 */
public class OCApplication extends MultiDexApplication {

    private static final String TAG = DLogger.makeLogTag("OCApplication");
    /**
     * Set once in onCreate; every static helper below that needs a Context reads it, so they must
     * not run before the Application is created.
     */
    private static Context mAppContext;
    /**
     * A fresh random UUID per process start, so every request in one run shares the same key and a
     * restart gets a new one.
     */
    private static String mXTransactionKey;
    private JobManager mJobManager;
    /**
     * Only changed through setCurrentActivity; nothing in this class clears it.
     */
    private Activity mCurrentActivity = null;

    /**
     * Starts as the model's built-in defaults and is swapped for the server's displayMessages only
     * when a config arrives with that map non-null.
     */
    private static Map<String, OperatorConfigModel.ErrorMessage> errorDisplayMessage;

    @Override
    public void onCreate() {
        // Multidex has to be installed before super.onCreate and any code that may load classes
        // from secondary dex files.
        MultiDex.install(this);
        super.onCreate();
        Inbox.initPurge(this, false, 30);
        PartnerSharedPreference preference = PartnerSharedPreference.getInstance(this);
        // Reset on each process start because no notification activity can be on screen in a new
        // process.
        preference.setActivityNotifShowing(false);
        preference.setApplicationVersionCode(CommonUtils.getAppVersionCode(this));

        // Crashlytics is initialised and enabled only in the production flavor; other flavors
        // never call FirebaseApp.initializeApp here.
        if (OCUtils.isProdFlavor()) {
            FirebaseApp.initializeApp(this);
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCrashlyticsCollectionEnabled(true);
        }
        // Assigned before the helpers below run; setShiftFleet at the end reaches it through
        // getAppContext.
        mAppContext = getApplicationContext();
        mXTransactionKey = UUID.randomUUID().toString();
        enableStethoMode();
        enableAnalytics();
        configureJobManager();
        enableWebviewDebuggingMode();
        NetworkContractImpl.getInstance();
        // One client is built here and handed to both Batcher and ConnectWrapper, so they send
        // through the same network stack.
        NetworkClient instance = NetworkClient.getInstance(DataManager.getInstance(this));
        Batcher.INSTANCE.init(this, instance);
        // Both callbacks are registered during onCreate, before any activity exists, so they see
        // every activity lifecycle from the first one.
        registerActivityLifecycleCallbacks(new ConnectActivityLifecycleCallbacks(this));
        registerActivityLifecycleCallbacks(new BatcherActivityLifecycleCallbacks(this));
        // Endpoint paths come from string resources and are passed to ConnectWrapper.init under
        // fixed keys.
        Map<String, String> connectPathMap = new HashMap<>();
        connectPathMap.put("connect_event_url", getString(R.string.connect_event_url));
        connectPathMap.put("connect_push_ack", getString(R.string.connect_push_ack));
        connectPathMap.put("connect_push_registration", getString(R.string.connect_push_registration));
        connectPathMap.put("connect_in_app_ack", getString(R.string.connect_in_app_ack));
        connectPathMap.put("connect_in_app_rules", getString(R.string.connect_in_app_rules));
        ConnectWrapper.init(this, instance, connectPathMap);
        ConnectWrapper.addSDK(ConnectEvent.getInstance());
        ConnectPush connectPushInstance = ConnectPush.getInstance();
        connectPushInstance.setActions(new PushActionImpl());
        // Connect's templates post on the channel of the app's own push notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel exists only on API 26 and higher, so older devices skip the
            // channel config entirely. It declares one high-importance channel that is also the
            // default, with no channel groups.
            connectPushInstance.setChannelConfig(new ChannelConfig.Builder().context(this)
                    .defaultChannelId(Constants.OPERATOR_NOTIFICATION_CHANNEL)
                    .channelIdSet(Collections.singleton(Constants.OPERATOR_NOTIFICATION_CHANNEL))
                    .channelList(Collections.singletonList(new NotificationChannel(Constants.OPERATOR_NOTIFICATION_CHANNEL,
                            Constants.OPERATOR_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)))
                    .channelGroupList(Collections.<NotificationChannelGroup>emptyList()));
        }
        // Push is added only after its actions and channel config are set, and every module is
        // added before the refresh below.
        ConnectWrapper.addSDK(connectPushInstance);
        ConnectWrapper.addSDK(ConnectInApp.getInstance());
        ConnectWrapper.addSDK(ConnectInbox.getInstance());
        // In-app campaign rules are fetched once per start.
        ConnectWrapper.refresh();
        DateUtils.getDayBefore(DateUtils.getToday(), 20, true);
        // Loads the built-in messages so getErrorDisplayMessage returns something before any
        // server config arrives.
        errorDisplayMessage = OperatorConfigModel.getDefaultDisplayMessage();
        // Clears the stored shift fleet on every cold start.
        PartnerSharedPreference.getInstance(getAppContext()).setShiftFleet(null);
    }

    private void enableWebviewDebuggingMode() {
        final ApplicationInfo pi = getApplicationInfo();
        // Masks the debuggable bit out of the application flags; it is non-zero only for
        // debuggable builds.
        final boolean debuggable = (0 != (pi.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        // Remote debugging of web contents is turned on only when the build is debuggable and the
        // WebView package is installed.
        if (debuggable && OCUtils.isPackageInstalled("com.google.android.webview")) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Enable analytics logging with New Relic.
     */
    private void enableAnalytics() {
        NewRelic.withApplicationToken(getString(R.string.newrelic_key)).start(this);
        // Starts with two analytics providers; setConfig re-initialises with a third when the
        // config enables it.
        AnalyticsManager.getInstance().init(AnalyticsManager.Answers, AnalyticsManager.Qubole);
    }

    /**
     * Returns Operator app licence key.
     *
     * @return String licence key for operator app.
     */
    public static String getAppLicenceKey() {
        return getAppContext().getString(R.string.operator_license_key);
    }

    /**
     * Returns app android id.
     *
     * @return String app android ID
     */
    public static String getAndroidId() {
        // Reads the device's ANDROID_ID through the application context.
        return Settings.Secure.getString(
                getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Gives device api level.
     *
     * @return String representing api level
     */
    public static String getDeviceApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Holds the last config accepted by setConfig; null until setConfig or the preference fallback
     * succeeds.
     */
    private static OperatorConfigModel.OlaOperatorConfig appConfig;

    /**
     * Basic validations on the config and storing it as the app config.
     **/

    public static void setConfig(OperatorConfigModel.OlaOperatorConfig config) {
        // A null config is ignored, so the previous appConfig stays in place.
        if (config != null) {
            // Stores the caller's object itself, so the null-section fixes below change the
            // caller's instance too.
            appConfig = config;
            if (appConfig.enableFoxtrot) {
                AnalyticsManager.getInstance().init(AnalyticsManager.Answers, AnalyticsManager.Foxtrot, AnalyticsManager.Qubole);
            }
            // A missing map becomes empty, but errorDisplayMessage then keeps its defaults instead
            // of becoming empty.
            if(appConfig.displayMessages == null){
                appConfig.displayMessages = new HashMap<>();
            } else {
                errorDisplayMessage = appConfig.displayMessages;
            }

            if(appConfig.fleetStatus == null){
                appConfig.fleetStatus = new HashMap<>();
            }

            if(appConfig.localisationConfig == null){
                appConfig.localisationConfig = new HashMap<>();
            }

            // The "IN" default is added only when the whole map is null; an empty map from the
            // server stays empty.
            if(appConfig.countryConfig == null){
                appConfig.countryConfig = new HashMap<>();
                appConfig.countryConfig.put("IN", Country.getDefaultCountry());
            }

            // Empty token arrays stand in for a missing tokenType, so readers of appTokens and
            // webTokens need no null check on either.
            if(appConfig.tokenType == null) {
                appConfig.tokenType = new OperatorConfigModel.AuthTokenType();
                appConfig.tokenType.appTokens = new String[0];
                appConfig.tokenType.webTokens = new String[0];
            }

            if(appConfig.accountStatementAvailableScheduleTypes == null) {
                appConfig.accountStatementAvailableScheduleTypes = new HashMap<>();
            }
        }
    }

    public static void setConfigFromPreference(){
        try {
            String configJson = PartnerSharedPreference.getInstance(getAppContext()).getConfigJson();
            // Null or empty JSON leaves appConfig as it was, which is null when called from
            // getAppConfig.
            if (TextUtils.isEmpty(configJson)) {
                DLogger.i(TAG,"configJson is null, returning");
                return;
            }
            // Any exception from reading or parsing is caught and logged, so a corrupt stored
            // config leaves appConfig unchanged rather than crashing.
            Gson gson = new Gson();
            setConfig(gson.fromJson(configJson,OperatorConfigModel.OlaOperatorConfig.class));
            DLogger.i(TAG,"Config after setting from preference: " + getAppConfig());
        } catch (Exception e) {
            DLogger.i(TAG,e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void enableStethoMode() {
    }

    /**
     * Configures the job queue.
     */
    private void configureJobManager() {
        // Runs one to three consumer threads; in this job queue library the load factor is the
        // number of queued jobs per consumer before another is started, and idle consumers are
        // kept for 120 seconds.
        Configuration configuration = new Configuration.Builder(this).minConsumerCount(1).maxConsumerCount(3)
                .loadFactor(3).consumerKeepAlive(120).build();
        mJobManager = new JobManager(this, configuration);
    }

    /**
     * To return App config.
     *
     * @return OlaOperatorConfig
     */
    public static OperatorConfigModel.OlaOperatorConfig getAppConfig() {
        // Lazy fallback: while no config has been set, each call retries reading the stored JSON,
        // and it can still return null if nothing is stored.
        if(appConfig == null){
            DLogger.i(TAG, "appConfig is null, setting from preference JSON");
            setConfigFromPreference();
        }
        return appConfig;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Resolves a web-view base URL per key: the server URL when its entry and url are both
     * non-null, otherwise a built-in string resource. For example, a config whose track entry is
     * null returns the operatorwebapp_base_url resource.
     */
    public static String getWebViewUrl(String key) {
        String result = "";
        // With no config or no webviewConfig the result is "", even for keys that have a resource
        // fallback.
        if (getAppConfig() == null || getAppConfig().webviewConfig == null) {
            return result;
        }
        // An unknown key falls through the switch and returns "".
        switch (key) {
            case "incentive":
                if (getAppConfig().webviewConfig.incentive != null &&
                        getAppConfig().webviewConfig.incentive.url != null) {
                    result = getAppConfig().webviewConfig.incentive.url;
                } else {
                    result = mAppContext.getString(R.string.incentivewebapp_base_url);
                }
                break;
            case "track":
                if (getAppConfig().webviewConfig.track != null &&
                        getAppConfig().webviewConfig.track.url != null) {
                    result = getAppConfig().webviewConfig.track.url;
                } else {
                    result = mAppContext.getString(R.string.operatorwebapp_base_url);
                }
                break;
            case "support":
                if (getAppConfig().webviewConfig.support != null &&
                        getAppConfig().webviewConfig.support.url != null) {
                    result = getAppConfig().webviewConfig.support.url;
                } else {
                    result = mAppContext.getString(R.string.support_base_url);
                }
                break;
            case "earnings":
                if (getAppConfig().webviewConfig.earnings != null &&
                        getAppConfig().webviewConfig.earnings.url != null) {
                    result = getAppConfig().webviewConfig.earnings.url;
                } else {
                    result = mAppContext.getString(R.string.earnings_base_url);
                }
                break;
            case "quality":
                result = getAppConfig().webviewConfig.quality != null &&
                        getAppConfig().webviewConfig.quality.url != null  ?
                        getAppConfig().webviewConfig.quality.url :
                        mAppContext.getString(R.string.quality_dashboard_base_url);
                break;
            case "suvidha":
                if (getAppConfig().webviewConfig.suvidha != null &&
                        getAppConfig().webviewConfig.suvidha.url != null) {
                    result = getAppConfig().webviewConfig.suvidha.url;
                } else {
                    result = mAppContext.getString(R.string.suvidha_web_view_base_url);
                }
                break;
            case "nps":
                if (getAppConfig().webviewConfig.nps != null &&
                        getAppConfig().webviewConfig.nps.url != null) {
                    result = getAppConfig().webviewConfig.nps.url;
                } else {
                    result = mAppContext.getString(R.string.nps_base_url);
                }
                break;
            // This key reads the dashboardUrl field, not a field named after the key.
            case "dashboard":
                if (getAppConfig().webviewConfig.dashboardUrl != null &&
                        getAppConfig().webviewConfig.dashboardUrl.url != null) {
                    result = getAppConfig().webviewConfig.dashboardUrl.url;
                } else {
                    result = mAppContext.getString(R.string.dashboard_url);
                }
                break;

        }
        DLogger.d(TAG,"url: " + result);
        return result;
    }

    /**
     * Appends a route path taken from the key's routes map to the base URL from
     * getWebViewUrl(key).
     */
    public static String getWebViewUrl(String key, String route) {
        String url = getWebViewUrl(key);
        if (TextUtils.isEmpty(url))
            return "";
        // An empty route returns the base URL unchanged.
        if (TextUtils.isEmpty(route))
            return url;
        String result = "";
        // Only these five keys have routes; for support, suvidha and dashboard the route is
        // ignored and the base URL is returned.
        switch (key) {
            case "incentive":
                result = getAppConfig().webviewConfig.incentive != null &&
                        getAppConfig().webviewConfig.incentive.routes != null ?
                        getAppConfig().webviewConfig.incentive.routes.get(route) : result;
                break;
            case "track":
                result = getAppConfig().webviewConfig.track != null &&
                        getAppConfig().webviewConfig.track.routes != null ?
                        getAppConfig().webviewConfig.track.routes.get(route) : result;
                break;
            case "earnings":
                result = getAppConfig().webviewConfig.earnings != null &&
                        getAppConfig().webviewConfig.earnings.routes != null ?
                        getAppConfig().webviewConfig.earnings.routes.get(route) : result;
                break;
            case "quality":
                result = getAppConfig().webviewConfig.quality != null &&
                        getAppConfig().webviewConfig.quality.routes != null ?
                        getAppConfig().webviewConfig.quality.routes.get(route) : result;
                break;
            case "nps":
                result = getAppConfig().webviewConfig.nps != null &&
                        getAppConfig().webviewConfig.nps.routes != null ?
                        getAppConfig().webviewConfig.nps.routes.get(route) : result;
                break;
        }
        // A route missing from the map gives null from get, which is turned into "" so the base
        // alone is returned. For example, base "A" with routes {"x": "/b"} and route "x" gives
        // "A/b"; route "y" gives "A".
        result = url + (result != null ? result : "");
        DLogger.d(TAG,"url: " + result);
        return result;
    }

    /**
     * Same cookie refresh without a view, so third-party cookies are not enabled on any particular
     * view.
     */
    public static void setCookieForAppWebViewInstance(){
        setCookieForWebview(null);
    }

    public static void setCookieForWebview(WebView view) {
        // Does nothing when the WebView package is not installed.
        if(!OCUtils.isPackageInstalled("com.google.android.webview")) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        if(view != null) {
            // Third-party cookies are enabled per view, so only the passed view is affected.
            cookieManager.setAcceptThirdPartyCookies(view, true);
        }
        updateCookieForWebview();
    }

    public static void updateCookieForWebview() {
        // Removal is asynchronous; the token cookie is set inside the callback so the removal
        // cannot wipe it, and every other cookie is dropped first.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                // Checked again because the callback runs later than the outer check.
                if(!OCUtils.isPackageInstalled("com.google.android.webview")) {
                    return;
                }
                // Reads the auth token when the callback fires, so the cookie carries whatever
                // token is current at that moment.
                String cookie = "X-Access-token=" + NetworkContractImpl.getInstance().getAuthManager().getAuthToken() + ";HttpOnly";
                DLogger.e(TAG, "Cookie set for webview");
                CookieManager.getInstance().setCookie(OCUtils.getGatewayDomain(), cookie);
                Log.d("CookieTag", "cookie set for " + OCUtils.getGatewayDomain());
            }
        });
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    /**
     * Returns the live map, either the defaults or the config's displayMessages; it is not copied.
     */
    public static Map<String, OperatorConfigModel.ErrorMessage> getErrorDisplayMessage() {
        return errorDisplayMessage;
    }

    public static String getXTransactionKey() {
        return mXTransactionKey;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Null until configureJobManager has run in onCreate.
     */
    public JobManager getJobManager() {
        return mJobManager;
    }

    /**
     * The caller keeps this current; the class never updates it from lifecycle events.
     */
    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }
}
