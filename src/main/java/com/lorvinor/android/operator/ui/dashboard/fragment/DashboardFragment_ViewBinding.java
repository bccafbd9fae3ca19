/*
 * Wires DashboardFragment to its inflated view. After the base binding runs, the labels, value
 * text views, containers, date picker widget and swipe-refresh layout are found by id and stored
 * in the fragment, and five tappable areas get listeners that all call the fragment's single
 * onClick. The tappable views are held only by this binding so that unbind can remove their
 * listeners. unbind then nulls every fragment field and lets the base release its own last, and
 * calling it twice throws.
 */
package com.lorvinor.android.operator.ui.dashboard.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

public class DashboardFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as already
   * used.
   */
  private DashboardFragment target;

  /**
   * This field and the next four hold the click-bound views, which the fragment has no fields for,
   * so unbind can reach them to detach the listeners.
   */
  private View llActive;

  private View llInactive;

  private View rlDriverPerformance;

  private View rlCarPerformance;

  private View llGetAccountStatmt;

  /**
   * target is final so the five anonymous listeners can capture it; they call back into it on
   * every debounced click.
   */
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    // The base constructor runs before any lookup here, so its fields are set by the time the
    // subclass fields are filled.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is not in the inflated layout or the view
    // found is not of the given class. The quoted description names the field in that message, so
    // a layout change fails at bind time rather than later with a null.
    target.mDatePickerWidget = Utils.findRequiredViewAsType(source, R.id.datepicker_widget, "field 'mDatePickerWidget'", DatePickerWidget.class);
    target.mCarOnDutyLabelText = Utils.findRequiredViewAsType(source, R.id.tv_car_on_duty_label, "field 'mCarOnDutyLabelText'", TextView.class);
    target.mCarOnDutyCountText = Utils.findRequiredViewAsType(source, R.id.tv_car_on_duty_count, "field 'mCarOnDutyCountText'", TextView.class);
    target.mCarOffDutyLabelText = Utils.findRequiredViewAsType(source, R.id.tv_car_off_duty_label, "field 'mCarOffDutyLabelText'", TextView.class);
    target.mCarOffDutyCountText = Utils.findRequiredViewAsType(source, R.id.tv_car_off_duty_count, "field 'mCarOffDutyCountText'", TextView.class);
    target.mDriverPerformanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_driver_performance_label, "field 'mDriverPerformanceLabel'", TextView.class);
    target.mPerDriverLabel = Utils.findRequiredViewAsType(source, R.id.tv_driver_performance_duration, "field 'mPerDriverLabel'", TextView.class);
    target.mDriverLoggedInLabel = Utils.findRequiredViewAsType(source, R.id.tv_drivers_logged_in_label, "field 'mDriverLoggedInLabel'", TextView.class);
    target.mPerDayDriverBookingText = Utils.findRequiredViewAsType(source, R.id.tv_bookings_per_driver_label, "field 'mPerDayDriverBookingText'", TextView.class);
    target.mOlaScoreText = Utils.findRequiredViewAsType(source, R.id.tv_ola_score_label, "field 'mOlaScoreText'", TextView.class);
    target.mLoginHoursPerDriverLabel = Utils.findRequiredViewAsType(source, R.id.tv_driver_login_hrs_per_driver_label, "field 'mLoginHoursPerDriverLabel'", TextView.class);
    target.mDriverCancellationLabel = Utils.findRequiredViewAsType(source, R.id.tv_cancellations_per_driver_label, "field 'mDriverCancellationLabel'", TextView.class);
    target.mUnderWarningLabel = Utils.findRequiredViewAsType(source, R.id.tv_drivers_under_warning_label, "field 'mUnderWarningLabel'", TextView.class);
    target.mCarPerformanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_car_performance_label, "field 'mCarPerformanceLabel'", TextView.class);
    target.mPerCarLabel = Utils.findRequiredViewAsType(source, R.id.tv_car_performance_duration, "field 'mPerCarLabel'", TextView.class);
    target.mCarDrivenLabel = Utils.findRequiredViewAsType(source, R.id.tv_cars_driven_label, "field 'mCarDrivenLabel'", TextView.class);
    target.mPerCarBookingsLabel = Utils.findRequiredViewAsType(source, R.id.tv_bookings_per_car_label, "field 'mPerCarBookingsLabel'", TextView.class);
    target.mKmsPerCarLabel = Utils.findRequiredViewAsType(source, R.id.tv_kms_per_car_label, "field 'mKmsPerCarLabel'", TextView.class);
    target.mEarningPerDayLabel = Utils.findRequiredViewAsType(source, R.id.tv_earnings_per_car_label, "field 'mEarningPerDayLabel'", TextView.class);
    target.mTvDriversLoggedIn = Utils.findRequiredViewAsType(source, R.id.tv_drivers_logged_in, "field 'mTvDriversLoggedIn'", TextView.class);
    target.mTvBookingsPerDriver = Utils.findRequiredViewAsType(source, R.id.tv_bookings_per_driver, "field 'mTvBookingsPerDriver'", TextView.class);
    target.mTvAvgOlaScore = Utils.findRequiredViewAsType(source, R.id.tv_ola_score, "field 'mTvAvgOlaScore'", TextView.class);
    target.mTvLoginHrsPerDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver_login_hrs_per_driver, "field 'mTvLoginHrsPerDriver'", TextView.class);
    target.mTvCancellationsPerDriver = Utils.findRequiredViewAsType(source, R.id.tv_cancellations_per_driver, "field 'mTvCancellationsPerDriver'", TextView.class);
    target.mTvDriversUnderWarning = Utils.findRequiredViewAsType(source, R.id.tv_drivers_under_warning, "field 'mTvDriversUnderWarning'", TextView.class);
    target.mTvCarsDriven = Utils.findRequiredViewAsType(source, R.id.tv_cars_driven, "field 'mTvCarsDriven'", TextView.class);
    target.mTvBookingsPerCar = Utils.findRequiredViewAsType(source, R.id.tv_bookings_per_car, "field 'mTvBookingsPerCar'", TextView.class);
    target.mTvKmsPerCar = Utils.findRequiredViewAsType(source, R.id.tv_kms_per_car, "field 'mTvKmsPerCar'", TextView.class);
    target.mTvEarningsPerCar = Utils.findRequiredViewAsType(source, R.id.tv_earnings_per_car, "field 'mTvEarningsPerCar'", TextView.class);
    target.mTvLowCurrentBalCars = Utils.findRequiredViewAsType(source, R.id.tv_low_current_balance_cars, "field 'mTvLowCurrentBalCars'", TextView.class);
    // The text view here is a field; the tappable container for the same row is bound separately
    // below under ll_get_account_statmt.
    target.mGetAccountStatementView = Utils.findRequiredViewAsType(source, R.id.tv_get_account_statmt, "field 'mGetAccountStatementView'", TextView.class);
    // Plain findRequiredView returns a View with no type check, so any view type may carry this
    // id.
    target.dateIndependentCardView = Utils.findRequiredView(source, R.id.card_view_date_independent, "field 'dateIndependentCardView'");
    // These two containers only need to be a ViewGroup, so any layout class in the XML passes the
    // check.
    target.dateDependentView = Utils.findRequiredViewAsType(source, R.id.ll_date_dependent, "field 'dateDependentView'", ViewGroup.class);
    target.dateIndependentView = Utils.findRequiredViewAsType(source, R.id.ll_date_independent, "field 'dateIndependentView'", ViewGroup.class);
    // Must be the AndroidX SwipeRefreshLayout; any other class under this id fails the type check.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This view is looked up only to carry the onClick binding, so a missing id fails with a
    // message that names the method.
    view = Utils.findRequiredView(source, R.id.ll_active, "method 'onClick'");
    llActive = view;
    // Debouncing drops taps that arrive before the previous click has been handled, so a quick
    // double tap on one card gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same steps as above: look up the view, remember it for unbind, and attach a listener that
    // forwards to onClick.
    view = Utils.findRequiredView(source, R.id.ll_inactive, "method 'onClick'");
    llInactive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All five listeners call the same onClick with the tapped view, so the fragment has to tell
    // them apart from v, for example by its id.
    view = Utils.findRequiredView(source, R.id.rl_driver_performance, "method 'onClick'");
    rlDriverPerformance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_performance, "method 'onClick'");
    rlCarPerformance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the fifth click target; its text view was bound above as a field, while this
    // container takes the tap.
    view = Utils.findRequiredView(source, R.id.ll_get_account_statmt, "method 'onClick'");
    llGetAccountStatmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field before anything else means a second call sees null
    // and throws IllegalStateException.
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so code that
    // touches these fields after unbind gets null.
    target.mDatePickerWidget = null;
    target.mCarOnDutyLabelText = null;
    target.mCarOnDutyCountText = null;
    target.mCarOffDutyLabelText = null;
    target.mCarOffDutyCountText = null;
    target.mDriverPerformanceLabel = null;
    target.mPerDriverLabel = null;
    target.mDriverLoggedInLabel = null;
    target.mPerDayDriverBookingText = null;
    target.mOlaScoreText = null;
    target.mLoginHoursPerDriverLabel = null;
    target.mDriverCancellationLabel = null;
    target.mUnderWarningLabel = null;
    target.mCarPerformanceLabel = null;
    target.mPerCarLabel = null;
    target.mCarDrivenLabel = null;
    target.mPerCarBookingsLabel = null;
    target.mKmsPerCarLabel = null;
    target.mEarningPerDayLabel = null;
    target.mTvDriversLoggedIn = null;
    target.mTvBookingsPerDriver = null;
    target.mTvAvgOlaScore = null;
    target.mTvLoginHrsPerDriver = null;
    target.mTvCancellationsPerDriver = null;
    target.mTvDriversUnderWarning = null;
    target.mTvCarsDriven = null;
    target.mTvBookingsPerCar = null;
    target.mTvKmsPerCar = null;
    target.mTvEarningsPerCar = null;
    target.mTvLowCurrentBalCars = null;
    target.mGetAccountStatementView = null;
    target.dateIndependentCardView = null;
    target.dateDependentView = null;
    target.dateIndependentView = null;
    target.mSwipeRefreshLayout = null;

    // Each listener is removed before its field is cleared, because the field is this class's only
    // reference to the view; the listener captures the fragment, so leaving it attached would keep
    // the fragment reachable through the view.
    llActive.setOnClickListener(null);
    llActive = null;
    llInactive.setOnClickListener(null);
    llInactive = null;
    rlDriverPerformance.setOnClickListener(null);
    rlDriverPerformance = null;
    rlCarPerformance.setOnClickListener(null);
    rlCarPerformance = null;
    llGetAccountStatmt.setOnClickListener(null);
    llGetAccountStatmt = null;

    // Base fields are released last, the reverse of the constructor, where the base was bound
    // first.
    super.unbind();
  }
}
