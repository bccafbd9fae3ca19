/*
 * Binds the driver-detail tracking row, which has a CardView root and thirteen child views held in
 * public final fields, one of which, cardView, is the root itself. Either inflate overload
 * inflates the layout resource and delegates to bind. bind checks each required id in order and
 * builds the binding only when all are present. Otherwise it throws NullPointerException with the
 * resource name of the first id it could not find. The binding holds no state beyond these view
 * references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemTrackDriverDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This refers to the same view as rootView, because bind casts the root to CardView once and
   * stores it in both fields.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final ImageView ivDriverIcon;

  @NonNull
  public final LinearLayout llDriverIconStatus;

  @NonNull
  public final LinearLayout llTrackContainer;

  @NonNull
  public final RelativeLayout rlDriverIdentity;

  @NonNull
  public final TextView tvCarDetails;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDutyStatus;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView tvLocationDetail;

  @NonNull
  public final TextView tvLogoutDetail;

  @NonNull
  public final TextView tvRideCount;

  @NonNull
  public final TextView tvTrackDriverDataUnavailable;

  /**
   * The constructor is private, so the only route to an instance is bind, which guarantees all
   * fifteen arguments are non-null.
   */
  private ListItemTrackDriverDetailBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivCallIcon, @NonNull ImageView ivDriverIcon,
      @NonNull LinearLayout llDriverIconStatus, @NonNull LinearLayout llTrackContainer,
      @NonNull RelativeLayout rlDriverIdentity, @NonNull TextView tvCarDetails,
      @NonNull TextView tvDriverName, @NonNull TextView tvDutyStatus, @NonNull TextView tvLastLogin,
      @NonNull TextView tvLocationDetail, @NonNull TextView tvLogoutDetail,
      @NonNull TextView tvRideCount, @NonNull TextView tvTrackDriverDataUnavailable) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCallIcon = ivCallIcon;
    this.ivDriverIcon = ivDriverIcon;
    this.llDriverIconStatus = llDriverIconStatus;
    this.llTrackContainer = llTrackContainer;
    this.rlDriverIdentity = rlDriverIdentity;
    this.tvCarDetails = tvCarDetails;
    this.tvDriverName = tvDriverName;
    this.tvDutyStatus = tvDutyStatus;
    this.tvLastLogin = tvLastLogin;
    this.tvLocationDetail = tvLocationDetail;
    this.tvLogoutDetail = tvLogoutDetail;
    this.tvRideCount = tvRideCount;
    this.tvTrackDriverDataUnavailable = tvTrackDriverDataUnavailable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTrackDriverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackDriverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is always the
    // layout root. Attaching happens separately below, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.list_item_track_driver_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTrackDriverDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any of the child
      // lookups.
      CardView cardView = (CardView) rootView;

      // id is updated before every lookup, so whichever check breaks out leaves id naming the view
      // that was missing.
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

      id = R.id.ll_driver_icon_status;
      LinearLayout llDriverIconStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDriverIconStatus == null) {
        break missingId;
      }

      id = R.id.ll_track_container;
      LinearLayout llTrackContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTrackContainer == null) {
        break missingId;
      }

      id = R.id.rl_driver_identity;
      RelativeLayout rlDriverIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rlDriverIdentity == null) {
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

      id = R.id.tv_last_login;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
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

      id = R.id.tv_track_driver_data_unavailable;
      TextView tvTrackDriverDataUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDriverDataUnavailable == null) {
        break missingId;
      }

      // The root goes in twice: once as rootView, returned by getRoot, and once as the public
      // cardView.
      return new ListItemTrackDriverDetailBinding((CardView) rootView, cardView, ivCallIcon,
          ivDriverIcon, llDriverIconStatus, llTrackContainer, rlDriverIdentity, tvCarDetails,
          tvDriverName, tvDutyStatus, tvLastLogin, tvLocationDetail, tvLogoutDetail, tvRideCount,
          tvTrackDriverDataUnavailable);
    }
    // This runs only after a break. For example, if every view through tv_location_detail is found
    // but tv_logout_detail is not, id is R.id.tv_logout_detail, and the exception message ends
    // with that resource's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
