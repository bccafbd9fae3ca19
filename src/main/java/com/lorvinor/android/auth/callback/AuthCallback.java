package com.lorvinor.android.auth.callback;

import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;

/**
 * AuthManagerContract takes this listener wrapped in a WeakReference. The caller must keep a
 * strong reference, or the listener can be garbage-collected.
 */
public interface AuthCallback {

    /**
     * On successful authentication of the user, sends back the
     * {@link  AuthToken} with additional callback  message to the listener.
     *
     * @param token   user auth token
     * @param message callback message
     */
    void onSuccess(AuthToken token, String message);

    /**
     * When authentication fails for any reason, sends
     * back {@link AuthError} with additional callback  message for more detail of error.
     *
     * @param error   error type
     * @param message error details
     */
    void onFailure(AuthError error, String message);

}
