/*
 * Builds a three-tab host for a driver's performance, quality-score and training screens. onCreate
 * fills the localized tab titles and creates one instance of each child fragment, and these
 * overrides then supply count, titles and pages to the TabbedFragment base, so onCreate has to run
 * before any of them. Whichever child is requested gets this host's own arguments. The order of
 * the title array has to match the cases in getFragmentAt.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.TabbedFragmentListener;
import com.lorvinor.android.operator.ui.main.fragment.TabbedFragment;
import com.lorvinor.android.operator.ui.widget.CustomViewPager;

public class DriverPerformanceDetailsTabbedFragment extends TabbedFragment implements TabbedFragmentListener {
    /**
     * Tab titles in display order. The array's length sets the tab count, so it has to stay in
     * step with the cases of getFragmentAt.
     */
    private String[] TAB_TITLES_RES_ID;

    /**
     * Each child is created once in onCreate and then returned on every getFragmentAt call for its
     * position.
     */
    private DriverPerformanceDetailFragment mDriverPerformanceDetailsFragment;
    private DriverTrainingDetailFragment mDriverTrainingDetailFragment;
    private DriverQualityFragment mDriverQualityFragment;

    public DriverPerformanceDetailsTabbedFragment() {
        // required empty constructor
    }

    public static DriverPerformanceDetailsTabbedFragment newInstance(String param1, String param2) {
        return new DriverPerformanceDetailsTabbedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAB_TITLES_RES_ID = new String[]{
                mLocalisation.getString("performance", R.string.performance),
                mLocalisation.getString("ola_score", R.string.ola_score),
                mLocalisation.getString("training", R.string.training)
        };
        mDriverPerformanceDetailsFragment = DriverPerformanceDetailFragment.newInstance();
        mDriverTrainingDetailFragment = DriverTrainingDetailFragment.newInstance();
        mDriverQualityFragment = DriverQualityFragment.newInstance();
    }

    /**
     * Casts the base class's pager to CustomViewPager and turns paging off each time the screen
     * resumes. The cast throws if the pager is of any other type.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CustomViewPager) mViewPager).setPagingEnabled(false);
    }

    @Override
    public Fragment getFragmentAt(int position) {
        // When arguments are present, they are set on the chosen child on every request, so each
        // child reads the same bundle as this host. DriverQualityFragment, for example, reads its
        // driver from it.
        Bundle args = getArguments();
        switch (position) {
            case 0:
                if (args != null) {
                    mDriverPerformanceDetailsFragment.setArguments(args);
                }
                return mDriverPerformanceDetailsFragment;
            case 1:
                if (args != null) {
                    mDriverQualityFragment.setArguments(args);
                }
                return mDriverQualityFragment;
            case 2:
                if (args != null) {
                    mDriverTrainingDetailFragment.setArguments(args);
                }
                return mDriverTrainingDetailFragment;
            // Any position outside 0..2 falls back to the performance page.
            default:
                if (args != null) {
                    mDriverPerformanceDetailsFragment.setArguments(args);
                }
                return mDriverPerformanceDetailsFragment;
        }
    }

    @Override
    public int getFragmentCount() {
        // This is three, from the titles built in onCreate. Called before onCreate, the array
        // would still be null.
        return TAB_TITLES_RES_ID.length;
    }

    @Override
    public CharSequence getTabTitle(int position) {
        return TAB_TITLES_RES_ID[position];
    }

    @Override
    protected String getScreenId() {
        return "PerformanceDetails";
    }

    @Override
    protected String getScreenName() {
        return "Performance Details Tabbed";
    }

    /**
     * These listener callbacks have empty bodies, so tab title, update-time and refresh events
     * change nothing on this screen.
     */
    @Override
    public void onTabTitleChange(int tab, String tabTitle) {

    }

    @Override
    public void onLastUpdatedTime(long updatedTime) {

    }

    @Override
    public void onTabRefreshed() {

    }
}
