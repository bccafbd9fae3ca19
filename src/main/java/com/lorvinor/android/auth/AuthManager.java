/*
 * Runs a phone-number sign-in flow against a remote auth service and keeps the resulting tokens in
 * AuthStorage, which is backed by the default SharedPreferences. Each request method checks that
 * auth is enabled and that the login state allows the call. It then builds a header map from the
 * AuthConfig and the stored tokens, and passes it to NetworkContract together with a tag and one
 * of the callback fields. Each callback checks the response, updates AuthStorage or the session
 * lists, and reports the outcome to weakly held listeners through notifySuccess or notifyFailure
 * with that tag. The expected order is preAuth, which stores a pre-auth token, then authenticate,
 * which stores the access token, refresh token and expiry; authorize and parseNetworkError later
 * start refresh when the token is stale or rejected. setAuthConfig must run before any request
 * method, and one ReentrantLock, shared with AuthStorage, guards token writes and the refresh
 * dispatch.
 */
package com.lorvinor.android.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.callback.AuthTokenCallback;
import com.lorvinor.android.auth.constant.ErrorCodes;
import com.lorvinor.android.auth.contract.AuthManagerContract;
import com.lorvinor.android.auth.contract.NetworkContract;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.auth.model.AuthConfig;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.auth.model.DecodedAuthToken;
import com.lorvinor.android.auth.model.request.AuthRequest;
import com.lorvinor.android.auth.model.request.AuthenticateChildRequest;
import com.lorvinor.android.auth.model.request.PreAuthRequest;
import com.lorvinor.android.auth.model.response.AuthResponse;
import com.lorvinor.android.auth.model.response.AuthenticateChildResponse;
import com.lorvinor.android.auth.model.response.BaseAuthResponse;
import com.lorvinor.android.auth.model.response.LogoutAllSessionsResponse;
import com.lorvinor.android.auth.model.response.LogoutOtherSessionsResponse;
import com.lorvinor.android.auth.model.response.LogoutResponse;
import com.lorvinor.android.auth.model.response.LogoutSelectiveSessionsResponse;
import com.lorvinor.android.auth.model.response.PreAuthResponse;
import com.lorvinor.android.auth.model.response.RefreshResponse;
import com.lorvinor.android.auth.model.response.SessionListResponse;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class AuthManager implements AuthManagerContract {

    public static final String TAG = "AUTH_MANAGER";

    /**
     * Each tag goes to the network layer with its request and comes back to listeners as apiTag,
     * so a listener can tell which call finished. authorize, and the force-logout path in
     * parseNetworkError, report a null tag instead.
     */
    public static final String API_TAG_PREAUTH = "preauth_api_tag";
    public static final String API_TAG_AUTH = "auth_api_tag";
    public static final String API_TAG_REFRESH = "refresh_api_tag";
    public static final String API_TAG_LOGOUT = "logout_api_tag";
    public static final String API_TAG_CHILD_AUTH = "child_auth_api_tag";
    public static final String API_TAG_GET_SESSION_LIST = "get_session_list_api_tag";
    public static final String API_TAG_LOGOUT_ALL_SESSIONS = "logout_all_sessions_api_tag";
    public static final String API_TAG_LOGOUT_OTHER_SESSIONS = "logout_other_sessions_api_tag";
    public static final String API_TAG_LOGOUT_SINGLE_SESSION = "logout_single_session_api_tag";
    public static final String API_TAG_LOGOUT_SELECTIVE_SESSIONS = "logout_selective_sessions_api_tag";

    private Context mContext;
    private NetworkContract mNetworkContract;
    /**
     * The same instance is handed to AuthStorage. Because the lock is reentrant, a thread that
     * already holds it can take it again. Every lock() needs a matching unlock() on the same
     * thread, or ReentrantLock.unlock throws IllegalMonitorStateException.
     */
    private ReentrantLock mAuthLock = new ReentrantLock();
    private AuthStorage mAuthStorage;

    /**
     * Set only through setAuthConfig, and isReady does not check it. Every request method and
     * getHeaders read header values from it, so it must be set before any of them runs.
     */
    private AuthConfig mAuthConfig;

    // Auth
    private final ArrayList<WeakReference<AuthCallback>> mAuthListeners = new ArrayList<WeakReference<AuthCallback>>(5);

    /**
     * Refilled in place by parseSessionsList after a successful session-list call. The getters
     * return this same object, so callers see later refills and can also change its contents.
     */
    private List<SessionListResponse.SessionModel.Sessions> mActiveSessions = new ArrayList<>();
    /**
     * Holds the same entries as mActiveSessions, minus the first entry flagged as the current
     * device.
     */
    private List<SessionListResponse.SessionModel.Sessions> mActiveSessionsExcludingCurrentDevice = new ArrayList<>();
    /**
     * Fingerprint of the entry flagged as the current device in the latest list. It is empty when
     * no entry was flagged or no list has arrived yet.
     */
    private String currentDeviceFP = "";

    public AuthManager(Context context, NetworkContract networkContract) {
        mContext = context;
        mNetworkContract = networkContract;
        // load runs right after the storage is created, so tokens saved earlier decide isLoggedIn
        // from the very first call.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        mAuthStorage = new AuthStorage(sp, mAuthLock);
        mAuthStorage.load();
    }

    /**
     * Fills the active session lists; the current device is left out of the second list
     * and its fingerprint is kept.
     */
    private void parseSessionsList(SessionListResponse.SessionModel.Sessions[] sessions) {
        // Both lists and the fingerprint are reset first, so a response without a current-device
        // entry leaves the fingerprint empty rather than stale.
        mActiveSessions.clear();
        mActiveSessionsExcludingCurrentDevice.clear();
        currentDeviceFP = "";
        // sessions must not be null, because Arrays.asList throws NullPointerException on a null
        // array. An empty array leaves both lists empty.
        mActiveSessions.addAll(Arrays.asList(sessions));
        mActiveSessionsExcludingCurrentDevice.addAll(Arrays.asList(sessions));
        // The loop stops after removing the first flagged entry, so index shifting after the
        // removal never matters. For sessions [A, B(current), C] the lists become [A, B, C] and
        // [A, C], and the fingerprint is B's. A second flagged entry would stay in the excluding
        // list.
        for(int i =0 ; i<mActiveSessionsExcludingCurrentDevice.size();i++){
            SessionListResponse.SessionModel.Sessions s1  = mActiveSessionsExcludingCurrentDevice.get(i);
            if(s1.currentDevice){
                currentDeviceFP = s1.deviceFingerPrint;
                mActiveSessionsExcludingCurrentDevice.remove(i);
                break;
            }
        }
    }

    @Override
    public void preAuth(String mobileNumber, String diallingCode, String authScheme, String provider) {
        if (!isReady()) {
            DLogger.i(TAG, "Ignoring authorize since AuthManagerContract is not ready");
            return;
        }

        // Runs only while not fully logged in. Once all three tokens are stored, another pre-auth
        // attempt reaches listeners as AUTH_DISABLED, the same error used when auth is switched
        // off.
        if (mAuthStorage.isAuthEnabled() && !isLoggedIn()) {
            Map<String, String> headerValue = new HashMap<>();
            // Alongside the request key and content type, this is the only request that carries
            // the transaction, device, license, client and OS id headers together.
            headerValue.put("X-Transaction-Key", mAuthConfig.getTransactionKey());
            headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
            headerValue.put("X-Device-Info", mAuthConfig.getDeviceKey());
            headerValue.put("X-Application-License-Key",mAuthConfig.getApplicationLicenseKey());
            headerValue.put("X-Client-Id", mAuthConfig.getClientKey());
            headerValue.put("Content-Type", mAuthConfig.getContentType());
            headerValue.put("X-Os-Id", mAuthConfig.getAndroidId());
            PreAuthRequest body = new PreAuthRequest(authScheme,
                    provider, mobileNumber, diallingCode);
            // The answer arrives on mPreAuthCall, which stores the pre-auth token that
            // authenticate later requires.
            mNetworkContract.preAuth(mPreAuthCall, API_TAG_PREAUTH, headerValue, body);
        } else {
            this.notifyFailure(new AuthError(AuthError.AUTH_DISABLED, "AUTH_DISABLED"), API_TAG_PREAUTH);
        }
    }

    @Override
    public void authenticate(String mobileNumber, String diallingCode, String otp) {

        if (!isReady()) {
            DLogger.i(TAG, "Ignoring authorize since AuthManagerContract is not ready");
            return;
        }

        // Requires the token stored by a successful preAuth. Without it no request is sent and
        // listeners get AUTH_DISABLED.
        if (mAuthStorage.isAuthEnabled() && !isPreAuthTokenEmpty()) {
            HashMap<String, String> headerValue = new HashMap<>();
            headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
            // Sends the pre-auth token as X-Access-token, because no access token exists yet at
            // this stage.
            headerValue.put("X-Access-token", getPreAuthAccessToken());
            headerValue.put("Content-Type", mAuthConfig.getContentType());
            AuthRequest body = new AuthRequest(mobileNumber, diallingCode, otp);
            mNetworkContract.authenticate(mAuthenticateCall, API_TAG_AUTH, headerValue, body);
        } else {
            this.notifyFailure(new AuthError(AuthError.AUTH_DISABLED, "AUTH_DISABLED"), API_TAG_AUTH);
        }
    }

    /**
     * The access token is read at call time, so a map built before a refresh keeps the old token.
     * This method is not guarded by isReady, and it reads mAuthConfig, so setAuthConfig must have
     * run first.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Request-Key", mAuthConfig.getRequestKey());
        headers.put("X-Access-token", mAuthStorage.getAuthToken());
        headers.put("cookie-auth", "true");
        return headers;
    }

    /**
     * Contains only the cookie-auth flag, with no token and no request key.
     */
    public Map<String,String> getCookieAuthHeaders(){
        Map<String, String> headers = new HashMap<>();
        headers.put("cookie-auth", "true");
        return headers;
    }

    /**
     * Requests a new access token using the stored refresh token.
     */
    @Override
    public void refresh() {

        if (!isReady()) {
            DLogger.w(TAG, "Ignoring refreshAuthSession since AuthManagerContract is not ready");
            return;
        }

        // Returns silently when auth is disabled or any of the three tokens is missing. Unlike the
        // other request methods it notifies no listener here, so a caller such as authorize gets
        // no callback in that case.
        if (!mAuthStorage.isAuthEnabled() || !isLoggedIn()) {
            return;
        }

        // The lock spans clearing pending requests and queuing the refresh, so callbacks that take
        // the same lock to write tokens cannot interleave with this dispatch. It is released once
        // the request is handed off, long before the response arrives.
        this.lock();
        // Runs before refreshAuth, so the refresh request queued just below is not affected by the
        // clearing.
        mNetworkContract.clearAllRequests();
        HashMap<String, String> headerValue = new HashMap<>();
        headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
        // Sends the refresh token in place of the access token.
        headerValue.put("X-Refresh-token", mAuthStorage.getRefreshToken());
        headerValue.put("Content-Type", mAuthConfig.getContentType());
        // The response goes to mAuthTokenRefreshCall, which replaces only the access token and its
        // expiry.
        mNetworkContract.refreshAuth(mAuthTokenRefreshCall, API_TAG_REFRESH, headerValue);
        this.unlock();
    }

    @Override
    public void logout() {

        if (!isReady()) {
            DLogger.i(TAG, "Ignoring authorize since AuthManagerContract is not ready");
            return;
        }

        // Like logoutAllSessions, logoutOtherSessions, logoutSelectiveSessions and getSessionList,
        // this needs a full login and sends the access token. Of those five methods, only this one
        // also sends the transaction key.
        if (mAuthStorage.isAuthEnabled() && isLoggedIn()) {
            HashMap<String, String> headerValue = new HashMap<>();
            headerValue.put("X-Transaction-Key", mAuthConfig.getTransactionKey());
            headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
            headerValue.put("X-Access-token", getAuthToken());
            headerValue.put("Content-Type", mAuthConfig.getContentType());
            mNetworkContract.logout(mLogoutCall, API_TAG_LOGOUT, headerValue);
        } else {
            this.notifyFailure(new AuthError(AuthError.AUTH_DISABLED, "AUTH_DISABLED"), API_TAG_LOGOUT);
        }
    }

    @Override
    public void logoutAllSessions() {
        if (!isReady()) {
            DLogger.i(TAG, "Ignoring logoutAllSessions since AuthManagerContract is not ready");
            return;
        }

        if (mAuthStorage.isAuthEnabled() && isLoggedIn()) {
            HashMap<String, String> headerValue = new HashMap<>();
            headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
            headerValue.put("X-Access-token", getAuthToken());
            headerValue.put("Content-Type", mAuthConfig.getContentType());
            mNetworkContract.logoutAllSessions(mLogoutAllSessionsCall, API_TAG_LOGOUT_ALL_SESSIONS, headerValue);
        } else {
            this.notifyFailure(new AuthError(AuthError.AUTH_DISABLED, "AUTH_DISABLED"), API_TAG_LOGOUT_ALL_SESSIONS);
        }
    }

    @Override
    public void logoutOtherSessions() {
        if (!isReady()) {
            DLogger.i(TAG, "Ignoring logoutOtherSessions since AuthManagerContract is not ready");
            return;
        }

        if (mAuthStorage.isAuthEnabled() && isLoggedIn()) {
            HashMap<String, String> headerValue = new HashMap<>();
            headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
            headerValue.put("X-Access-token", getAuthToken());
            headerValue.put("Content-Type", mAuthConfig.getContentType());
            mNetworkContract.logoutOtherSessions(mLogoutOtherSessionsCall, API_TAG_LOGOUT_OTHER_SESSIONS, headerValue);
        } else {
            this.notifyFailure(new AuthError(AuthError.AUTH_DISABLED, "AUTH_DISABLED"), API_TAG_LOGOUT_OTHER_SESSIONS);
        }
    }

    @Override
    public void logoutSelectiveSessions(List<String> fingerPrints) {
        if (!isReady()) {
            DLogger.i(TAG, "Ignoring logoutSelectiveSessions since AuthManagerContract is not ready");
            return;
        }

        if (mAuthStorage.isAuthEnabled() && isLoggedIn()) {
            HashMap<String, String> headerValue = new HashMap<>();
            headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
            headerValue.put("X-Access-token", getAuthToken());
            headerValue.put("Content-Type", mAuthConfig.getContentType());
            // The fingerprints go to the network layer exactly as given. Nothing checks them
            // against the stored session lists.
            mNetworkContract.logoutSelectiveSessions(mLogoutSelectSessionsCall, API_TAG_LOGOUT_SELECTIVE_SESSIONS, headerValue, fingerPrints);
        } else {
            this.notifyFailure(new AuthError(AuthError.AUTH_DISABLED, "AUTH_DISABLED"), API_TAG_LOGOUT_SELECTIVE_SESSIONS);
        }
    }

    @Override
    public void getSessionList() {
        if (!isReady()) {
            DLogger.i(TAG, "Ignoring getSessionList since AuthManagerContract is not ready");
            return;
        }

        if (mAuthStorage.isAuthEnabled() && isLoggedIn()) {
            HashMap<String, String> headerValue = new HashMap<>();
            headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
            headerValue.put("X-Access-token", getAuthToken());
            headerValue.put("Content-Type", mAuthConfig.getContentType());
            // On success, mGetSessionsListCall refills the session lists before listeners hear
            // about it.
            mNetworkContract.getSessionList(mGetSessionsListCall, API_TAG_GET_SESSION_LIST, headerValue);
        } else {
            this.notifyFailure(new AuthError(AuthError.AUTH_DISABLED, "AUTH_DISABLED"), API_TAG_GET_SESSION_LIST);
        }
    }

    @Override
    public void authorize(boolean isForceRefresh) {
        // Not guarded by isReady, and it needs no AuthConfig unless it ends up starting a refresh.
        if (isLoggedIn()) {
            DLogger.i(TAG, "authorize: is logged in");
            if (!isForceRefresh) {
                // The expiry is compared directly with System.currentTimeMillis(), so it is
                // treated as epoch milliseconds. With an expiry 10,000 ms after now, listeners get
                // onSuccess with a null tag and no request is made. An expiry equal to or earlier
                // than now falls through to refresh.
                long expiry = mAuthStorage.getAccessTokenExpiry();
                long currentTS = System.currentTimeMillis();
                if (expiry > currentTS) {
                    this.notifySuccess(null);
                    return;
                }
            }

            // This path is also reached whenever isForceRefresh is true, which skips the expiry
            // check entirely.
            DLogger.d(TAG, "Auth token is expired - refresh token call");
            refresh();
        } else {
            // Not logged In. Get user to login
            DLogger.i(TAG, "authorize: Not logged in, show Login screen");
            // Reported with a null tag, so listeners cannot match it to any request tag.
            this.notifyFailure(new AuthError(AuthError.UNKNOWN, "UNKNOWN"), null);
        }
    }

    @Override
    public void authenticateChildToken(String child_token) {

        if (!isReady()) {
            DLogger.i(TAG, "Ignoring authenticateChildToken since AuthManagerContract is not ready");
            return;
        }

        // Gated on the pre-auth token rather than on a full login, while the X-Access-token header
        // carries the stored access token.
        if (mAuthStorage.isAuthEnabled() && !isPreAuthTokenEmpty()) {
            HashMap<String, String> headerValue = new HashMap<>();
            headerValue.put("X-Access-token", getAuthToken());
            headerValue.put("X-Child-Token", child_token);
            headerValue.put("X-Request-Key", mAuthConfig.getRequestKey());
            headerValue.put("Content-Type", mAuthConfig.getContentType());
            // The body is built with no arguments; the child token travels only in the
            // X-Child-Token header.
            AuthenticateChildRequest body = new AuthenticateChildRequest();
            mNetworkContract.authenticateChildToken(mAuthenticateChildCall, API_TAG_CHILD_AUTH, headerValue, body);
        } else {
            this.notifyFailure(new AuthError(AuthError.AUTH_DISABLED, "AUTH_DISABLED"), API_TAG_CHILD_AUTH);
        }
    }

    @Override
    public void parseNetworkError(int httpStatus, String responseData) {

        // Unlike the request methods, this one only logs when not ready and then goes on to the
        // switch.
        if (!isReady()) {
            DLogger.w(TAG, "Ignoring parseNetworkError since AuthManagerContract is not ready");
        }

        switch (httpStatus) {
            case ErrorCodes.EC_UNAUTHORIZED: {
                // Expired token
                DLogger.w(TAG, "Access unauthorized HTTP 401");
                // A 401 starts refresh, which does nothing unless auth is enabled and all three
                // tokens are present.
                refresh();
                break;
            }
            case ErrorCodes.EC_FORBIDDEN: {
                // Forbidden
                if (this.isForceLogoutResponse(responseData)) {
                    DLogger.w(TAG, "Access Forbidden HTTP 403");
                    clear();
                    this.notifyFailure(new AuthError(AuthError.FORCE_LOGOUT, "Force logged out"), null);
                }
                break;
            }
            default:
                break;
        }
    }

    private boolean isForceLogoutResponse(String errorResponse) {
        BaseAuthResponse response = getBaseAuthresponseFromJson(errorResponse);
        // A null or unparseable body gives code -1, which falls outside the range. The range is
        // inclusive at both ends: code 1000 or 1500 returns true, while 999 or 1501 returns false.
        int errorCode = response != null ? response.code : -1;
        return (errorCode >= 1000 && errorCode <= 1500);
    }

    @Override
    public boolean isLoggedIn() {
        // All three tokens must be non-empty. After preAuth alone this is false. After
        // authenticate it becomes true, because nothing shown removes the pre-auth token on that
        // path.
        return !isAuthTokenEmpty() && !isRefreshTokenEmpty() && !isPreAuthTokenEmpty();
    }

    /**
     * Adds the given listener unless it is already registered.
     *
     * @param listener the listener to add
     */
    @Override
    public void addChangeListener(WeakReference<AuthCallback> listener) {
        synchronized (mAuthListeners) {
            // WeakReference does not override equals, so this check compares references by
            // identity. Two different WeakReference objects wrapping the same callback are both
            // added, and that callback is then notified twice.
            if (!mAuthListeners.contains(listener)) {
                mAuthListeners.add(listener);
            }
        }
    }

    /**
     * Removes the given listener
     *
     * @param listener the listener to remove
     */
    @Override
    public void removeChangeListener(WeakReference<AuthCallback> listener) {
        synchronized (mAuthListeners) {
            // Removes only the exact WeakReference instance that was added. Entries whose referent
            // has been garbage-collected stay in the list until removed this way.
            mAuthListeners.remove(listener);
        }
    }

    public void notifySuccess(String apiTag) {

        if (!isReady()) {
            DLogger.w(TAG, "Ignoring notifySuccess since AuthManagerContract is not ready");
            return;
        }

        // Each call builds a new AuthToken from the storage values read at this moment, and every
        // listener receives that same object.
        AuthToken authToken = AuthToken.newToken(mAuthStorage.getPreAuthAccessToken(), mAuthStorage.getAuthToken()
                , mAuthStorage.getRefreshToken(), mAuthStorage.getAccessTokenExpiry());
        @SuppressWarnings("unchecked")
        WeakReference<AuthCallback> callbacks[] = null;

        // The list is copied while holding its monitor, and the callbacks run after the monitor is
        // released. A listener may therefore add or remove listeners inside onSuccess without a
        // ConcurrentModificationException and without blocking other threads.
        synchronized (mAuthListeners) {
            int size = mAuthListeners.size();
            callbacks = new WeakReference[size];
            mAuthListeners.toArray(callbacks);
        }
        int size = callbacks.length;
        DLogger.v(TAG, "Number of listener " + size);
        for (int i = 0; i < size; i++) {
            // Cleared weak references are skipped but not pruned from mAuthListeners.
            if (callbacks[i] != null && callbacks[i].get() != null) {
                DLogger.v(TAG, "Notify to " + callbacks[i].get());
                callbacks[i].get().onSuccess(authToken, apiTag);
            }
        }
    }

    public void notifyFailure(AuthError authError, String apiTag) {

        if (!isReady()) {
            DLogger.w(TAG, "Ignoring notifyFailure since AuthManagerContract is not ready");
            return;
        }

        @SuppressWarnings("unchecked")
        WeakReference<AuthCallback> callbacks[] = null;

        // Uses the same snapshot-then-dispatch steps as notifySuccess, passing the error and tag
        // to onFailure.
        synchronized (mAuthListeners) {
            int size = mAuthListeners.size();
            callbacks = new WeakReference[size];
            mAuthListeners.toArray(callbacks);
        }
        int size = callbacks.length;
        DLogger.v(TAG, "Number of listener " + size);
        for (int i = 0; i < size; i++) {
            if (callbacks[i] != null && callbacks[i].get() != null) {
                DLogger.v(TAG, "Notify to " + callbacks[i].get());
                callbacks[i].get().onFailure(authError, apiTag);
            }
        }
    }

    private AuthTokenCallback<PreAuthResponse> mPreAuthCall = new AuthTokenCallback<PreAuthResponse>() {

        @Override
        public void onFailure(int httpStatus, String responseData) {

            DLogger.w(TAG, "preAuth: onFailure: " + responseData);
            // The failure body is parsed only to forward the server's code. A null or unparseable
            // body gives code 0.
            BaseAuthResponse response = getBaseAuthresponseFromJson(responseData);
            int errorCode = response != null ? response.code : 0;
            AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, errorCode, "FAILURE_RESPONSE");
            notifyFailure(authError, API_TAG_PREAUTH);
        }

        @Override
        public void onSuccess(PreAuthResponse mResult) {

            // An invalid pre-auth response is reported to listeners as an empty response failure.
            if (!mResult.isValid()) {
                notifyFailure(new AuthError(AuthError.EMPTY_RESPONSE, "Empty response"), API_TAG_PREAUTH);
                return;
            }

            // Only the token write happens under the lock, and listeners are notified after
            // unlock. The authenticate and refresh callbacks instead notify while still holding
            // it.
            lock();
            DLogger.d(TAG, "preAuth: onSuccess - OAuth SessionId: " + mResult.toString());

            mAuthStorage.setPreAuthAccessToken(mResult.accessToken);

            unlock();
            notifySuccess(API_TAG_PREAUTH);
        }
    };

    private AuthTokenCallback<AuthResponse> mAuthenticateCall = new AuthTokenCallback<AuthResponse>() {
        @Override
        public void onFailure(int httpStatus, String responseData) {

            DLogger.w(TAG, "authenticate: AuthToken onFailure: " + responseData);
            BaseAuthResponse baseAuthResponse = getBaseAuthresponseFromJson(responseData);
            int errorCode = baseAuthResponse != null ? baseAuthResponse.code : 0;
            AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, errorCode, "FAILURE_RESPONSE");
            notifyFailure(authError, API_TAG_AUTH);
        }

        @Override
        public void onSuccess(AuthResponse mResult) {

            DLogger.v(TAG, "authenticate: AuthToken onSuccess");
            // A null result, or a body whose own code is not 200, counts as a failure even though
            // the transport reported success.
            if (mResult == null || mResult.code != HttpURLConnection.HTTP_OK) {
                AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                notifyFailure(authError, API_TAG_AUTH);
                return;
            }
            if (!mResult.isValid()) {
                AuthError authError = new AuthError(AuthError.EMPTY_RESPONSE, "Empty response");
                notifyFailure(authError, API_TAG_AUTH);
                return;
            }

            // Tokens are written and listeners are notified while the lock is held, so listener
            // code runs with the lock taken on this thread.
            lock();
            DLogger.i(TAG, mResult.toString());
            // parseAuthResponse has already stored both tokens before it decides. A false result
            // therefore leaves the new tokens in storage with the previous expiry.
            if (parseAuthResponse(mResult)) {
                notifySuccess(API_TAG_AUTH);
            } else {
                AuthError authError = new AuthError(AuthError.PARSING_FAILED, "Parsing failed");
                notifyFailure(authError, API_TAG_AUTH);
            }
            unlock();
        }
    };

    private AuthTokenCallback<AuthenticateChildResponse> mAuthenticateChildCall = new AuthTokenCallback<AuthenticateChildResponse>() {
        @Override
        public void onFailure(int httpStatus, String responseData) {

            DLogger.w(TAG, "authenticateChild: AuthToken onFailure: " + responseData);
            BaseAuthResponse baseAuthResponse = getBaseAuthresponseFromJson(responseData);
            int errorCode = baseAuthResponse != null ? baseAuthResponse.code : 0;
            AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, errorCode, "FAILURE_RESPONSE");
            notifyFailure(authError, API_TAG_CHILD_AUTH);
        }

        @Override
        public void onSuccess(AuthenticateChildResponse mResult) {

            DLogger.v(TAG, "authenticateChild: AuthToken onSuccess");
            if (mResult == null || mResult.code != HttpURLConnection.HTTP_OK) {
                AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                notifyFailure(authError, API_TAG_CHILD_AUTH);
                return;
            }
            if (!mResult.isValid()) {
                AuthError authError = new AuthError(AuthError.EMPTY_RESPONSE, "Empty response");
                notifyFailure(authError, API_TAG_CHILD_AUTH);
                return;
            }
            // Nothing from the child response is stored; the lock wraps only the logging and the
            // notification.
            lock();
            DLogger.i(TAG, mResult.toString());
            notifySuccess(API_TAG_CHILD_AUTH);
            unlock();
        }
    };

    private AuthTokenCallback<SessionListResponse> mGetSessionsListCall = new AuthTokenCallback<SessionListResponse>() {
        @Override
        public void onFailure(int httpStatus, String responseData) {
            DLogger.w(TAG, "mGetSessionsListCall: AuthToken onFailure: " + responseData);
            BaseAuthResponse baseAuthResponse = getBaseAuthresponseFromJson(responseData);
            int errorCode = baseAuthResponse != null ? baseAuthResponse.code : 0;
            AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, errorCode, "FAILURE_RESPONSE");
            notifyFailure(authError, API_TAG_GET_SESSION_LIST);
        }

        @Override
        public void onSuccess(SessionListResponse mResult) {

            DLogger.v(TAG, "mGetSessionsListCall: AuthToken onSuccess");
            if (mResult == null || mResult.code != HttpURLConnection.HTTP_OK) {
                AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                notifyFailure(authError, API_TAG_GET_SESSION_LIST);
                return;
            }
            if (!mResult.isValid()) {
                AuthError authError = new AuthError(AuthError.EMPTY_RESPONSE, "Empty response");
                notifyFailure(authError, API_TAG_GET_SESSION_LIST);
                return;
            }
            lock();
            DLogger.i(TAG, mResult.toString());
            // Refills both session lists and the fingerprint before notifying, so listeners can
            // read the getters from inside onSuccess.
            parseSessionsList(mResult.model.sessions);
            notifySuccess(API_TAG_GET_SESSION_LIST);
            unlock();
        }
    };

    private AuthTokenCallback<LogoutAllSessionsResponse> mLogoutAllSessionsCall = new AuthTokenCallback<LogoutAllSessionsResponse>() {

        @Override
        public void onFailure(int httpStatus, String responseData) {

            DLogger.w(TAG, "mLogoutAllSessionsCall: LogoutAllSessions onFailure: " + responseData);
            BaseAuthResponse baseAuthResponse = getBaseAuthresponseFromJson(responseData);
            int errorCode = baseAuthResponse != null ? baseAuthResponse.code : 0;
            AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, errorCode, "FAILURE_RESPONSE");
            notifyFailure(authError, API_TAG_LOGOUT_ALL_SESSIONS);
        }

        @Override
        public void onSuccess(LogoutAllSessionsResponse mResult) {

            DLogger.v(TAG, "mLogoutAllSessionsCall: LogoutAllSessions onSuccess");
            if (mResult == null || mResult.code != HttpURLConnection.HTTP_OK) {
                AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                notifyFailure(authError, API_TAG_LOGOUT_ALL_SESSIONS);
                return;
            }
            if (!mResult.isValid()) {
                AuthError authError = new AuthError(AuthError.EMPTY_RESPONSE, "Empty response");
                notifyFailure(authError, API_TAG_LOGOUT_ALL_SESSIONS);
                return;
            }
            // A successful all-sessions logout does not clear any stored token here, unlike
            // mLogoutCall. Reacting to the API_TAG_LOGOUT_ALL_SESSIONS result is left to
            // listeners.
            lock();
            DLogger.i(TAG, mResult.toString());
            notifySuccess(API_TAG_LOGOUT_ALL_SESSIONS);
            unlock();
        }
    };

    private AuthTokenCallback<LogoutOtherSessionsResponse> mLogoutOtherSessionsCall = new AuthTokenCallback<LogoutOtherSessionsResponse>() {
        @Override
        public void onFailure(int httpStatus, String responseData) {


            DLogger.w(TAG, "mLogoutOtherSessionsCall: AuthToken onFailure: " + responseData);
            BaseAuthResponse baseAuthResponse = getBaseAuthresponseFromJson(responseData);
            int errorCode = baseAuthResponse != null ? baseAuthResponse.code : 0;
            AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, errorCode, "FAILURE_RESPONSE");
            notifyFailure(authError, API_TAG_LOGOUT_OTHER_SESSIONS);
        }

        @Override
        public void onSuccess(LogoutOtherSessionsResponse mResult) {

            DLogger.v(TAG, "mLogoutOtherSessionsCall: AuthToken onSuccess");
            if (mResult == null || mResult.code != HttpURLConnection.HTTP_OK) {
                AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                notifyFailure(authError, API_TAG_LOGOUT_OTHER_SESSIONS);
                return;
            }
            if (!mResult.isValid()) {
                AuthError authError = new AuthError(AuthError.EMPTY_RESPONSE, "Empty response");
                notifyFailure(authError, API_TAG_LOGOUT_OTHER_SESSIONS);
                return;
            }
            // As with the all-sessions callback, stored tokens are left untouched and only
            // listeners are told.
            lock();
            DLogger.i(TAG, mResult.toString());
            notifySuccess(API_TAG_LOGOUT_OTHER_SESSIONS);
            unlock();
        }
    };

    private AuthTokenCallback<LogoutSelectiveSessionsResponse> mLogoutSelectSessionsCall = new AuthTokenCallback<LogoutSelectiveSessionsResponse>() {
        @Override
        public void onFailure(int httpStatus, String responseData) {

            DLogger.w(TAG, "mLogoutOtherSessionsCall: AuthToken onFailure: " + responseData);
            BaseAuthResponse baseAuthResponse = getBaseAuthresponseFromJson(responseData);
            int errorCode = baseAuthResponse != null ? baseAuthResponse.code : 0;
            AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, errorCode, "FAILURE_RESPONSE");
            // The failure is reported under the selective-sessions tag.
            notifyFailure(authError, API_TAG_LOGOUT_SELECTIVE_SESSIONS);
        }

        @Override
        public void onSuccess(LogoutSelectiveSessionsResponse mResult) {


            DLogger.v(TAG, "mLogoutOtherSessionsCall: AuthToken onSuccess");
            if (mResult == null || mResult.code != HttpURLConnection.HTTP_OK) {
                AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                notifyFailure(authError, API_TAG_LOGOUT_SELECTIVE_SESSIONS);
                return;
            }
            if (!mResult.isValid()) {
                AuthError authError = new AuthError(AuthError.EMPTY_RESPONSE, "Empty response");
                notifyFailure(authError, API_TAG_LOGOUT_SELECTIVE_SESSIONS);
                return;
            }
            lock();
            DLogger.i(TAG, mResult.toString());
            notifySuccess(API_TAG_LOGOUT_SELECTIVE_SESSIONS);
            unlock();
        }
    };

    private AuthTokenCallback<RefreshResponse> mAuthTokenRefreshCall = new AuthTokenCallback<RefreshResponse>() {
        @Override
        public void onFailure(int httpStatus, String responseData) {

            DLogger.w(TAG, "refresh: AuthToken onFailure: " + responseData);
            DLogger.w(TAG, "Access Forbidden HTTP " + httpStatus);
            // A 403 with a force-logout code reports type 4. Every other failure reports type 2.
            switch (httpStatus) {
                case ErrorCodes.EC_FORBIDDEN: {
                    if (isForceLogoutResponse(responseData)) {
                        // clear() wipes stored tokens before listeners are notified, so storage is
                        // already empty when their onFailure runs.
                        clear();
                        AuthError authError = new AuthError(AuthError.FORCE_LOGOUT, "Force logged out");
                        notifyFailure(authError, API_TAG_REFRESH);
                    } else {
                        AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                        notifyFailure(authError, API_TAG_REFRESH);
                    }
                    break;
                }
                default: {
                    // Non-403 failures carry no server code in the AuthError, unlike the failure
                    // paths of the other request callbacks.
                    AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                    notifyFailure(authError, API_TAG_REFRESH);
                    break;
                }
            }
        }

        @Override
        public void onSuccess(RefreshResponse mResult) {

            // This check runs before isValid: a body code other than 200 means failure even when
            // the HTTP call succeeded.
            if (mResult.code != HttpURLConnection.HTTP_OK) {
                AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
                notifyFailure(authError, API_TAG_REFRESH);
                return;
            }
            if (!mResult.isValid()) {
                AuthError authError = new AuthError(AuthError.EMPTY_RESPONSE, "EMPTY_RESPONSE");
                notifyFailure(authError, API_TAG_REFRESH);
                return;
            }

            DLogger.v(TAG, "refresh: AuthToken onSuccess");
            lock();
            // Only the access token and its expiry change; the refresh token stored by
            // authenticate is kept.
            if (parseRefreshResponse(mResult)) {
                notifySuccess(API_TAG_REFRESH);
            } else {
                AuthError authError = new AuthError(AuthError.PARSING_FAILED, "Parsing failed");
                notifyFailure(authError, API_TAG_REFRESH);
            }
            unlock();
        }
    };

    private AuthTokenCallback<LogoutResponse> mLogoutCall = new AuthTokenCallback<LogoutResponse>() {

        @Override
        public void onFailure(int httpStatus, String responseData) {

            DLogger.w(TAG, "logout failed: " + responseData);
            // The failure body is not parsed, so no server code is reported, and stored tokens
            // stay in place.
            AuthError authError = new AuthError(AuthError.FAILURE_RESPONSE, "FAILURE_RESPONSE");
            notifyFailure(authError, API_TAG_LOGOUT);
        }

        @Override
        public void onSuccess(LogoutResponse mResult) {

            // An invalid body ends the callback here, without clearing tokens and without
            // notifying any listener.
            if (!mResult.isValid()) {
                return;
            }

            lock();
            // Storage is cleared under the lock, and listeners are notified only after the lock is
            // released.
            clear();
            unlock();
            notifySuccess(API_TAG_LOGOUT);
        }
    };

    /**
     * Returns true only when the access token's payload decodes to JSON that Gson maps to
     * DecodedAuthToken. For a token shaped "x.y.z", the part y is decoded and the expiry field it
     * yields is stored.
     */
    private boolean parseAuthResponse(AuthResponse mResult) {

        mAuthStorage.setAuthToken(mResult.accessToken);
        mAuthStorage.setRefreshToken(mResult.refreshToken);

        String decodedToken = decodeToken(mResult.accessToken);
        String decodedRefreshToken = decodeToken(mResult.refreshToken);

        DecodedAuthToken authToken = getDecodedAuthTokenFromJSON(decodedToken);
        if (authToken != null) {
            mAuthStorage.setAccessTokenExpiry(authToken.expiry);
            getDecodedAuthTokenFromJSON(decodedRefreshToken);
            return true;
        }
        return false;
    }

    private boolean parseRefreshResponse(RefreshResponse mResult) {

        // The new access token is stored even if its payload cannot be decoded. In that case false
        // is returned and the old expiry stays, so authorize keeps choosing refresh until a
        // decodable token arrives.
        mAuthStorage.setAuthToken(mResult.accessToken);

        String decodedToken = decodeToken(mResult.accessToken);
        DecodedAuthToken authToken = getDecodedAuthTokenFromJSON(decodedToken);
        if (authToken != null) {
            mAuthStorage.setAccessTokenExpiry(authToken.expiry);
            return true;
        }
        return false;
    }

    private DecodedAuthToken getDecodedAuthTokenFromJSON(String token) {
        try {
            // Null or empty input returns null without calling Gson. Malformed JSON makes Gson
            // throw, and the exception is turned into a log line and a null result.
            if (!TextUtils.isEmpty(token)) {
                Gson gson = new Gson();
                return gson.fromJson(token, DecodedAuthToken.class);
            }
        } catch (Exception e) {
            DLogger.i(TAG, "Not a valid Encoded Auth token " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the Base64-decoded payload (middle part) of a three-part token, or an empty string.
     */
    private String decodeToken(String accessToken) {

        if (!TextUtils.isEmpty(accessToken)) {

            // split takes a regular expression, so the dot is escaped to split on a literal
            // period.
            String[] split = accessToken.split("\\.");

            // Exactly three parts are needed. A token shaped "a.b" or "a.b.c.d" yields an empty
            // string, and so does an empty middle part such as "a..c".
            if (split.length == 3 && !TextUtils.isEmpty(split[1])) {

                String data = split[1].trim();

                // Mapping '+' to '-' and '/' to '_' lets a payload written in either the standard
                // or the URL-safe Base64 alphabet decode under the URL_SAFE flag.
                byte[] decodedBytes = Base64.decode(data.replace('+', '-').replace('/', '_'), Base64.URL_SAFE);
                try {
                    // The Java platform guarantees UTF-8 support, so the catch is not expected to
                    // run. If it did, the method would fall through to the empty string.
                    return new String(decodedBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private BaseAuthResponse getBaseAuthresponseFromJson(String errorData) {

        try {
            Gson gson = new Gson();
            // Gson returns null for a null or empty body, and a parse error is swallowed into
            // null. Callers then fall back to code 0, or to -1 in isForceLogoutResponse.
            return gson.fromJson(errorData, BaseAuthResponse.class);
        } catch (Exception e) {
            //Don't print any exceptions.
        }
        return null;
    }

    private boolean isAuthTokenEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so a token that was never stored and an
        // empty one both count as absent.
        return TextUtils.isEmpty(mAuthStorage.getAuthToken());
    }

    private boolean isRefreshTokenEmpty() {
        return TextUtils.isEmpty(mAuthStorage.getRefreshToken());
    }

    private boolean isPreAuthTokenEmpty() {
        return TextUtils.isEmpty(mAuthStorage.getPreAuthAccessToken());
    }

    public void clear() {
        // Public, so outside code can wipe stored tokens without sending a logout request. Within
        // this class it runs on force logout and after a valid logout response.
        mAuthStorage.clear();
    }

    public void lock() {
        // Public so code outside this class can hold the same lock that guards token writes here
        // and in AuthStorage.
        mAuthLock.lock();
    }

    public void unlock() {
        mAuthLock.unlock();
    }

    public String getPreAuthAccessToken() {
        return mAuthStorage.getPreAuthAccessToken();
    }

    public String getAuthToken() {
        return mAuthStorage.getAuthToken();
    }

    private boolean isReady() {
        // mAuthStorage is set in the constructor and never reassigned in this class. This check
        // therefore says nothing about whether setAuthConfig has been called.
        return mAuthStorage != null;
    }

    public List<SessionListResponse.SessionModel.Sessions> getActiveSessionsList() {
        // Returns the internal list itself, not a copy; the next session-list response clears and
        // refills it.
        return mActiveSessions;
    }

    public List<SessionListResponse.SessionModel.Sessions> getActiveSessionsListExcludingCurrentDevice() {
        return mActiveSessionsExcludingCurrentDevice;
    }

    public String getCurrentDeviceFingerPrint(){
        // Returns the empty string until a session list containing a current-device entry has been
        // parsed.
        return currentDeviceFP;
    }

    public void setAuthConfig(AuthConfig config) {
        // Requests sent after this call build their headers from the new config; requests already
        // dispatched keep the header maps they were given.
        mAuthConfig = config;
    }
}
