/*
 * Receives requests to close the survey screen or reload its page.
 */
package com.lorvinor.npslibrary.callback;

public interface SurveyFinishListener {
    void onClose();

    void onPageReload();
}
