/*
 * Wires the ten views of the shift performance details screen into ShiftPerformanceDetailsFragment
 * through ButterKnife lookups against the inflated root, and releases them again. The constructor
 * first lets BaseFragment_ViewBinding bind its own fields, then assigns this class's fields.
 * unbind clears this class's fields before handing over to the base, and may run only once per
 * instance.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class ShiftPerformanceDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only so unbind can reach the fragment; it is set to null by the first unbind, which is
   * how a second call is detected.
   */
  private ShiftPerformanceDetailsFragment target;

  public ShiftPerformanceDetailsFragment_ViewBinding(
      ShiftPerformanceDetailsFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, if the id is absent
    // from source or the view is not of the requested class, so a layout missing any of these ids
    // fails here rather than later.
    target.mCarIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mCarIcon'", ImageView.class);
    target.mCar = Utils.findRequiredViewAsType(source, R.id.tv_duty_car, "field 'mCar'", TextView.class);
    target.mCarModel = Utils.findRequiredViewAsType(source, R.id.tv_duty_car_model, "field 'mCarModel'", TextView.class);
    target.mProxyDriverLayout = Utils.findRequiredViewAsType(source, R.id.proxy_driver, "field 'mProxyDriverLayout'", RelativeLayout.class);
    target.mActualDriverLayout = Utils.findRequiredViewAsType(source, R.id.actual_driver, "field 'mActualDriverLayout'", RelativeLayout.class);
    target.mAssignedShiftSummaryLayout = Utils.findRequiredViewAsType(source, R.id.assigned_shift_summary, "field 'mAssignedShiftSummaryLayout'", RelativeLayout.class);
    target.mCompletedShiftSummaryLayout = Utils.findRequiredViewAsType(source, R.id.completed_shift_summary, "field 'mCompletedShiftSummaryLayout'", RelativeLayout.class);
    target.mRidesCountTv = Utils.findRequiredViewAsType(source, R.id.tv_rides_count, "field 'mRidesCountTv'", TextView.class);
    target.mOnDutyTv = Utils.findRequiredViewAsType(source, R.id.tv_onDuty, "field 'mOnDutyTv'", TextView.class);
    target.mDriverAndSchedule = Utils.findRequiredViewAsType(source, R.id.driver_and_schedule, "field 'mDriverAndSchedule'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftPerformanceDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarIcon = null;
    target.mCar = null;
    target.mCarModel = null;
    target.mProxyDriverLayout = null;
    target.mActualDriverLayout = null;
    target.mAssignedShiftSummaryLayout = null;
    target.mCompletedShiftSummaryLayout = null;
    target.mRidesCountTv = null;
    target.mOnDutyTv = null;
    target.mDriverAndSchedule = null;

    super.unbind();
  }
}
