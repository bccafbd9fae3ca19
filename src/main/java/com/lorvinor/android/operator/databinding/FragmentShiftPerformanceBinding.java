/*
 * Binds the shift-performance layout to typed fields. inflate builds
 * R.layout.fragment_shift_performance and passes its root to bind, which finds fourteen required
 * children by ID. Four of those children are included sections, each wrapped by its own binding
 * class: two driver-info sections and two shift-summary sections. The result is an immutable
 * holder whose public fields give direct access to each widget. bind throws a NullPointerException
 * naming the first missing ID, and nothing is constructed unless every view is present.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentShiftPerformanceBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * actualDriver and proxyDriver share the RlDriverInfoBinding type but wrap different include
   * roots. Each inner binding searches only beneath its own root, so identical inner IDs in the
   * two copies do not collide.
   */
  @NonNull
  public final RlDriverInfoBinding actualDriver;

  /**
   * assignedShiftSummary and completedShiftSummary reuse RlShiftSummaryBinding in the same way,
   * telling the two copies apart by their outer IDs.
   */
  @NonNull
  public final RlShiftSummaryBinding assignedShiftSummary;

  @NonNull
  public final RlShiftSummaryBinding completedShiftSummary;

  @NonNull
  public final TextView driverAndSchedule;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final ImageView ivRides;

  @NonNull
  public final RlDriverInfoBinding proxyDriver;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlShiftSummary;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final TextView tvDutyCar;

  @NonNull
  public final TextView tvDutyCarModel;

  @NonNull
  public final TextView tvOnDuty;

  @NonNull
  public final TextView tvRidesCount;

  /**
   * Private, so it is reachable only through bind once all fourteen views have been resolved.
   */
  private FragmentShiftPerformanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RlDriverInfoBinding actualDriver,
      @NonNull RlShiftSummaryBinding assignedShiftSummary,
      @NonNull RlShiftSummaryBinding completedShiftSummary, @NonNull TextView driverAndSchedule,
      @NonNull ImageView ivCarIcon, @NonNull ImageView ivRides,
      @NonNull RlDriverInfoBinding proxyDriver, @NonNull RelativeLayout rlCar,
      @NonNull RelativeLayout rlShiftSummary, @NonNull LinearLayout separator,
      @NonNull TextView tvDutyCar, @NonNull TextView tvDutyCarModel, @NonNull TextView tvOnDuty,
      @NonNull TextView tvRidesCount) {
    this.rootView = rootView;
    this.actualDriver = actualDriver;
    this.assignedShiftSummary = assignedShiftSummary;
    this.completedShiftSummary = completedShiftSummary;
    this.driverAndSchedule = driverAndSchedule;
    this.ivCarIcon = ivCarIcon;
    this.ivRides = ivRides;
    this.proxyDriver = proxyDriver;
    this.rlCar = rlCar;
    this.rlShiftSummary = rlShiftSummary;
    this.separator = separator;
    this.tvDutyCar = tvDutyCar;
    this.tvDutyCarModel = tvDutyCarModel;
    this.tvOnDuty = tvOnDuty;
    this.tvRidesCount = tvRidesCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentShiftPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root rather than the
    // parent. The parent, when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_shift_performance, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftPerformanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it identifies exactly the view that
    // was missing; later views are never looked up.
    missingId: {
      id = R.id.actual_driver;
      View actualDriver = ViewBindings.findChildViewById(rootView, id);
      if (actualDriver == null) {
        break missingId;
      }
      // The nested bind runs immediately, so errors inside the actual-driver section appear before
      // checks on later IDs.
      RlDriverInfoBinding binding_actualDriver = RlDriverInfoBinding.bind(actualDriver);

      id = R.id.assigned_shift_summary;
      View assignedShiftSummary = ViewBindings.findChildViewById(rootView, id);
      if (assignedShiftSummary == null) {
        break missingId;
      }
      RlShiftSummaryBinding binding_assignedShiftSummary = RlShiftSummaryBinding.bind(assignedShiftSummary);

      id = R.id.completed_shift_summary;
      View completedShiftSummary = ViewBindings.findChildViewById(rootView, id);
      if (completedShiftSummary == null) {
        break missingId;
      }
      // The second shift-summary include is bound separately from the first, giving two
      // independent RlShiftSummaryBinding objects.
      RlShiftSummaryBinding binding_completedShiftSummary = RlShiftSummaryBinding.bind(completedShiftSummary);

      id = R.id.driver_and_schedule;
      TextView driverAndSchedule = ViewBindings.findChildViewById(rootView, id);
      if (driverAndSchedule == null) {
        break missingId;
      }

      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.iv_rides;
      ImageView ivRides = ViewBindings.findChildViewById(rootView, id);
      if (ivRides == null) {
        break missingId;
      }

      id = R.id.proxy_driver;
      View proxyDriver = ViewBindings.findChildViewById(rootView, id);
      if (proxyDriver == null) {
        break missingId;
      }
      // The proxy-driver section gets its own RlDriverInfoBinding, distinct from actualDriver's.
      RlDriverInfoBinding binding_proxyDriver = RlDriverInfoBinding.bind(proxyDriver);

      id = R.id.rl_car;
      RelativeLayout rlCar = ViewBindings.findChildViewById(rootView, id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.rl_shift_summary;
      RelativeLayout rlShiftSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlShiftSummary == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_duty_car;
      TextView tvDutyCar = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyCar == null) {
        break missingId;
      }

      id = R.id.tv_duty_car_model;
      TextView tvDutyCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyCarModel == null) {
        break missingId;
      }

      id = R.id.tv_onDuty;
      TextView tvOnDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDuty == null) {
        break missingId;
      }

      id = R.id.tv_rides_count;
      TextView tvRidesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRidesCount == null) {
        break missingId;
      }

      // Constructed only after all lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentShiftPerformanceBinding((RelativeLayout) rootView, binding_actualDriver,
          binding_assignedShiftSummary, binding_completedShiftSummary, driverAndSchedule,
          ivCarIcon, ivRides, binding_proxyDriver, rlCar, rlShiftSummary, separator, tvDutyCar,
          tvDutyCarModel, tvOnDuty, tvRidesCount);
    }
    // For example, if iv_rides is missing, this resolves R.id.iv_rides to its full resource name,
    // and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
