/*
 * Hosts the driver and car performance tabs in one tabbed screen. It builds both child fragments
 * in onCreate, passing itself as their title listener, forwards each date range change to both
 * tabs, and applies the title each tab sends. Back presses go to whichever tab is current.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.OnBackPressedListener;
import com.lorvinor.android.operator.listeners.TabbedFragmentListener;
import com.lorvinor.android.operator.ui.main.fragment.TabbedFragment;
import com.lorvinor.android.operator.ui.performance.OnDateRangeChangeListener;

public class PerformanceTabbedFragment extends TabbedFragment implements OnDateRangeChangeListener, TabbedFragmentListener, OnBackPressedListener {
    private PerformanceTabDriverFragment mPerformanceTabDriverFragment;
    private PerformanceTabCarFragment mPerformanceTabCarFragment;
    /**
     * Localised tab names built in onCreate; getFragmentCount and getTabTitle need onCreate to
     * have run.
     */
    private String[] TAB_TITLES_RES_ID;
    private int mDefaultTab;

    public static PerformanceTabbedFragment newInstance() {
        return new PerformanceTabbedFragment();
    }

    @Override
    public int getFragmentCount() {
        return TAB_TITLES_RES_ID.length;
    }

    @Override
    public CharSequence getTabTitle(int position) {
        return TAB_TITLES_RES_ID[position];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAB_TITLES_RES_ID = new String[]{mLocalisation.getString("tab_name_drivers", R.string.tab_name_drivers), mLocalisation.getString("tab_name_cars", R.string.tab_name_cars)};
        mPerformanceTabDriverFragment = PerformanceTabDriverFragment.newInstance(this);
        mPerformanceTabCarFragment = PerformanceTabCarFragment.newInstance(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to the driver tab. With no arguments at all the field stays
            // at the int default 0.
            mDefaultTab = arguments.getInt("tab_to_open", PerformanceBaseFragment.PERFORMANCE_TAB_DRIVER_FRAGMENT);
        }
    }

    @Override
    public void onDateRangeChange(long startDate, long endDate) {
        // Both tabs reload for the same range, car first and then driver.
        mPerformanceTabCarFragment.onDateRangeChange(startDate, endDate);
        mPerformanceTabDriverFragment.onDateRangeChange(startDate, endDate);
    }

    @Override
    public void onTabRefreshed() {

    }

    @Override
    public void onLastUpdatedTime(long time) {

    }

    @Override
    public void onTabTitleChange(int tabIndex, String title) {
        // Child tabs call this to show counts, for example "Drivers 03", in the tab strip.
        setTitle(tabIndex, title);
    }

    @Override
    protected String getScreenName() {
        return "Performance Tabbed";
    }

    @Override
    public boolean onBackPressed() {
        // instanceof already rejects null. A current tab that is not an OnBackPressedListener
        // leaves the back press unhandled.
        Fragment currentFragment = getFragmentAt(getCurrentItem());
        if (currentFragment !=  null &&
                currentFragment instanceof OnBackPressedListener) {
            return ((OnBackPressedListener) currentFragment).onBackPressed();
        }
        return false;
    }

    @Override
    public int getDefaultTab() {
        return mDefaultTab;
    }

    @Override
    public Fragment getFragmentAt(int position) {
        // Any position other than the two tab constants returns null.
        switch (position) {
            case PerformanceBaseFragment.PERFORMANCE_TAB_DRIVER_FRAGMENT:
                return mPerformanceTabDriverFragment;
            case PerformanceBaseFragment.PERFORMANCE_TAB_CAR_FRAGMENT:
                return mPerformanceTabCarFragment;
        }
        return null;
    }

    @Override
    protected String getScreenId() {
        return "Performance";
    }
}
