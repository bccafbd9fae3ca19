/*
 * Shows shifts as a pager of day pages, where page CURRENT_DAY_INDEX is today and every other page
 * lies that many days before or after it. onCreateView builds the pager and picks the first page:
 * today, or the day of an epoch time passed in the arguments. Page events go to the child
 * TimelineViewFragment cached by the inner adapter. onPageSelected also retitles the action bar
 * and invalidates the options menu, whose back-to-today shortcut exists only off today's page. A
 * floating button opens AddEditShiftActivity in add mode, and a tutorial dialog appears on view
 * creation until the user confirms it.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.duty.AddEditShiftActivity;
import com.lorvinor.android.operator.utils.ShiftTimeLineUtils;

import java.util.Calendar;

public class ShiftTimelineFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Log tag
     */
    private static final String TAG = DLogger.makeLogTag("ShiftTimelineFragment");

    /**
     * ViewPager holding the timeline view fragments.
     */
    private ViewPager mViewPager;

    /**
     * Created in onCreateView with the child fragment manager, so the day pages belong to this
     * fragment rather than to the activity.
     */
    private TimelineViewFragmentPagerAdapter mPagerAdapter;

    public static final String INTENT_EPOCH_TIME_PARAM = "intent_epoch_time_param";

    /**
     * Epoch time passed in the fragment arguments.
     */
    private long mEpochTimeParam;

    /**
     * Static, so it is shared by every instance. It is cleared on both attach and detach, so a
     * value set during one attachment does not carry into the next.
     */
    public static Pair<Integer, Integer> sOffsetPosition;

    /**
     * Today shortcut from the options menu. It stays null until onCreateOptionsMenu inflates the
     * menu on a page other than today's.
     */
    private TextView mTodayTV;

    /**
     * Creates a new instance of the ShiftTimelineFragment
     *
     * @return ShiftTimelineFragment
     */
    public static ShiftTimelineFragment newInstance() {
        return new ShiftTimelineFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sOffsetPosition = null;
    }

    @Override
    public void onDetach() {
        sOffsetPosition = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shift_timeline, container, false);
        mViewPager = view.findViewById(R.id.viewpager_timeline);
        // Registered before setCurrentItem, so moving to the starting page reports onPageSelected
        // here, which sets the title. At that point the child pages may not be cached yet, which
        // is why the callbacks check for null.
        mViewPager.addOnPageChangeListener(this);
        mPagerAdapter = new TimelineViewFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps one page on each side of the current one alive, so the adapter's cache normally
        // holds up to three pages.
        mViewPager.setOffscreenPageLimit(1);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key or missing arguments leave 0, which opens the pager on today.
            mEpochTimeParam = bundle.getLong(INTENT_EPOCH_TIME_PARAM, 0);
        }
        if (mEpochTimeParam <= 0) {//Fragment launched normally
            mViewPager.setCurrentItem(ShiftTimeLineUtils.CURRENT_DAY_INDEX);
        } else {
            // The argument is read as milliseconds. The offset is today minus the target in days,
            // so a time two days back gives page CURRENT_DAY_INDEX - 2, and a future day gives a
            // negative offset and a later page.
            int offset = getOffsetFromToday(mEpochTimeParam);
            mViewPager.setCurrentItem(ShiftTimeLineUtils.CURRENT_DAY_INDEX - offset);
        }
        view.findViewById(R.id.fab_shift_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two extras tell the add screen that it was opened in add mode from this button.
                Intent addShiftIntent = new Intent(getActivity(), AddEditShiftActivity.class);
                addShiftIntent.putExtra("launch_mode", "add");
                addShiftIntent.putExtra("launch_from_fab_button", true);
                startActivity(addShiftIntent);
            }
        });
        return view;
    }

    /**
     * Return the day offset from today given an epoch time.
     */
    private int getOffsetFromToday(long epochTime) {
        // Both calendars use the default time zone, so days are counted on the device's local
        // calendar.
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(epochTime);
        for (Calendar c : new Calendar[]{today, target}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        long offsetInMillis = today.getTimeInMillis() - target.getTimeInMillis();
        // Both times are at the start of their calendar day, so the difference is whole days.
        // Rounding absorbs the 23 or 25 hour days of daylight saving changes.
        return (int) Math.round(offsetInMillis / (60 * 60 * 24 * 1000.0));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        DLogger.i(TAG, "onPage scrolled");
        // Forwarded only when that page's fragment is cached. Before instantiation the event is
        // dropped.
        TimelineViewFragment timelineViewFragment = mPagerAdapter.getRegisteredFragment(position);
        if (timelineViewFragment != null) {
            timelineViewFragment.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Rebuilds the options menu so the today shortcut appears or disappears with the page.
        getActivity().invalidateOptionsMenu();
        TimelineViewFragment timelineViewFragment = mPagerAdapter.getRegisteredFragment(position);
        if (timelineViewFragment != null) {
            timelineViewFragment.onPageSelected(position);
        }
        //Set current page title
        long millis = System.currentTimeMillis() + (position - ShiftTimeLineUtils.CURRENT_DAY_INDEX) * 86400000L;
        // The shown day comes from moving the current instant by whole days of 86,400,000 ms.
        // Position CURRENT_DAY_INDEX + 3 gives now plus three days, with the time of day kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar.MONTH is zero-based, and DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        // Both are passed unchanged to the ShiftTimeLineUtils lookups.
        String monthName = ShiftTimeLineUtils.getMonthForInt(calendar.get(Calendar.MONTH));
        int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        String day = ShiftTimeLineUtils.getWeekForInt(calendar.get(Calendar.DAY_OF_WEEK));
        // Today's page puts the localised today word in place of the weekday name. Every other
        // page shows weekday, day number and month.
        if (position == ShiftTimeLineUtils.CURRENT_DAY_INDEX) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                    mLocalisation.getString("today", R.string.today) + ", " + dayInt + " " + monthName);
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                    day + ", " + dayInt + " " + monthName);
        }
    }

    /**
     * Returns a new fragment instance for the given position in the view pager.
     *
     * @param position int position in the view pager
     * @return TimelineViewFragment
     */
    public TimelineViewFragment getFragmentAt(int position) {
        // The adapter calls this only when no fragment exists yet for that position. The new page
        // receives its index and works out its day from it.
        return TimelineViewFragment.newInstance(position);
    }

    /**
     * The adapter returning fragments for each day and implementing the scroll next listener
     */
    public class TimelineViewFragmentPagerAdapter extends FragmentPagerAdapter implements TimelineViewFragment.ScrollNextListener {

        /**
         * Cached instances of the fragments in the adapter.
         */
        SparseArray<TimelineViewFragment> registeredFragments = new SparseArray<>();

        public TimelineViewFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call returns the fragment the manager already holds for this position when
            // there is one, such as after recreation. The listener and cache entry are therefore
            // set on whichever instance is live.
            TimelineViewFragment fragment = (TimelineViewFragment) super.instantiateItem(container, position);
            fragment.setScrollNextListener(this);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before the super call so the cache does not point at a page the pager has
            // released.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public TimelineViewFragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

        @Override
        public void scrollNext(int pageScrolled) {
            // A child page calls this with a page index, and the matching page, if it is alive, is
            // told to smooth-scroll.
            TimelineViewFragment timelineViewFragment = getRegisteredFragment(pageScrolled);
            if (timelineViewFragment != null) {
                timelineViewFragment.onSmoothScroll();
            }
        }

        /**
         * No of pages for which fragments needs to be shown.
         */
        @Override
        public int getCount() {
            // Every page's date is computed relative to CURRENT_DAY_INDEX, so that index must stay
            // within the pages. 3197 pages end on 31 Dec 2024; from then on today is the middle page.
            return Math.max(ShiftTimeLineUtils.TOTAL_NUMBER_PAGES, 2 * ShiftTimeLineUtils.CURRENT_DAY_INDEX + 1);
        }

        /**
         * Returns the cache itself rather than a copy, so changes made by callers affect the
         * adapter.
         */
        public SparseArray<TimelineViewFragment> getRegisteredFragments() {
            return registeredFragments;
        }
    }

    /**
     * Shows the shift tutorial dialog until the user confirms it.
     */
    protected void showShiftTutorial() {
        // The dialog appears only while the activity is not finishing and the preference still
        // asks for the tutorial.
        if (isActivityNotFinishing()) {
            final PartnerSharedPreference pref = PartnerSharedPreference.getInstance(getActivity());
            if (pref.showShiftTutorial()) {
                // Alert Dialog configuration
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialogTheme);
                builder.setTitle(mLocalisation.getString("tutorial_title", R.string.tutorial_title));
                builder.setMessage(mLocalisation.getString("tutorial_body", R.string.tutorial_body));

                // Button configuration
                builder.setPositiveButton(mLocalisation.getString("yes", R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog cannot be cancelled, so this button is the only way
                                // out, and pressing it records the tutorial as seen. Until then
                                // the dialog returns on each view creation.
                                pref.updateShiftTutorial();
                                dialog.dismiss();
                            }
                        });
                // Dialog launch
                builder.setCancelable(false).show();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showShiftTutorial();
        // Hides a today shortcut left from an earlier menu when the view is rebuilt on today's
        // page.
        if (mTodayTV != null && mViewPager.getCurrentItem() == ShiftTimeLineUtils.CURRENT_DAY_INDEX) {
            mTodayTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated only off today's page and stays empty on it. onPageSelected
        // invalidates it on every page change, so this check runs again each time.
        if (mViewPager != null && mViewPager.getCurrentItem() != ShiftTimeLineUtils.CURRENT_DAY_INDEX) {
            inflater.inflate(R.menu.menu_shift, menu);
            MenuItem item = menu.findItem(R.id.action_shift_today);
            View todayActionView = MenuItemCompat.getActionView(item);
            if (todayActionView != null) {
                mTodayTV = todayActionView.findViewById(R.id.tv_today);
                mLocalisation.setString(mTodayTV, "today");
                if (mTodayTV != null) {
                    mTodayTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Jumps back to today's page, which fires onPageSelected again and
                            // drops the shortcut from the rebuilt menu.
                            mViewPager.setCurrentItem(ShiftTimeLineUtils.CURRENT_DAY_INDEX);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected String getScreenId() {
        return "Shift";
    }

    @Override
    protected String getScreenName() {
        return "Shift Timeline";
    }
}
