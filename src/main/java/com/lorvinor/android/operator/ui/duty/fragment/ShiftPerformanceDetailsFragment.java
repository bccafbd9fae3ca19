/*
 * Shows one shift's details: the car, the actual driver, a proxy driver, the assigned schedule and
 * the completed session, plus the ride count and on-duty time. newInstance parcels a
 * ShiftPerformanceData into the arguments, and onCreate unparcels it into mPerformanceData.
 * onCreateView binds the view fields and then hands that object to populateUI, which fills each
 * section or hides it. Every time value is read as epoch seconds, and durations are printed as
 * whole hours and minutes.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.duty.performance.ShiftPerformanceData;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ImageUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ShiftPerformanceDetailsFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the data and onCreate reads it back, so both must use
     * this same constant.
     */
    private static final String PARAM_SHIFT_PERFORMANCE_DATA = "param_shift_performance_data";
    /**
     * These view fields are assigned in onCreateView from the inflated layout, and populateUI
     * writes into them, so they must be bound before it runs.
     */
    TextView mCar;
    private View root;
    ImageView mCarIcon;
    TextView mCarModel;
    RelativeLayout mActualDriverLayout;
    RelativeLayout mProxyDriverLayout;
    RelativeLayout mAssignedShiftSummaryLayout;
    RelativeLayout mCompletedShiftSummaryLayout;
    TextView mRidesCountTv;
    TextView mOnDutyTv;
    TextView mDriverAndSchedule;
    /**
     * Set only in onCreate from the arguments, and read once per view creation by populateUI.
     */
    private ShiftPerformanceData mPerformanceData;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Passing the data in the arguments Bundle rather than a constructor lets the framework
     * restore it when it recreates the fragment.
     */
    public static ShiftPerformanceDetailsFragment newInstance(ShiftPerformanceData performanceData) {
        ShiftPerformanceDetailsFragment fragment = new ShiftPerformanceDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_SHIFT_PERFORMANCE_DATA, performanceData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPerformanceData keeps its current value, which is null on a fresh
        // instance.
        if (getArguments() != null) {
            mPerformanceData = getArguments().getParcelable(PARAM_SHIFT_PERFORMANCE_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        root = inflater.inflate(R.layout.fragment_shift_performance, container, false);
        mCarIcon = root.findViewById(R.id.iv_car_icon);
        mCar = root.findViewById(R.id.tv_duty_car);
        mCarModel = root.findViewById(R.id.tv_duty_car_model);
        mProxyDriverLayout = root.findViewById(R.id.proxy_driver);
        mActualDriverLayout = root.findViewById(R.id.actual_driver);
        mAssignedShiftSummaryLayout = root.findViewById(R.id.assigned_shift_summary);
        mCompletedShiftSummaryLayout = root.findViewById(R.id.completed_shift_summary);
        mRidesCountTv = root.findViewById(R.id.tv_rides_count);
        mOnDutyTv = root.findViewById(R.id.tv_onDuty);
        mDriverAndSchedule = root.findViewById(R.id.driver_and_schedule);
        // Runs after every lookup above because populateUI writes straight into those fields. It
        // runs on each view creation, so a view rebuilt from the back stack binds the same data
        // again.
        populateUI(mPerformanceData);
        return root;
    }

    /**
     * Fills the sections in order: car, actual driver, proxy driver, assigned schedule, completed
     * session, rides and on-duty time. A section with no data is hidden or put into its empty
     * state. Expects a non-null data object with a non-null car.
     */
    private void populateUI(ShiftPerformanceData performanceData) {
        mLocalisation.setString(mDriverAndSchedule, "driver_and_schedule");
        mCar.setText(performanceData.car.licenseNumber);
        mCarModel.setText(performanceData.car.model);
        mCarIcon.setImageResource(ImageUtils.getIconForCarCategory(performanceData.car.categoryAliasName));

        // Looked up outside the if because the proxy branch below may later strike through the
        // text of this view.
        TextView actualDriverName = mActualDriverLayout.findViewById(R.id.tv_driver);
        if (performanceData.actualDriver != null) {
            // The name is set as spannable text. The proxy step copies it into a SpannableString
            // to strike it.
            actualDriverName.setText(performanceData.actualDriver.name, TextView.BufferType.SPANNABLE);
            ImageView imageView = mActualDriverLayout.findViewById(R.id.iv_driver_icon);
            // With no image URL the layout's own drawable stays. Otherwise the image loads in
            // circular form, with the profile drawable passed for both fallback slots.
            if (!TextUtils.isEmpty(performanceData.actualDriver.imageUrl)) {
                ImageUtils.loadCircularImage(getActivity(), performanceData.actualDriver.imageUrl, R.drawable.img_profile_driver, R.drawable.img_profile_driver, imageView, true);
            }
            TextView rating = mActualDriverLayout.findViewById(R.id.tv_driver_rating);
            // A null score falls back to the no_rating resource string.
            rating.setText(performanceData.actualDriver.getOlaScore() != null ? performanceData.actualDriver.getOlaScore() : getString(R.string.no_rating));
        } else {
            // Without an actual driver its whole layout is hidden.
            mActualDriverLayout.setVisibility(View.GONE);
        }

        if (performanceData.proxyDriver != null) {
            // The proxy layout shows when there is no actual driver, or when isSameDriver says the
            // proxy's sugarId belongs to someone else. This keeps one person from appearing in
            // both rows.
            if (performanceData.actualDriver == null || !performanceData.actualDriver.isSameDriver(performanceData.proxyDriver.sugarId)) {
                mProxyDriverLayout.setVisibility(View.VISIBLE);
                FleetDriver driver = performanceData.proxyDriver;
                TextView driverName = mProxyDriverLayout.findViewById(R.id.tv_driver);
                // TextUtils.isEmpty is true for null as well as "", so both cases show the
                // localised no_name text.
                if (TextUtils.isEmpty(driver.name))
                    driverName.setText(mLocalisation.getString("no_name", R.string.no_name));
                else
                    driverName.setText(driver.name);
                ImageView imageView = mProxyDriverLayout.findViewById(R.id.iv_driver_icon);
                if (!TextUtils.isEmpty(driver.imageUrl)) {
                    ImageUtils.loadCircularImage(getActivity(), driver.imageUrl, R.drawable.img_profile_driver, R.drawable.img_profile_driver, imageView, true);
                }
                TextView driverRating = mProxyDriverLayout.findViewById(R.id.tv_driver_rating);
                // A null score shows the localised no_rating text instead.
                if (driver.getOlaScore() != null) {
                    driverRating.setText(driver.getOlaScore());
                } else {
                    driverRating.setText(mLocalisation.getString("no_rating", R.string.no_rating));
                }
                // Strikes the actual driver only when both exist and their sugarIds differ,
                // ignoring case. The span length comes from the text currently set on this view.
                if (performanceData.actualDriver != null && !performanceData.proxyDriver.sugarId.equalsIgnoreCase(performanceData.actualDriver.sugarId)) {
                    //Strike through actual driver name
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    Spannable spannable = new SpannableString(actualDriverName.getText());
                    spannable.setSpan(strikethroughSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    actualDriverName.setText(spannable);
                }
            } else {
                mProxyDriverLayout.setVisibility(View.GONE);
            }
        } else {
            mProxyDriverLayout.setVisibility(View.GONE);
        }
        // The assigned section needs both a schedule and its id. If either is missing, the section
        // is hidden.
        if (performanceData.schedule != null && performanceData.schedule.id != null) {
            ImageView shiftTime = mAssignedShiftSummaryLayout.findViewById(R.id.iv_shift_time);
            shiftTime.setImageResource(R.drawable.ic_shift_start_time);
            TextView summary = mAssignedShiftSummaryLayout.findViewById(R.id.tv_shift_summary);
            // Effective times are epoch seconds. For example, a start of 1000 and an end of 10000
            // give 9000 s, so hours = 2 and minutes = (9000 - 7200) / 60 = 30. The int casts drop
            // any leftover seconds.
            float duration = performanceData.schedule.effectiveEndTime - performanceData.schedule.effectiveStartTime;
            int hours = (int) (duration / 3600);
            int minutes = (int) ((duration - (hours * 3600)) / 60);
            // The label is a format string that takes hours and then minutes as integers.
            summary.setText(String.format(mLocalisation.getString("shift_summary_label", R.string.shift_summary_label), hours, minutes));
            summary = mAssignedShiftSummaryLayout.findViewById(R.id.tv_shift_from_date);
            // Seconds become milliseconds for Date. Each end of the shift is printed twice, once
            // with a weekday-and-date pattern and once with a 12-hour clock pattern.
            summary.setText(DateUtils.format(new Date(TimeUnit.SECONDS.toMillis(performanceData.schedule.effectiveStartTime)), "EEEE, dd MMM"));
            summary = mAssignedShiftSummaryLayout.findViewById(R.id.tv_shift_from_time);
            summary.setText(DateUtils.format(new Date(TimeUnit.SECONDS.toMillis(performanceData.schedule.effectiveStartTime)), "hh:mm a"));
            summary = mAssignedShiftSummaryLayout.findViewById(R.id.tv_shift_to_date);
            summary.setText(DateUtils.format(new Date(TimeUnit.SECONDS.toMillis(performanceData.schedule.effectiveEndTime)), "EEEE, dd MMM"));
            summary = mAssignedShiftSummaryLayout.findViewById(R.id.tv_shift_to_time);
            summary.setText(DateUtils.format(new Date(TimeUnit.SECONDS.toMillis(performanceData.schedule.effectiveEndTime)), "hh:mm a"));
        } else {
            mAssignedShiftSummaryLayout.setVisibility(View.GONE);
        }
        // Every completed-section view is looked up first because both branches below touch them.
        TextView completedSummary = mCompletedShiftSummaryLayout.findViewById(R.id.tv_shift_summary);
        TextView completedFromDate = mCompletedShiftSummaryLayout.findViewById(R.id.tv_shift_from_date);
        TextView completedFromTime = mCompletedShiftSummaryLayout.findViewById(R.id.tv_shift_from_time);
        TextView completedToDate = mCompletedShiftSummaryLayout.findViewById(R.id.tv_shift_to_date);
        TextView completedToTime = mCompletedShiftSummaryLayout.findViewById(R.id.tv_shift_to_time);
        TextView completedLabelFrom = mCompletedShiftSummaryLayout.findViewById(R.id.label_from);
        TextView completedLabelTo = mCompletedShiftSummaryLayout.findViewById(R.id.label_to);
        TextView completedFromUnperformed = mCompletedShiftSummaryLayout.findViewById(R.id.tv_shift_summary_unperformed);
        if (performanceData.performanceData != null) {
            // from and to are epoch seconds. A 3725 s session gives 1 h and (3725 - 3600) / 60 = 2
            // min.
            long durationCompletedSeconds = performanceData.performanceData.to - performanceData.performanceData.from;
            int hoursCompleted = (int) (durationCompletedSeconds / 3600);
            int minutesCompleted = (int) ((durationCompletedSeconds - (hoursCompleted * 3600)) / 60);
            completedSummary.setText(String.format(mLocalisation.getString("shift_performance_summary_label", R.string.shift_performance_summary_label), hoursCompleted, minutesCompleted));
            completedFromDate.setText(DateUtils.format(new Date(TimeUnit.SECONDS.toMillis(performanceData.performanceData.from)), "EEEE, dd MMM"));
            completedFromTime.setText(DateUtils.format(new Date(TimeUnit.SECONDS.toMillis(performanceData.performanceData.from)), "hh:mm a"));
            completedToDate.setText(DateUtils.format(new Date(TimeUnit.SECONDS.toMillis(performanceData.performanceData.to)), "EEEE, dd MMM"));
            completedToTime.setText(DateUtils.format(new Date(TimeUnit.SECONDS.toMillis(performanceData.performanceData.to)), "hh:mm a"));
        } else {
            // With no performance record, the section still shows a 0 h 0 min summary in the error
            // colour. The date rows and their from/to labels are swapped for the unperformed text.
            completedSummary.setText(String.format(mLocalisation.getString("shift_performance_summary_label", R.string.shift_performance_summary_label), 0, 0));
            completedSummary.setTextColor(ContextCompat.getColor(getActivity(), R.color.ola_color_error));
            completedFromDate.setVisibility(View.GONE);
            completedFromTime.setVisibility(View.GONE);
            completedToDate.setVisibility(View.GONE);
            completedToTime.setVisibility(View.GONE);
            completedLabelFrom.setVisibility(View.GONE);
            completedLabelTo.setVisibility(View.GONE);
            completedFromUnperformed.setVisibility(View.VISIBLE);
            // Requests a redraw of the section after its children's visibility changed.
            mCompletedShiftSummaryLayout.invalidate();
        }
        //Rides text
        if (performanceData.performanceData != null && performanceData.performanceData.rides == null) {
            // Reached only when a performance record exists but its rides value is null.
            mRidesCountTv.setText(String.format(getString(R.string.no_rides)));
        } else {
            // Covers a record with a rides value and also the case of no record, where 0L is
            // passed so the count reads zero.
            mRidesCountTv.setText(String.format(getString(R.string.shift_rides_count), (performanceData.performanceData != null ? performanceData.performanceData.rides : 0L)));
        }
        // Only a missing record gets the error colour. A record with null rides keeps the default
        // colour.
        if (performanceData.performanceData == null)
            mRidesCountTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.ola_color_error));

        // Without a session time, the on-duty view keeps whatever text the layout gives it.
        if (performanceData.performanceData != null && performanceData.performanceData.actualSessionTime != null) {
            long onDuration = performanceData.performanceData.actualSessionTime;
            // Same hour and minute split as above: 7260 s gives 2 h and 1 min.
            int hoursOnDuty = (int) (onDuration / 3600);
            int minutesOnDuty = (int) ((onDuration - (hoursOnDuty * 3600)) / 60);
            mOnDutyTv.setText(String.format(getString(R.string.shift_performance_onDuty_label), hoursOnDuty, minutesOnDuty));
        }
    }

    private float getDuration(long secondsFrom, long secondsTo) {
        long duration = Math.abs(secondsTo - secondsFrom);
        return duration / 3600f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both shift fragments report the screen id "Shift" and differ only by screen name.
     */
    @Override
    protected String getScreenId() {
        return "Shift";
    }

    @Override
    protected String getScreenName() {
        return "Shift Performance Details";
    }
}
