/*
 * Declares the Retrofit endpoints for the v2 OAuth service: preauth, authentication of a user or a
 * child account, token refresh, logout, and listing or deleting sessions. Each method returns an
 * unexecuted Call, and every header, including Content-Type, is supplied by the caller. The
 * request id goes into X-Request-Key whether the parameter is named requestKey or requestId. Most
 * calls carry an access token, while refresh carries the refresh token instead and preauth carries
 * device, license, client and OS identifiers.
 */
package com.lorvinor.android.operator.network.auth;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * Has no leading slash, so Retrofit resolves each path against the configured base URL's path
     * instead of replacing it.
     */
    String AUTH_API_BASE_URL = "oauth/api/v2";

    /**
     * Child authentication is the only call that needs both the parent's access token and a child
     * token.
     */
    @POST(AUTH_API_BASE_URL + "/sd/auth/authenticate")
    Call<AuthenticateChildResponse> authenticateChild(
            @Header("X-Access-token") String accessToken,
            @Header("X-Child-Token") String childToken,
            @Header("X-Request-Key") String requestId,
            @Header("Content-Type") String contentType,
            @Body AuthenticateChildRequest authenticateChildRequest
    );

    @POST(AUTH_API_BASE_URL + "/hb/auth/authenticate")
    Call<AuthResponse> authenticate(
            @Header("X-Request-Key") String requestKey,
            @Header("X-Access-token") String accessToken,
            @Header("Content-Type") String contentType,
            @Body AuthRequest authRequest
    );

    /**
     * Refresh has no body and no access token; the refresh token header alone identifies the
     * session.
     */
    @POST(AUTH_API_BASE_URL + "/hb/tokens/refresh")
    Call<RefreshResponse> refresh(
            @Header("X-Request-Key") String requestKey,
            @Header("X-Refresh-token") String refreshToken,
            @Header("Content-Type") String contentType
    );

    /**
     * Logout sends no body; the session is picked out by the transaction key and access token.
     */
    @POST(AUTH_API_BASE_URL + "/hb/tokens/logout")
    Call<LogoutResponse> logout(
            @Header("X-Transaction-Key") String key,
            @Header("X-Request-Key") String requestKey,
            @Header("X-Access-token") String accessToken,
            @Header("Content-Type") String contentType
    );

    /**
     * Preauth is the only call here without a token, so it can run before any login.
     */
    @POST(AUTH_API_BASE_URL + "/hb/auth/preauth")
    Call<PreAuthResponse> preAuth(
            @Header("X-Transaction-Key") String transactionKey,
            @Header("X-Request-Key") String requestKey,
            @Header("X-Device-Info") String deviceInfo,
            @Header("X-Application-License-Key") String applicationLicenseKey,
            @Header("X-Client-Id") String clientId,
            @Header("Content-Type") String contentType,
            @Header("X-Os-Id") String osId,
            @Body PreAuthRequest preAuthRequest
    );

    @GET(AUTH_API_BASE_URL + "/sessions/list")
    Call<SessionListResponse> getSessionsList(
            @Header("X-Access-token") String accessToken,
            @Header("X-Request-Key") String requestId,
            @Header("Content-Type") String contentType
    );

    @DELETE(AUTH_API_BASE_URL + "/sessions/delete/all")
    Call<LogoutAllSessionsResponse> deleteAllSessions(
            @Header("X-Access-token") String accessToken,
            @Header("X-Request-Key") String requestId,
            @Header("Content-Type") String contentType
    );

    @DELETE(AUTH_API_BASE_URL + "/sessions/delete/other")
    Call<LogoutOtherSessionsResponse> deleteOtherSessions(
            @Header("X-Access-token") String accessToken,
            @Header("X-Request-Key") String requestId,
            @Header("Content-Type") String contentType
    );

    @HTTP(method = "DELETE", path = AUTH_API_BASE_URL + "/sessions/bulk/all", hasBody = true)
    Call<LogoutSelectiveSessionsResponse> deleteSelectiveSessions(
            @Header("X-Access-token") String accessToken,
            @Header("X-Request-Key") String requestId,
            @Header("Content-Type") String contentType,
            @Body List<String> clientIds
    );
}
