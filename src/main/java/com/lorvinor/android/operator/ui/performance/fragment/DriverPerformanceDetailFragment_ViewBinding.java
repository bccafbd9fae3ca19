/*
 * Binds a DriverPerformanceDetailFragment's date picker, three bar chart views, and the timeline
 * and cash-collected text views, and routes clicks on those two texts and on an optional refresh
 * button to target.onClick. Each clickable view is kept in its own field so that unbind can remove
 * its listener as well as null the fragment's fields. The refresh button may be absent from the
 * layout, and its listener and cleanup happen only when it was found.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.ui.widget.PerformanceBarChartView;

public class DriverPerformanceDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private DriverPerformanceDetailFragment target;

    /**
     * These hold the views that got click listeners, so unbind can clear the listeners even after
     * the fragment's own fields are nulled.
     */
    private View timelineTvClickView;
    private View cashCollectedTvClickView;
    private View refreshButtonClickView;

    public DriverPerformanceDetailFragment_ViewBinding(final DriverPerformanceDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // view is reused for each clickable lookup: it is found first as a plain View and then
        // cast, so the same object gets both the field and the listener.
        View view;
        target.mDatePickerWidget = Utils.findRequiredViewAsType(source, R.id.datepicker_widget, "field 'mDatePickerWidget'", DatePickerWidget.class);
        target.mPerformanceBookingCompletedChartView = Utils.findRequiredViewAsType(source, R.id.perf_trend_booking_completed, "field 'mPerformanceBookingCompletedChartView'", PerformanceBarChartView.class);
        target.mPerformanceLoginHoursChartView = Utils.findRequiredViewAsType(source, R.id.perf_trend_login_hours, "field 'mPerformanceLoginHoursChartView'", PerformanceBarChartView.class);
        target.mPerformanceCancelledDriverChartView = Utils.findRequiredViewAsType(source, R.id.perf_trend_booking_cancelled_by_driver, "field 'mPerformanceCancelledDriverChartView'", PerformanceBarChartView.class);
        view = Utils.findRequiredView(source, R.id.tv_timeline, "field 'mTimelineTv'");
        target.mTimelineTv = Utils.castView(view, R.id.tv_timeline, "field 'mTimelineTv'", TextView.class);
        timelineTvClickView = view;
        // DebouncingOnClickListener forwards to doClick only when no other debounced click is
        // pending, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cash_collected, "field 'mCashCollectedTv'");
        target.mCashCollectedTv = Utils.castView(view, R.id.tv_cash_collected, "field 'mCashCollectedTv'", TextView.class);
        cashCollectedTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This uses plain findViewById instead of a required lookup: a missing refresh_button
        // leaves refreshButtonClickView null rather than throwing.
        view = source.findViewById(R.id.refresh_button);
        if (view != null) {
            refreshButtonClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        DriverPerformanceDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDatePickerWidget = null;
        target.mPerformanceBookingCompletedChartView = null;
        target.mPerformanceLoginHoursChartView = null;
        target.mPerformanceCancelledDriverChartView = null;
        target.mTimelineTv = null;
        target.mCashCollectedTv = null;

        // Removing the listeners drops the anonymous listener classes, which hold the fragment
        // through target.
        timelineTvClickView.setOnClickListener(null);
        timelineTvClickView = null;
        cashCollectedTvClickView.setOnClickListener(null);
        cashCollectedTvClickView = null;

        // This matches the null check in the constructor: only a refresh button that was found has
        // a listener to remove.
        if (refreshButtonClickView != null) {
            refreshButtonClickView.setOnClickListener(null);
            refreshButtonClickView = null;
        }
        super.unbind();
    }
}
