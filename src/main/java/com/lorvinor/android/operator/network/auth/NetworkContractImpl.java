package com.lorvinor.android.operator.network.auth;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.library.inbox.InboxMetaData;
import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.auth.callback.AuthTokenCallback;
import com.lorvinor.android.auth.contract.NetworkContract;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.auth.model.AuthConfig;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.request.AuthRequest;
import com.lorvinor.android.auth.model.request.AuthenticateChildRequest;
import com.lorvinor.android.auth.model.request.PreAuthRequest;
import com.lorvinor.android.auth.model.response.AuthResponse;
import com.lorvinor.android.auth.model.response.AuthenticateChildResponse;
import com.lorvinor.android.auth.model.response.LogoutAllSessionsResponse;
import com.lorvinor.android.auth.model.response.LogoutOtherSessionsResponse;
import com.lorvinor.android.auth.model.response.LogoutResponse;
import com.lorvinor.android.auth.model.response.LogoutSelectiveSessionsResponse;
import com.lorvinor.android.auth.model.response.PreAuthResponse;
import com.lorvinor.android.auth.model.response.RefreshResponse;
import com.lorvinor.android.auth.model.response.SessionListResponse;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.db.OperatorNotification;
import com.lorvinor.android.operator.gcm.GCMRegistrationService;
import com.lorvinor.android.operator.listeners.NavDrawerListListener;
import com.lorvinor.android.operator.listeners.OperatorPreferenceListener;
import com.lorvinor.android.operator.model.BasePostResponseModel;
import com.lorvinor.android.operator.model.dashboard.accountstatement.AccountStatementResponseModel;
import com.lorvinor.android.operator.model.dashboard.accountstatement.OperatorEmailPreferenceRequest;
import com.lorvinor.android.operator.model.gcm.DeepLinkInfo;
import com.lorvinor.android.operator.model.gcm.GCMDeliveryStatusRequest;
import com.lorvinor.android.operator.model.gcm.GcmRegistrationRequest;
import com.lorvinor.android.operator.model.main.AuthenticatedConfigModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.OlaRetrofitService;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseActivity;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.OCUtils;
import com.lorvinor.npslibrary.callback.SurveyInteractionCallback;
import com.lorvinor.npslibrary.contract.SurveyApiContract;
import com.lorvinor.npslibrary.helper.SurveyManager;
import com.lorvinor.npslibrary.model.response.SurveyQuestionsResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The app's network side of the auth and survey libraries, and the calls that several screens
 * share. AuthManager passes an API tag in place of a url; each tag has its endpoint in AuthApi,
 * which carries its own token headers and so goes over the unauthorised Retrofit stack.
 * Process-wide singleton, created by OCApplication once the application context is set.
 */
public class NetworkContractImpl implements NetworkContract, SurveyApiContract {

    private static final String TAG = DLogger.makeLogTag("NetworkContractImpl");

    private static volatile NetworkContractImpl sInstance;

    /**
     * Retries of a failed push token upload. The callers reset it before each fresh upload.
     */
    private static int sRetryCount;
    private static final int TOKEN_UPLOAD_RETRY_LIMIT = 3;

    private final Context mContext;
    private final AuthManager mAuthManager;
    private final SurveyManager mSurveyManager;
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Auth calls in flight, so that clearAllRequests can cancel them before a refresh.
     */
    private final List<Call<?>> mAuthCalls = new ArrayList<>();
    private AuthApi mAuthApi;
    private AuthenticatedConfigModel.LocalisedNavDrawerData mNavDrawerData;
    private DeepLinkInfo mDeepLinkInfo;

    private NetworkContractImpl() {
        mContext = OCApplication.getAppContext();
        mAuthManager = new AuthManager(mContext, this);
        setAuthManagerConfig();
        mSurveyManager = SurveyManager.getInstance(mContext, this);
    }

    public static NetworkContractImpl getInstance() {
        if (sInstance == null) {
            synchronized (NetworkContractImpl.class) {
                if (sInstance == null) {
                    sInstance = new NetworkContractImpl();
                }
            }
        }
        return sInstance;
    }

    public static void setRetryCount(int retryCount) {
        sRetryCount = retryCount;
    }

    public AuthManager getAuthManager() {
        return mAuthManager;
    }

    public SurveyManager getSurveyManager() {
        return mSurveyManager;
    }

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * Hands the auth layer the keys it sends with pre-auth: the licence key, the per-process
     * transaction key, the app's UUID as client id, the stored device id and the Android id.
     */
    public void setAuthManagerConfig() {
        PartnerSharedPreference preference = PartnerSharedPreference.getInstance(mContext);
        AuthConfig authConfig = new AuthConfig(0, OCApplication.getAppLicenceKey(), OCApplication.getXTransactionKey(),
                preference.getAppUuid(), preference.getDeviceIMEI(), "application/json", OCApplication.getAndroidId());
        mAuthManager.setAuthConfig(authConfig);
    }

    /* Auth library contract ***********************************************************************/

    @Override
    public void preAuth(AuthTokenCallback<PreAuthResponse> authTokenCallback, String url, Map<String, String> headerMap, PreAuthRequest preAuthRequest) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            enqueue(authApi.preAuth(headerMap.get("X-Transaction-Key"), headerMap.get("X-Request-Key"),
                    headerMap.get("X-Device-Info"), headerMap.get("X-Application-License-Key"), headerMap.get("X-Client-Id"),
                    headerMap.get("Content-Type"), headerMap.get("X-Os-Id"), preAuthRequest), authTokenCallback, url);
        }
    }

    @Override
    public void authenticate(AuthTokenCallback<AuthResponse> authTokenCallback, String url, Map<String, String> headerMap, AuthRequest userAuthRequest) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            enqueue(authApi.authenticate(headerMap.get("X-Request-Key"), headerMap.get("X-Access-token"),
                    headerMap.get("Content-Type"), userAuthRequest), authTokenCallback, url);
        }
    }

    /**
     * While the refresh is in flight the refresh status is set, and the logged-in screens hold
     * their calls (shouldPreventNetworkCall). SplashActivity clears the status at every start, so a
     * process killed mid-refresh cannot leave it set.
     */
    @Override
    public void refreshAuth(final AuthTokenCallback<RefreshResponse> authTokenCallback, String url, Map<String, String> headerMap) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            final PartnerSharedPreference preference = PartnerSharedPreference.getInstance(mContext);
            preference.setRefreshApiCallStatus(true);
            enqueue(authApi.refresh(headerMap.get("X-Request-Key"), headerMap.get("X-Refresh-token"), headerMap.get("Content-Type")),
                    new AuthTokenCallback<RefreshResponse>() {
                        @Override
                        public void onSuccess(RefreshResponse response) {
                            preference.setRefreshApiCallStatus(false);
                            authTokenCallback.onSuccess(response);
                            OCApplication.updateCookieForWebview();
                        }

                        @Override
                        public void onFailure(int ec, String message) {
                            preference.setRefreshApiCallStatus(false);
                            authTokenCallback.onFailure(ec, message);
                        }
                    }, url);
        }
    }

    @Override
    public void logoutOtherSessions(AuthTokenCallback<LogoutOtherSessionsResponse> authTokenCallback, String url, Map<String, String> headerMap) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            enqueue(authApi.deleteOtherSessions(headerMap.get("X-Access-token"), headerMap.get("X-Request-Key"),
                    headerMap.get("Content-Type")), authTokenCallback, url);
        }
    }

    @Override
    public void logoutAllSessions(AuthTokenCallback<LogoutAllSessionsResponse> authTokenCallback, String url, Map<String, String> headerMap) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            enqueue(authApi.deleteAllSessions(headerMap.get("X-Access-token"), headerMap.get("X-Request-Key"),
                    headerMap.get("Content-Type")), authTokenCallback, url);
        }
    }

    @Override
    public void logoutSelectiveSessions(AuthTokenCallback<LogoutSelectiveSessionsResponse> authTokenCallback, String url, Map<String, String> headerMap, List<String> sessionIds) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            enqueue(authApi.deleteSelectiveSessions(headerMap.get("X-Access-token"), headerMap.get("X-Request-Key"),
                    headerMap.get("Content-Type"), sessionIds), authTokenCallback, url);
        }
    }

    @Override
    public void logout(AuthTokenCallback<LogoutResponse> authTokenCallback, String url, Map<String, String> headerMap) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            enqueue(authApi.logout(headerMap.get("X-Transaction-Key"), headerMap.get("X-Request-Key"),
                    headerMap.get("X-Access-token"), headerMap.get("Content-Type")), authTokenCallback, url);
        }
    }

    @Override
    public void getSessionList(AuthTokenCallback<SessionListResponse> authTokenCallback, String url, Map<String, String> headerMap) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            enqueue(authApi.getSessionsList(headerMap.get("X-Access-token"), headerMap.get("X-Request-Key"),
                    headerMap.get("Content-Type")), authTokenCallback, url);
        }
    }

    @Override
    public void authenticateChildToken(AuthTokenCallback<AuthenticateChildResponse> authTokenCallback, String url, Map<String, String> headerMap,
                                       AuthenticateChildRequest authenticateChildRequest) {
        AuthApi authApi = getAuthApi(authTokenCallback);
        if (authApi != null) {
            enqueue(authApi.authenticateChild(headerMap.get("X-Access-token"), headerMap.get("X-Child-Token"),
                    headerMap.get("X-Request-Key"), headerMap.get("Content-Type"), authenticateChildRequest), authTokenCallback, url);
        }
    }

    /**
     * Cancels every auth call in flight (a refresh among them); a cancelled call reports nothing.
     */
    @Override
    public void clearAllRequests() {
        synchronized (mAuthCalls) {
            for (Call<?> call : mAuthCalls) {
                call.cancel();
            }
            mAuthCalls.clear();
        }
        PartnerSharedPreference.getInstance(mContext).setRefreshApiCallStatus(false);
    }

    private AuthApi getAuthApi(AuthTokenCallback<?> authTokenCallback) {
        if (mAuthApi == null) {
            try {
                mAuthApi = OlaRetrofitService.createRetrofit(mContext.getString(R.string.papi_base_url),
                        new String[]{mContext.getString(R.string.ola_pub_key)}, OlaRetrofitService.UNAUTHORIZED, true)
                        .create(AuthApi.class);
            } catch (Exception e) {
                DLogger.e(TAG, "AuthApi not created: " + e.getMessage());
                authTokenCallback.onFailure(0, e.getMessage());
            }
        }
        return mAuthApi;
    }

    /**
     * Runs the call and reports on the main thread: the body for a 2xx answer, otherwise the HTTP
     * status with the error body (0 and the message when no answer came).
     */
    private <T> void enqueue(final Call<T> call, final AuthTokenCallback<T> authTokenCallback, final String apiTag) {
        DLogger.d(TAG, "auth call " + apiTag + ": " + call.request().url());
        synchronized (mAuthCalls) {
            mAuthCalls.add(call);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                synchronized (mAuthCalls) {
                    mAuthCalls.remove(call);
                }
                final String errorBody = response.isSuccessful() ? null : readErrorBody(response);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            authTokenCallback.onSuccess(response.body());
                        } else {
                            authTokenCallback.onFailure(response.code(), errorBody);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                synchronized (mAuthCalls) {
                    mAuthCalls.remove(call);
                }
                if (call.isCanceled()) {
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        authTokenCallback.onFailure(0, t.getMessage());
                    }
                });
            }
        });
    }

    private static String readErrorBody(Response<?> response) {
        try {
            return response.errorBody() != null ? response.errorBody().string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /* Survey library contract *********************************************************************/

    @Override
    public void getSurveyInfo(final SurveyInteractionCallback<SurveyQuestionsResponse> callback, String screenNameTag, String apiTag) {
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(mContext);
        if (service == null) {
            return;
        }
        Subscription subscription = service.getSurveyQuestionsForTag(screenNameTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SurveyQuestionsResponse>() {
                    @Override
                    public void call(SurveyQuestionsResponse response) {
                        callback.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                        int code = throwable instanceof HttpException ? ((HttpException) throwable).code() : 0;
                        callback.onFailure(code, throwable.getMessage());
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Opens the survey page from the nps web view config, in the current locale, or tells the
     * listeners it is ready when it should not open by itself.
     */
    public void launchSurveyWithData(SurveyQuestionsResponse.SurveyData surveyData, boolean isSurveyToBeLaunchedByDefault) {
        if (surveyData == null) {
            return;
        }
        mSurveyManager.confirmSurveyLaunchPreference(surveyData, OCApplication.getWebViewUrl("nps"),
                PartnerSharedPreference.getInstance(mContext).getCurrentLocale(), isSurveyToBeLaunchedByDefault);
    }

    /* Errors and logout ***************************************************************************/

    /**
     * Logs a failed call. An HTTP error goes to the auth layer, which refreshes the token on a 401
     * and reports a forced logout (code 4) on a 403 that carries one.
     */
    public void logError(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        DLogger.e(TAG, "network error: " + throwable.getMessage());
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String errorBody = httpException.response() != null ? readErrorBody(httpException.response()) : null;
            mAuthManager.parseNetworkError(httpException.code(), errorBody);
        }
    }

    /**
     * Network calls of the logged-in screens wait while no one is logged in, a forced logout is
     * under way or the token is being refreshed.
     */
    public boolean shouldPreventNetworkCall(Context context) {
        PartnerSharedPreference preference = PartnerSharedPreference.getInstance(mContext);
        return !mAuthManager.isLoggedIn() || preference.isForceLogoutInitiated() || preference.isRefreshApiCallInitiated();
    }

    /**
     * Drops the session (tokens and the operator's stored data, once per logout) and hands the
     * activity the force-logout action, which takes it back to the landing screen.
     */
    public void forceLogout(Activity activity) {
        PartnerSharedPreference preference = PartnerSharedPreference.getInstance(mContext);
        if (!preference.isForceLogoutInitiated()) {
            DLogger.i(TAG, "forceLogout: clearing the session");
            preference.setForceLogoutInitiated(true);
            mAuthManager.clear();
            preference.clear();
            mNavDrawerData = null;
        }
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, activity.getClass());
            intent.putExtra(LoggedInActivity.KEY_AUTH_ACTION, AuthError.FORCE_LOGOUT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    /* Navigation drawer, locales and features from the authenticated config *************************/

    /**
     * Fetches the authenticated config (drawer items, locales, feature flags) and caches it.
     */
    public void fetchNavigationDrawerMenuListItems(final NavDrawerListListener listener) {
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(mContext);
        if (service == null) {
            listener.onNavDrawerListFetchFailed();
            return;
        }
        Subscription subscription = service.getAuthenticatedConfig(ImageUtils.getScreenDensity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AuthenticatedConfigModel>() {
                    @Override
                    public void call(AuthenticatedConfigModel model) {
                        if (model != null && model.isValid()) {
                            mNavDrawerData = model.navDrawerItemModel;
                            PartnerSharedPreference.getInstance(mContext).cacheLocalisedNavDrawerData(mNavDrawerData);
                            listener.onNavDrawerListFetchSuccess();
                        } else {
                            listener.onNavDrawerListFetchFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                        listener.onNavDrawerListFetchFailed();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * The drawer data last fetched, else the cached copy, else empty.
     */
    private AuthenticatedConfigModel.LocalisedNavDrawerData getLocalisedNavDrawerData() {
        if (mNavDrawerData == null) {
            String cachedJson = PartnerSharedPreference.getInstance(mContext).getCachedLocalisedNavDrawerJSON();
            AuthenticatedConfigModel.LocalisedNavDrawerData data =
                    new AuthenticatedConfigModel.LocalisedNavDrawerData().parseAuthenticatedConfigJSON(cachedJson);
            if (!TextUtils.isEmpty(cachedJson)) {
                mNavDrawerData = data;
            }
            return data;
        }
        return mNavDrawerData;
    }

    public HashMap<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> getAvailableLocalesMap() {
        return getLocalisedNavDrawerData().availableLocales;
    }

    public boolean isFeatureEnabledForItem(String item) {
        List<AuthenticatedConfigModel.LocalisedNavDrawerData.FeatureItem> featureFlags = getLocalisedNavDrawerData().featureFlags;
        if (featureFlags != null) {
            for (AuthenticatedConfigModel.LocalisedNavDrawerData.FeatureItem featureItem : featureFlags) {
                if (featureItem != null && TextUtils.equals(featureItem.item, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /* Deep link ***********************************************************************************/

    /**
     * Reads a launch link such as olaoperator://app/launch?landing_page=nf&amp;messageId=... into
     * a DeepLinkInfo.
     */
    public void initDeepLinkInfo(Uri data) {
        String deepLinkConfig = data.getQueryParameter(DeepLinkInfo.DL_KEY_DEEPLINK_CONFIG);
        String url = null;
        String system = null;
        if (!TextUtils.isEmpty(deepLinkConfig)) {
            try {
                JSONObject config = new JSONObject(deepLinkConfig);
                url = config.optString(DeepLinkInfo.DL_KEY_DEEPLINK_CONFIG_URL, null);
                system = config.optString(DeepLinkInfo.DL_KEY_DEEPLINK_CONFIG_SYSTEM, null);
            } catch (JSONException e) {
                DLogger.i(TAG, "deepLinkConfig not parsed: " + e.getMessage());
            }
        }
        mDeepLinkInfo = new DeepLinkInfo.Builder()
                .data(data)
                .deepLinked(true)
                .landingPage(data.getQueryParameter(DeepLinkInfo.DL_KEY_LANDING_PAGE))
                .licenseNumber(data.getQueryParameter(DeepLinkInfo.DL_KEY_LICENSE_NUMBER))
                .messageId(data.getQueryParameter(DeepLinkInfo.DL_KEY_MESSAGE_ID))
                .sugarID(data.getQueryParameter(DeepLinkInfo.DL_KEY_SUGAR_ID))
                .timestamp(data.getQueryParameter(DeepLinkInfo.DL_KEY_TIMESTAMP))
                .deepLinkConfig(deepLinkConfig)
                .url(url)
                .system(system)
                .build();
    }

    /**
     * The launch link stored by initDeepLinkInfo, handed out once: null after the first call.
     */
    public DeepLinkInfo takeDeepLinkInfo() {
        DeepLinkInfo deepLinkInfo = mDeepLinkInfo;
        mDeepLinkInfo = null;
        return deepLinkInfo;
    }

    /* Push token and delivery reports *************************************************************/

    /**
     * Uploads the push token; a failure is retried up to three times before the callback hears of
     * it. A success marks the token as sent.
     */
    public void sendTokenToServer(final Context context, final String oldToken, final String newToken, final String[] excludes,
                                  final GCMRegistrationService.PapiGCMCallback callback) {
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(context);
        if (service == null) {
            return;
        }
        GcmRegistrationRequest request = new GcmRegistrationRequest();
        request.setOldGCMToken(oldToken);
        request.setNewGCMToken(newToken);
        request.setExcludes(excludes);
        service.sendGcmToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasePostResponseModel>() {
                    @Override
                    public void call(BasePostResponseModel response) {
                        DLogger.i(TAG, "push token sent");
                        PartnerSharedPreference.getInstance(context).setTokenSent(true);
                        if (callback != null) {
                            callback.onTokenUpsertSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                        if (sRetryCount < TOKEN_UPLOAD_RETRY_LIMIT) {
                            sRetryCount++;
                            sendTokenToServer(context, oldToken, newToken, excludes, callback);
                        } else if (callback != null) {
                            callback.onTokenUpsertFailure();
                        }
                    }
                });
    }

    /**
     * Reports the delivery, read or media-viewed status of inbox messages; once the server has it,
     * the metric column of those messages is marked reported.
     */
    public void sendGCMDeliveryStatus(final Context context, ArrayList<GCMDeliveryStatusRequest> requests, final String metricColumn,
                                      final OperatorNotification... notifications) {
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(context);
        if (service == null) {
            return;
        }
        service.sendGCMDeliveryStatus(requests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasePostResponseModel>() {
                    @Override
                    public void call(BasePostResponseModel response) {
                        ContentValues values = new ContentValues();
                        values.put(metricColumn, InboxMetaData.SENT);
                        for (OperatorNotification notification : notifications) {
                            context.getContentResolver().update(InboxMetaData.CONTENT_URI, values, InboxMetaData.InboxTable.MSG_ID + " = ?",
                                    new String[]{notification.getMessageId()});
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }
                });
    }

    /* Account statement ***************************************************************************/

    /**
     * Saves the e-mail address and the schedule types the statement is mailed on; a null list
     * leaves the types as they are.
     */
    public void updateOperatorEmailPreference(List<String> scheduleTypes, final String email, final OperatorPreferenceListener listener) {
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(mContext);
        if (service == null) {
            listener.onOperatorPreferenceFailed();
            return;
        }
        Subscription subscription = service.updateOperatorEmailPreference(new OperatorEmailPreferenceRequest(scheduleTypes, email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasePostResponseModel>() {
                    @Override
                    public void call(BasePostResponseModel response) {
                        PartnerSharedPreference.getInstance(mContext).setOperatorPrimaryEmailID(email);
                        listener.onOperatorPreferenceSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                        listener.onOperatorPreferenceFailed();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Asks the server to mail the statement of the range (start and end in milliseconds) and tells
     * the user the outcome; actionFinish closes the activity once the user has read it.
     */
    public void getAccountStatementViaEmail(final Activity activity, final String email, final long from, final long to,
                                            final boolean actionFinish) {
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(mContext);
        if (service == null) {
            return;
        }
        final BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            baseActivity.tryShowUIBlocker(false);
        }
        Subscription subscription = service.generateAccountStatementExcelSheet(from, to, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountStatementResponseModel>() {
                    @Override
                    public void call(AccountStatementResponseModel response) {
                        if (baseActivity != null) {
                            baseActivity.tryHideUIBlocker();
                        }
                        OCUtils.showEmailSentConfirmationDialog(activity,
                                response != null && response.isSuccess() ? OCUtils.EMAIL_STATEMENT_SUCCESS : OCUtils.EMAIL_STATEMENT_FAILED,
                                email, new Date(from), new Date(to), actionFinish);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (baseActivity != null) {
                            baseActivity.tryHideUIBlocker();
                        }
                        logError(throwable);
                        OCUtils.showEmailSentConfirmationDialog(activity, OCUtils.EMAIL_STATEMENT_FAILED, email, null, null, false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
