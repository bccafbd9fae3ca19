/*
 * Lets a tabbed fragment report refreshes, a last-updated time and tab title changes to a
 * listener.
 */
package com.lorvinor.android.operator.listeners;

public interface TabbedFragmentListener {

    void onTabRefreshed();

    void onLastUpdatedTime(long time);

    void onTabTitleChange(int position, String title);
}
