/*
 * Callback for fetching the navigation drawer list, with one method for success and one for
 * failure.
 */
package com.lorvinor.android.operator.listeners;

public interface NavDrawerListListener {
    void onNavDrawerListFetchSuccess();

    void onNavDrawerListFetchFailed();
}
