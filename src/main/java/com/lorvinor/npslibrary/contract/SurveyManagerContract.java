/*
 * Lets callers register and remove weakly held SurveyCallback listeners and request survey info
 * for a screen alias tag.
 */
package com.lorvinor.npslibrary.contract;

import com.lorvinor.npslibrary.callback.SurveyCallback;

import java.lang.ref.WeakReference;

public interface SurveyManagerContract {
    void addChangeListener(WeakReference<SurveyCallback> callback);

    void removeChangeListener(WeakReference<SurveyCallback> callback);

    void getSurveyInfo(String screenAliasTag);
}
