package com.lorvinor.networkinterface;

/**
 * Receives the results of createServerRequest, and is passed in weakly.
 */
public interface NetworkCallbackObject {
    void onSuccess(Object data, String reqType);


    void onFailure(Throwable error, String reqType);
}
