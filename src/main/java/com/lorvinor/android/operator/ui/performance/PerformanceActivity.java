/*
 * Hosts the performance screens: a tabbed overview fragment opened at a requested tab, plus driver
 * or car detail fragments that other fragments request through onFragmentChanged. A date picker in
 * the toolbar reports cached date-range changes, which are forwarded to the tabbed fragment.
 * mCurrentFragment records which screen is showing, and setToolBarTitle switches the toolbar
 * between the date picker and a driver or car header to match. Back presses use that state to
 * restore the overview toolbar before the fragment back stack is popped.
 */
package com.lorvinor.android.operator.ui.performance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.performance.fragment.CarPerformanceFragment;
import com.lorvinor.android.operator.ui.performance.fragment.DriverPerformanceFragment;
import com.lorvinor.android.operator.ui.performance.fragment.PerformanceBaseFragment;
import com.lorvinor.android.operator.ui.performance.fragment.PerformanceTabbedFragment;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.utils.ImageUtils;

public class PerformanceActivity extends LoggedInActivity implements PerformanceBaseFragment.OnFragmentChangedListener, DatePickerWidget.OnDateSelectionChangeListener {

    private static final String TAG = DLogger.makeLogTag("PerformanceActivity");
    private static final String TAG_PERFORMANCE_TABBED_FRAGMENT = "PerformanceTabbedFragment";
    DatePickerWidget mDatePickerWidget;
    Toolbar mToolbar;
    private PerformanceTabbedFragment mPerformanceTabbedFragment;
    /**
     * Code of the screen on show, compared with the PerformanceBaseFragment constants; it is -1
     * until onCreate runs.
     */
    private int mCurrentFragment = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        mToolbar = findViewById(R.id.toolbar);
        mDatePickerWidget = findViewById(R.id.datepicker_widget);
        mDatePickerWidget.setPrompt(mLocalisation.getString("check_details_for", R.string.check_details_for));
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        // The tab index defaults to 0 when absent and is passed to the tabbed fragment in a fresh
        // bundle rather than the full intent extras.
        int tabToOpen = getIntent().getIntExtra("tab_to_open", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("tab_to_open", tabToOpen);

        // Registers this activity as the date listener and subscribes the widget to the event bus;
        // onDestroy undoes both.
        prepareDatePicker();

        mPerformanceTabbedFragment = PerformanceTabbedFragment.newInstance();
        mPerformanceTabbedFragment.setArguments(bundle);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_fragment_container, mPerformanceTabbedFragment);
        // Unlike the detail screens, this replace is not added to the back stack, so the tabbed
        // fragment is the root that detail screens pop back to.
        fragmentTransaction.commitAllowingStateLoss();
        // Stores the tab index in the same field that onBackPressed compares with fragment codes.
        mCurrentFragment = tabToOpen;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes prepareDatePicker so the widget stops delivering date events to this activity.
        mDatePickerWidget.registerEventBus(false);
        mDatePickerWidget.clearDateSelectionChangeListener();
    }

    private void prepareDatePicker() {
        DLogger.i(TAG, "prepareView called");
        this.mDatePickerWidget.setDateSelectionChangeListener(this);
        this.mDatePickerWidget.registerEventBus(true);
    }

    @Override
    public void onFragmentChanged(int fragmentChange, Object extras) {
        // Each known code builds its fragment and switches the toolbar first. An unknown code
        // leaves nextFragment null, so no transaction happens and mCurrentFragment is unchanged.
        // extras must be a FleetDriver for the driver code and a FleetCar for the car code, or the
        // cast throws.
        Fragment nextFragment = null;
        switch (fragmentChange) {
            case PerformanceBaseFragment.PERFORMANCE_TABBED_FRAGMENT:
                nextFragment = PerformanceTabbedFragment.newInstance();
                setToolBarTitle(PerformanceBaseFragment.PERFORMANCE_TABBED_FRAGMENT, null);
                break;
            case PerformanceBaseFragment.PERFORMANCE_DRIVER_FRAGMENT:
                nextFragment = DriverPerformanceFragment.newInstance((FleetDriver) extras);
                setToolBarTitle(PerformanceBaseFragment.PERFORMANCE_DRIVER_FRAGMENT, extras);
                break;
            case PerformanceBaseFragment.PERFORMANCE_CAR_FRAGMENT:
                nextFragment = CarPerformanceFragment.newInstance((FleetCar) extras);
                setToolBarTitle(PerformanceBaseFragment.PERFORMANCE_CAR_FRAGMENT, extras);
        }
        onFragmentChange(nextFragment, fragmentChange);
    }

    private void onFragmentChange(Fragment nextFragment, int currentFragment) {
        if (nextFragment != null) {
            mCurrentFragment = currentFragment;
            FragmentManager fragmentManager = PerformanceActivity.this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_fragment_container, nextFragment);
            // Adding to the back stack lets super.onBackPressed pop a detail screen back to the
            // previous fragment.
            fragmentTransaction.addToBackStack(null);
            // The transaction is dropped while finishing, but mCurrentFragment has already been
            // updated.
            if (!this.isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Exactly one of the three toolbar sections stays visible for each known code. fragmentParams
     * is cast and read without a null check, so the detail codes need a non-null driver or car.
     */
    public void setToolBarTitle(int currentFragment, Object fragmentParams) {
        switch (currentFragment) {
            case PerformanceBaseFragment.PERFORMANCE_TABBED_FRAGMENT: {
                findViewById(R.id.rl_single_driver_toolbar).setVisibility(View.GONE);
                findViewById(R.id.datepicker_widget).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_single_car_toolbar).setVisibility(View.GONE);
                break;
            }
            case PerformanceBaseFragment.PERFORMANCE_DRIVER_FRAGMENT: {
                findViewById(R.id.rl_single_driver_toolbar).setVisibility(View.VISIBLE);
                findViewById(R.id.datepicker_widget).setVisibility(View.GONE);
                findViewById(R.id.rl_single_car_toolbar).setVisibility(View.GONE);

                FleetDriver fleetDriver = (FleetDriver) fragmentParams;
                TextView titleTV = findViewById(R.id.tv_driver_title);
                // An empty name leaves whatever title text was shown before in place.
                if (!TextUtils.isEmpty(fleetDriver.name)) {
                    titleTV.setText(fleetDriver.name.toUpperCase());
                }
                ImageView driverImageView = findViewById(R.id.iv_avatar);
                ImageUtils.loadCircularImage(this, fleetDriver.imageUrl, R.drawable.img_profile_driver, R.drawable.img_profile_driver, driverImageView, true);
                TextView driverRatingTV = findViewById(R.id.tv_rating);
                // Shows the score as returned, or the localised no_rating text when it is null.
                if (fleetDriver.getOlaScore() != null) {
                    driverRatingTV.setText(fleetDriver.getOlaScore());
                } else {
                    mLocalisation.setString(driverRatingTV, "no_rating");
                }
                break;
            }
            case PerformanceBaseFragment.PERFORMANCE_CAR_FRAGMENT: {
                findViewById(R.id.rl_single_driver_toolbar).setVisibility(View.GONE);
                findViewById(R.id.datepicker_widget).setVisibility(View.GONE);
                findViewById(R.id.rl_single_car_toolbar).setVisibility(View.VISIBLE);
                FleetCar fleetCar = (FleetCar) fragmentParams;
                TextView carTextView = findViewById(R.id.tv_model);
                carTextView.setText(fleetCar.model);
                TextView licenseTV = findViewById(R.id.tv_license);
                licenseTV.setText(String.valueOf(fleetCar.licenseNumber));
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the overview, handleBack takes over and the default back is skipped. On a driver or
        // car screen, the overview toolbar and state are restored, then super pops the back stack.
        // For any other value, the tabbed fragment may consume the press by returning true.
        if (mCurrentFragment == PerformanceBaseFragment.PERFORMANCE_TABBED_FRAGMENT) {
            handleBack();
            return;
        }

        if (isDetailedPerformanceScreen()) {
            setToolBarTitle(PerformanceBaseFragment.PERFORMANCE_TABBED_FRAGMENT, null);
            // Set before super pops the back stack, so the next back press on the overview reaches
            // handleBack.
            mCurrentFragment = PerformanceBaseFragment.PERFORMANCE_TABBED_FRAGMENT;
        } else if (mPerformanceTabbedFragment != null) {
            if (mPerformanceTabbedFragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDateSelectionChangeForCachedEvent(long startTimestamp, long endTimestamp) {
        // Only cached-event date changes reach the tabbed fragment; non-cached ones are ignored by
        // this activity.
        this.mPerformanceTabbedFragment.onDateRangeChange(startTimestamp, endTimestamp);
    }

    @Override
    public void onDateSelectionChangeForNonCachedEvent(long startTimestamp, long endTimestamp) {
        /**
         * No implementation required in PerformanceActivity.class
         */
    }

    /**
     * True only for the driver and car detail codes set in onFragmentChange.
     */
    private boolean isDetailedPerformanceScreen() {
        return mCurrentFragment == PerformanceBaseFragment.PERFORMANCE_DRIVER_FRAGMENT || mCurrentFragment == PerformanceBaseFragment.PERFORMANCE_CAR_FRAGMENT;
    }
}
