/*
 * Callback for loading operator preferences, with one method for success and one for failure.
 */
package com.lorvinor.android.operator.listeners;

public interface OperatorPreferenceListener {
    void onOperatorPreferenceSuccess();

    void onOperatorPreferenceFailed();
}
