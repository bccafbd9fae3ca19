/*
 * Holds typed references to the views of the fragment_driver_performance_detail layout, whose root
 * is a LinearLayout. Callers either use inflate, which builds the layout and passes the new root
 * to bind, or call bind on a view tree they already have. bind looks up eight child views by ID in
 * a fixed order and creates the instance only when every one is found. Otherwise it throws with
 * the name of the first missing ID. All fields are final and set once by the private constructor,
 * so a binding cannot be pointed at other views later.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.ui.widget.PerformanceBarChartView;

public final class FragmentDriverPerformanceDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePickerWidget datepickerWidget;

  @NonNull
  public final PerformanceBarChartView perfTrendBookingCancelledByCustomer;

  @NonNull
  public final PerformanceBarChartView perfTrendBookingCancelledByDriver;

  @NonNull
  public final PerformanceBarChartView perfTrendBookingCompleted;

  @NonNull
  public final PerformanceBarChartView perfTrendLoginHours;

  @NonNull
  public final TextView tvCashCollected;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final View vwHSeparator1;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * is non-null.
   */
  private FragmentDriverPerformanceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DatePickerWidget datepickerWidget,
      @NonNull PerformanceBarChartView perfTrendBookingCancelledByCustomer,
      @NonNull PerformanceBarChartView perfTrendBookingCancelledByDriver,
      @NonNull PerformanceBarChartView perfTrendBookingCompleted,
      @NonNull PerformanceBarChartView perfTrendLoginHours, @NonNull TextView tvCashCollected,
      @NonNull TextView tvTimeline, @NonNull View vwHSeparator1) {
    this.rootView = rootView;
    this.datepickerWidget = datepickerWidget;
    this.perfTrendBookingCancelledByCustomer = perfTrendBookingCancelledByCustomer;
    this.perfTrendBookingCancelledByDriver = perfTrendBookingCancelledByDriver;
    this.perfTrendBookingCompleted = perfTrendBookingCompleted;
    this.perfTrendLoginHours = perfTrendLoginHours;
    this.tvCashCollected = tvCashCollected;
    this.tvTimeline = tvTimeline;
    this.vwHSeparator1 = vwHSeparator1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverPerformanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverPerformanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it to build the root's layout params
    // without attaching the root; attaching, when asked, happens on the next lines. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_driver_performance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverPerformanceDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and only the
    // return inside the block yields a binding. The lookups run in a fixed order, so when several
    // views are missing the earliest is reported: with both datepicker_widget and tv_timeline
    // absent, the message names datepicker_widget.
    missingId: {
      id = R.id.datepicker_widget;
      DatePickerWidget datepickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (datepickerWidget == null) {
        break missingId;
      }

      id = R.id.perf_trend_booking_cancelled_by_customer;
      PerformanceBarChartView perfTrendBookingCancelledByCustomer = ViewBindings.findChildViewById(rootView, id);
      if (perfTrendBookingCancelledByCustomer == null) {
        break missingId;
      }

      id = R.id.perf_trend_booking_cancelled_by_driver;
      PerformanceBarChartView perfTrendBookingCancelledByDriver = ViewBindings.findChildViewById(rootView, id);
      if (perfTrendBookingCancelledByDriver == null) {
        break missingId;
      }

      id = R.id.perf_trend_booking_completed;
      PerformanceBarChartView perfTrendBookingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (perfTrendBookingCompleted == null) {
        break missingId;
      }

      id = R.id.perf_trend_login_hours;
      PerformanceBarChartView perfTrendLoginHours = ViewBindings.findChildViewById(rootView, id);
      if (perfTrendLoginHours == null) {
        break missingId;
      }

      id = R.id.tv_cash_collected;
      TextView tvCashCollected = ViewBindings.findChildViewById(rootView, id);
      if (tvCashCollected == null) {
        break missingId;
      }

      id = R.id.tv_timeline;
      TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      id = R.id.vw_h_separator_1;
      View vwHSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (vwHSeparator1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another view type throws
      // ClassCastException even when every child ID is found.
      return new FragmentDriverPerformanceDetailBinding((LinearLayout) rootView, datepickerWidget,
          perfTrendBookingCancelledByCustomer, perfTrendBookingCancelledByDriver,
          perfTrendBookingCompleted, perfTrendLoginHours, tvCashCollected, tvTimeline,
          vwHSeparator1);
    }
    // getResourceName turns the integer ID into its full resource name in the form
    // package:id/entry, so the message shows which view was missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
