/*
 * Binds the shift-details layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_shift_details and hands its root to bind. bind looks up thirteen required
 * children by ID, wraps the three included sections (days, rl_driver_info, rl_summary) in their
 * own binding classes, and stores them all in an immutable instance. Callers reach widgets through
 * the public final fields and reach the hierarchy through getRoot. bind stops at the first ID it
 * cannot find and throws a NullPointerException naming it, so a layout change that drops or
 * renames a view fails at bind time rather than at first use.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentShiftDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LlShiftDaysBinding days;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RlDriverInfoBinding rlDriverInfo;

  @NonNull
  public final RelativeLayout rlShiftSummary;

  @NonNull
  public final RlShiftDetailsSummaryBinding rlSummary;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final TextView tvCarStatus;

  @NonNull
  public final TextView tvDriverScheduleLabel;

  @NonNull
  public final TextView tvDutyCar;

  @NonNull
  public final TextView tvDutyCarModel;

  /**
   * Private, so instances come only from bind, which passes only views it actually found; every
   * field is therefore non-null.
   */
  private FragmentShiftDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull LlShiftDaysBinding days, @NonNull ImageView ivCarIcon,
      @NonNull RelativeLayout rlCar, @NonNull RlDriverInfoBinding rlDriverInfo,
      @NonNull RelativeLayout rlShiftSummary, @NonNull RlShiftDetailsSummaryBinding rlSummary,
      @NonNull LinearLayout separator, @NonNull TextView tvCarStatus,
      @NonNull TextView tvDriverScheduleLabel, @NonNull TextView tvDutyCar,
      @NonNull TextView tvDutyCarModel) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.days = days;
    this.ivCarIcon = ivCarIcon;
    this.rlCar = rlCar;
    this.rlDriverInfo = rlDriverInfo;
    this.rlShiftSummary = rlShiftSummary;
    this.rlSummary = rlSummary;
    this.separator = separator;
    this.tvCarStatus = tvCarStatus;
    this.tvDriverScheduleLabel = tvDriverScheduleLabel;
    this.tvDutyCar = tvDutyCar;
    this.tvDutyCarModel = tvDutyCarModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentShiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that inflate returns the layout's own root; with attachToRoot
    // true it would return the parent instead, and bind would search the wrong view. A non-null
    // parent still supplies LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_shift_details, parent, false);
    // Attaching requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if btn_edit is absent,
    // id is left holding R.id.btn_edit and no later view is searched.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.days;
      View days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }
      // The include is bound right after its root is found, so a failure inside days surfaces
      // before the remaining IDs are checked.
      LlShiftDaysBinding binding_days = LlShiftDaysBinding.bind(days);

      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.rl_car;
      RelativeLayout rlCar = ViewBindings.findChildViewById(rootView, id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.rl_driver_info;
      View rlDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDriverInfo == null) {
        break missingId;
      }
      RlDriverInfoBinding binding_rlDriverInfo = RlDriverInfoBinding.bind(rlDriverInfo);

      id = R.id.rl_shift_summary;
      RelativeLayout rlShiftSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlShiftSummary == null) {
        break missingId;
      }

      id = R.id.rl_summary;
      View rlSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlSummary == null) {
        break missingId;
      }
      RlShiftDetailsSummaryBinding binding_rlSummary = RlShiftDetailsSummaryBinding.bind(rlSummary);

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_car_status;
      TextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStatus == null) {
        break missingId;
      }

      id = R.id.tv_driver_schedule_label;
      TextView tvDriverScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverScheduleLabel == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentShiftDetailsBinding((RelativeLayout) rootView, btnDelete, btnEdit,
          binding_days, ivCarIcon, rlCar, binding_rlDriverInfo, rlShiftSummary, binding_rlSummary,
          separator, tvCarStatus, tvDriverScheduleLabel, tvDutyCar, tvDutyCarModel);
    }
    // Converts the numeric ID into its package:type/entry name for the message, for example one
    // ending in id/btn_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
