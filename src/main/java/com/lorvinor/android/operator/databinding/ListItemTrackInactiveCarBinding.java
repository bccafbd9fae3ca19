/*
 * Binds the inactive-car tracking row, which has a RelativeLayout root and thirteen child views in
 * public final fields. Unlike a CardView-rooted row, the root has no public alias and is reached
 * only through getRoot. inflate loads the layout resource and hands the view to bind, which
 * resolves each child by id in a fixed order. If any child is absent, bind throws
 * NullPointerException naming the first missing id. The root is cast only after all lookups
 * succeed.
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

public final class ListItemTrackInactiveCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is typed as plain View, so any widget carrying this id is accepted without a type check.
   * The two separator fields below work the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final LinearLayout llCarIconStatus;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlCarIdentity;

  @NonNull
  public final View separatorCarListFooter;

  @NonNull
  public final View separatorCarListHeader;

  @NonNull
  public final TextView tvCarDutyStatus;

  @NonNull
  public final TextView tvCarLocationDetail;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvCarRegNo;

  @NonNull
  public final TextView tvDeviceDetail;

  @NonNull
  public final TextView tvLastDriver;

  /**
   * The constructor is private, so instances come only from bind, which passes the fourteen views
   * only after each has been found.
   */
  private ListItemTrackInactiveCarBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCarIcon, @NonNull LinearLayout llCarIconStatus,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlCarIdentity,
      @NonNull View separatorCarListFooter, @NonNull View separatorCarListHeader,
      @NonNull TextView tvCarDutyStatus, @NonNull TextView tvCarLocationDetail,
      @NonNull TextView tvCarModel, @NonNull TextView tvCarRegNo, @NonNull TextView tvDeviceDetail,
      @NonNull TextView tvLastDriver) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCarIcon = ivCarIcon;
    this.llCarIconStatus = llCarIconStatus;
    this.llContainer = llContainer;
    this.rlCarIdentity = rlCarIdentity;
    this.separatorCarListFooter = separatorCarListFooter;
    this.separatorCarListHeader = separatorCarListHeader;
    this.tvCarDutyStatus = tvCarDutyStatus;
    this.tvCarLocationDetail = tvCarLocationDetail;
    this.tvCarModel = tvCarModel;
    this.tvCarRegNo = tvCarRegNo;
    this.tvDeviceDetail = tvDeviceDetail;
    this.tvLastDriver = tvLastDriver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ListItemTrackInactiveCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes unapplied until a
    // container sets its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackInactiveCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. When attachToParent
    // is true, the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_track_inactive_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTrackInactiveCarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // There is no up-front cast of the root here, so lookups start immediately. id is assigned
      // before each one so that a break leaves it naming the missing view.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.ll_car_icon_status;
      LinearLayout llCarIconStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCarIconStatus == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_car_identity;
      RelativeLayout rlCarIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rlCarIdentity == null) {
        break missingId;
      }

      id = R.id.separator_car_list_footer;
      View separatorCarListFooter = ViewBindings.findChildViewById(rootView, id);
      if (separatorCarListFooter == null) {
        break missingId;
      }

      id = R.id.separator_car_list_header;
      View separatorCarListHeader = ViewBindings.findChildViewById(rootView, id);
      if (separatorCarListHeader == null) {
        break missingId;
      }

      id = R.id.tv_car_duty_status;
      TextView tvCarDutyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDutyStatus == null) {
        break missingId;
      }

      id = R.id.tv_car_location_detail;
      TextView tvCarLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLocationDetail == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      TextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tv_car_reg_no;
      TextView tvCarRegNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarRegNo == null) {
        break missingId;
      }

      id = R.id.tv_device_detail;
      TextView tvDeviceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetail == null) {
        break missingId;
      }

      id = R.id.tv_last_driver;
      TextView tvLastDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDriver == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all thirteen lookups succeed, so a wrong root
      // type with every child present fails here with ClassCastException.
      return new ListItemTrackInactiveCarBinding((RelativeLayout) rootView, divider, ivCarIcon,
          llCarIconStatus, llContainer, rlCarIdentity, separatorCarListFooter,
          separatorCarListHeader, tvCarDutyStatus, tvCarLocationDetail, tvCarModel, tvCarRegNo,
          tvDeviceDetail, tvLastDriver);
    }
    // This is reached only via a break. For example, if divider and iv_car_icon are found but
    // ll_car_icon_status is not, id is R.id.ll_car_icon_status, and the message ends with its
    // package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
