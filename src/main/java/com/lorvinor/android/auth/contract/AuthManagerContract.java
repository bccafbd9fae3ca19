package com.lorvinor.android.auth.contract;

import com.lorvinor.android.auth.callback.AuthCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * An login interface to handle authentication call
 */
public interface AuthManagerContract {

    /**
     * Set user data listener for authentication. Will get callback
     * on various stages of the authentication.
     *
     * @param callback listener for authentication callback.
     */
    void addChangeListener(WeakReference<AuthCallback> callback);


    /**
     * Remove the data change listener to unregister.
     *
     * @param callback listener for authentication callback.
     */
    void removeChangeListener(WeakReference<AuthCallback> callback);


    /**
     * Use the method to authenticate user. Will result in callback based on listeners.
     *
     * @param mobileNumber user phone number
     * @param diallingCode country dialling code
     * @param otp          user otp
     */
    void authenticate(String mobileNumber, String diallingCode, String otp);

    /**
     * Use the method to pre-authenticate user. Will result in callback based on listeners.
     *
     * @param mobileNumber user phone number
     * @param diallingCode country dialling code
     * @param authScheme   auth scheme, e.g. "OTP"
     * @param provider     provider, e.g. "Operator"
     */
    void preAuth(String mobileNumber, String diallingCode, String authScheme, String provider);

    /**
     * To know the status of user if is logged in user is valid and
     * auth logged in on device.
     *
     * @return whether the user is logged in or not.
     */
    boolean isLoggedIn();

    /**
     * Fetches the user's session list.
     */
    void getSessionList();

    /**
     * To refresh the auth access token and for renew the session
     */
    void refresh();

    /**
     * Calls the logout api.
     */
    void logout();

    /**
     * Calls the logout other sessions api.
     */
    void logoutOtherSessions();

    /**
     * Calls the logout all sessions api.
     */
    void logoutAllSessions();

    /**
     * Calls the logout selective sessions api.
     *
     * @param sessions - sessions to be destroyed
     */
    void logoutSelectiveSessions(List<String> sessions);


    /**
     * Authorizes the user based on the stored auth entry.
     */
    void authorize(boolean enablePhoneNumberAuthLogin);

    /**
     * Counterpart of NetworkContract.authenticateChildToken, which sends an
     * AuthenticateChildRequest and replies with an AuthenticateChildResponse. HeaderKeys also
     * defines X-Child-Token.
     */
    void authenticateChildToken(String childToken);

    /**
     * To Parse usecase specific error codes.
     *
     * @param ec      Error Code
     * @param message error message
     */
    void parseNetworkError(int ec, String message);

}
