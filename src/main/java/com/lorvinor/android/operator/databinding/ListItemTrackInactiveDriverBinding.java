/*
 * Binds the views of one list row layout into typed fields, so callers can reach its thirteen
 * children without repeated lookups. Both inflate overloads lead to bind. bind takes an already
 * inflated row, resolves each child by id in a fixed order and passes them all to the private
 * constructor. No instance exists unless every child was found. The fields are final and set once,
 * so a binding describes one inflated row for its whole life, and keeping it beside the row avoids
 * binding again.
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

public final class ListItemTrackInactiveDriverBinding implements ViewBinding {
  /**
   * Root of the row, reachable only through getRoot. bind casts the view it is given to
   * RelativeLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view fields are public and final: callers can read and change the views' contents
   * directly, but cannot change which view a field refers to.
   */
  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final ImageView ivDriverIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDriverIconStatus;

  @NonNull
  public final RelativeLayout rlDriverIdentity;

  /**
   * Both separators are typed as plain View, so bind accepts any kind of view under these ids.
   */
  @NonNull
  public final View separatorListFooter;

  @NonNull
  public final View separatorListHeader;

  @NonNull
  public final TextView tvCarDetails;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDutyStatus;

  @NonNull
  public final TextView tvLocationDetail;

  @NonNull
  public final TextView tvLogoutDetail;

  @NonNull
  public final TextView tvRideCount;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ListItemTrackInactiveDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCallIcon, @NonNull ImageView ivDriverIcon,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llDriverIconStatus,
      @NonNull RelativeLayout rlDriverIdentity, @NonNull View separatorListFooter,
      @NonNull View separatorListHeader, @NonNull TextView tvCarDetails,
      @NonNull TextView tvDriverName, @NonNull TextView tvDutyStatus,
      @NonNull TextView tvLocationDetail, @NonNull TextView tvLogoutDetail,
      @NonNull TextView tvRideCount) {
    this.rootView = rootView;
    this.ivCallIcon = ivCallIcon;
    this.ivDriverIcon = ivDriverIcon;
    this.llContainer = llContainer;
    this.llDriverIconStatus = llDriverIconStatus;
    this.rlDriverIdentity = rlDriverIdentity;
    this.separatorListFooter = separatorListFooter;
    this.separatorListHeader = separatorListHeader;
    this.tvCarDetails = tvCarDetails;
    this.tvDriverName = tvDriverName;
    this.tvDutyStatus = tvDutyStatus;
    this.tvLocationDetail = tvLocationDetail;
    this.tvLogoutDetail = tvLogoutDetail;
    this.tvRideCount = tvRideCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, now typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ListItemTrackInactiveDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
    // the root comes back without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackInactiveDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // false here because inflating with attach set to true returns the parent, not the row, and
    // bind needs the row.
    View root = inflater.inflate(R.layout.list_item_track_inactive_driver, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the row stays attached to parent even though no
    // binding is returned.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds these ids, so it can also wrap a row inflated
   * elsewhere. Each call returns a new binding; on the first missing child it throws instead of
   * returning a partial binding.
   */
  @NonNull
  public static ListItemTrackInactiveDriverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // id always holds the id last tried, so the message names the first missing view. For example,
    // if tv_duty_status and tv_ride_count are both absent, lookup stops at tv_duty_status and only
    // that name is reported.
    missingId: {
      id = R.id.iv_call_icon;
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.iv_driver_icon;
      ImageView ivDriverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_driver_icon_status;
      LinearLayout llDriverIconStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDriverIconStatus == null) {
        break missingId;
      }

      id = R.id.rl_driver_identity;
      RelativeLayout rlDriverIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rlDriverIdentity == null) {
        break missingId;
      }

      id = R.id.separator_list_footer;
      View separatorListFooter = ViewBindings.findChildViewById(rootView, id);
      if (separatorListFooter == null) {
        break missingId;
      }

      id = R.id.separator_list_header;
      View separatorListHeader = ViewBindings.findChildViewById(rootView, id);
      if (separatorListHeader == null) {
        break missingId;
      }

      id = R.id.tv_car_details;
      TextView tvCarDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDetails == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_duty_status;
      TextView tvDutyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyStatus == null) {
        break missingId;
      }

      id = R.id.tv_location_detail;
      TextView tvLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDetail == null) {
        break missingId;
      }

      id = R.id.tv_logout_detail;
      TextView tvLogoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutDetail == null) {
        break missingId;
      }

      id = R.id.tv_ride_count;
      TextView tvRideCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRideCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The argument order must match the
      // constructor's parameter order, because many arguments share a type and a swap would still
      // compile.
      return new ListItemTrackInactiveDriverBinding((RelativeLayout) rootView, ivCallIcon,
          ivDriverIcon, llContainer, llDriverIconStatus, rlDriverIdentity, separatorListFooter,
          separatorListHeader, tvCarDetails, tvDriverName, tvDutyStatus, tvLocationDetail,
          tvLogoutDetail, tvRideCount);
    }
    // getResourceName turns the numeric id into its full name, of the form
    // package:id/tv_ride_count, so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
