/*
 * Receives either data or an error, each paired with a request id.
 */
package com.lorvinor.networkinterface;

public interface NetworkCallbackObject {
    void onSuccess(Object data, String requestId);


    void onFailure(Throwable error, String requestId);
}
