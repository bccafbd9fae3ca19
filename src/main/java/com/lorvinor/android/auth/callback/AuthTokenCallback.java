/*
 * Reports a call's typed result, or an integer error code with a message.
 */
package com.lorvinor.android.auth.callback;

public interface AuthTokenCallback<T> {

    void onSuccess(T authTokenResponseStringHashMap);

    void onFailure(int ec, String message);

}
