/*
 * Network layer behind the auth flow. Each call takes the endpoint URL and a header map built by
 * the caller, plus a request body where the operation needs one. Results come back only through an
 * AuthTokenCallback typed to that call's response model, and nothing is returned directly.
 * Failures arrive as an integer code with a message, which can be compared against ErrorCodes.
 */
package com.lorvinor.android.auth.contract;

import com.lorvinor.android.auth.callback.AuthTokenCallback;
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

import java.util.List;
import java.util.Map;

public interface NetworkContract {

    void authenticate(AuthTokenCallback<AuthResponse> authTokenCallback, String url, Map<String, String> headerMap, AuthRequest userAuthRequest);

    void refreshAuth(AuthTokenCallback<RefreshResponse> authTokenCallback, String url, Map<String, String> headerMap);

    void logoutOtherSessions(AuthTokenCallback<LogoutOtherSessionsResponse> authTokenCallback, String url, Map<String, String> headerMap);

    void logoutAllSessions(AuthTokenCallback<LogoutAllSessionsResponse> authTokenCallback, String url, Map<String, String> headerMap);

    /**
     * This is the only logout variant that takes an explicit list of session ids; the other logout
     * calls take none.
     */
    void logoutSelectiveSessions(AuthTokenCallback<LogoutSelectiveSessionsResponse> authTokenCallback, String url, Map<String, String> headerMap, List<String> sessionIds);

    void logout(AuthTokenCallback<LogoutResponse> authTokenCallback, String url, Map<String, String> headerMap);

    void getSessionList(AuthTokenCallback<SessionListResponse> authTokenCallback, String url, Map<String, String> headerMap);

    void preAuth(AuthTokenCallback<PreAuthResponse> authTokenCallback, String url, Map<String, String> headerMap, PreAuthRequest preAuthRequest);

    void authenticateChildToken(AuthTokenCallback<AuthenticateChildResponse> authTokenCallback, String url, Map<String, String> headerMap,
                                AuthenticateChildRequest authenticateChildRequest);

    /**
     * This is the only member with no callback, URL or headers, and what it stops is left to the
     * implementation.
     */
    void clearAllRequests();
}
