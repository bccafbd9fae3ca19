/*
 * Callback pair that receives either a response object or an error.
 */
package com.lorvinor.networkinterface;

public interface DataRequester {

    void onSuccess(Object response);

    void onFailure(Throwable error);
}
