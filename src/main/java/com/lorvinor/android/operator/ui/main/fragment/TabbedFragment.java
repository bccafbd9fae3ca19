/*
 * Base for screens that show child fragments as swipeable pages under a row of tabs; subclasses
 * supply the pages, their count and their titles, and may choose the starting tab. onCreateView
 * inflates the layout, adds one tab per page title and links pager and tab host both ways: swipes
 * notify the tab host and tab taps move the pager. SectionsPagerAdapter builds the pages by
 * forwarding each call to the abstract methods.
 */
package com.lorvinor.android.operator.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.widget.MaterialTabHost;

public abstract class TabbedFragment extends BaseFragment {

    protected SectionsPagerAdapter mPagerAdapter;

    public MaterialTabHost mTabHost;

    public ViewPager mViewPager;

    public TabbedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tabbed, container, false);
        mTabHost = view.findViewById(android.R.id.tabhost);
        mViewPager = view.findViewById(R.id.pager);
        // The child fragment manager keeps the page fragments nested inside this fragment, so they
        // follow its lifecycle instead of the activity's.
        mPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // One tab is added per page in page order, so tab index i matches pager position i, which
        // the tab listener relies on when it calls setCurrentItem(tabId).
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            mTabHost.addTab(mPagerAdapter.getPageTitle(i));
        }

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(mTabHost);
        mTabHost.setOnTabChangeListener(new MaterialTabHost.OnTabChangeListener() {
            @Override
            public void onTabSelected(int tabId) {
                mViewPager.setCurrentItem(tabId);
            }
        });

        mViewPager.setCurrentItem(getDefaultTab());

        return view;
    }

    /**
     * Returns -1 before onCreateView has run, when there is no pager yet.
     */
    public int getCurrentItem(){
        if(mViewPager != null){
            return mViewPager.getCurrentItem();
        }
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Works only after onCreateView, because mTabHost is assigned there.
     */
    protected void setTitle(int tab, String title) {
        mTabHost.setTitle(tab, title);
    }

    public abstract Fragment getFragmentAt(int position);

    public abstract int getFragmentCount();

    public abstract CharSequence getTabTitle(int position);

    public int getDefaultTab() {
        return 0;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        @Override
        public int getCount() {
            return getFragmentCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitle(position);
        }
    }
}
