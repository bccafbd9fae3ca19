/*
 * Generic result callback taking either an error code and message or a typed response.
 */
package com.lorvinor.npslibrary.callback;

public interface SurveyInteractionCallback<K> {
    void onFailure(int errorCode, String errorMessage);

    void onSuccess(K response);
}
