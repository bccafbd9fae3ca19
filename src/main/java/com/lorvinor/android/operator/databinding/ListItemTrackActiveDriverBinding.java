/*
 * Binds the active-driver tracking row, which has a CardView root and thirteen child views exposed
 * as public final fields, plus cardView, which aliases the root. Control runs from either inflate
 * overload, through the layout inflater, into bind. bind resolves every child by id before
 * constructing the binding, so a returned binding never holds a null field. A layout lacking any
 * required child makes bind throw NullPointerException naming the first missing id in lookup
 * order. Callers read the fields directly to fill the row.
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

public final class ListItemTrackActiveDriverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView and getRoot(), stored under a public name.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivActiveCallIcon;

  @NonNull
  public final ImageView ivActiveDriverIcon;

  @NonNull
  public final LinearLayout llActiveDriverIconStatus;

  @NonNull
  public final LinearLayout llTrackActiveContainer;

  @NonNull
  public final RelativeLayout rlActiveDriverIdentity;

  @NonNull
  public final TextView tvActiveCarDetails;

  @NonNull
  public final TextView tvActiveDriverName;

  @NonNull
  public final TextView tvActiveDutyStatus;

  @NonNull
  public final TextView tvActiveLastLogin;

  @NonNull
  public final TextView tvActiveLocationDetail;

  @NonNull
  public final TextView tvActiveLoginDetail;

  @NonNull
  public final TextView tvActiveRideCount;

  @NonNull
  public final TextView tvTrackActiveDriverDataUnavailable;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ListItemTrackActiveDriverBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivActiveCallIcon, @NonNull ImageView ivActiveDriverIcon,
      @NonNull LinearLayout llActiveDriverIconStatus, @NonNull LinearLayout llTrackActiveContainer,
      @NonNull RelativeLayout rlActiveDriverIdentity, @NonNull TextView tvActiveCarDetails,
      @NonNull TextView tvActiveDriverName, @NonNull TextView tvActiveDutyStatus,
      @NonNull TextView tvActiveLastLogin, @NonNull TextView tvActiveLocationDetail,
      @NonNull TextView tvActiveLoginDetail, @NonNull TextView tvActiveRideCount,
      @NonNull TextView tvTrackActiveDriverDataUnavailable) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivActiveCallIcon = ivActiveCallIcon;
    this.ivActiveDriverIcon = ivActiveDriverIcon;
    this.llActiveDriverIconStatus = llActiveDriverIconStatus;
    this.llTrackActiveContainer = llTrackActiveContainer;
    this.rlActiveDriverIdentity = rlActiveDriverIdentity;
    this.tvActiveCarDetails = tvActiveCarDetails;
    this.tvActiveDriverName = tvActiveDriverName;
    this.tvActiveDutyStatus = tvActiveDutyStatus;
    this.tvActiveLastLogin = tvActiveLastLogin;
    this.tvActiveLocationDetail = tvActiveLocationDetail;
    this.tvActiveLoginDetail = tvActiveLoginDetail;
    this.tvActiveRideCount = tvActiveRideCount;
    this.tvTrackActiveDriverDataUnavailable = tvTrackActiveDriverDataUnavailable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that cardView holds.
    return rootView;
  }

  @NonNull
  public static ListItemTrackActiveDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into LayoutParams
    // until some container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackActiveDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than the
    // parent. Attaching is then done by addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_track_active_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTrackActiveDriverBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Casting the root first means a non-CardView root fails with ClassCastException before any
      // lookup, rather than with the missing-view error.
      CardView cardView = (CardView) rootView;

      // Lookups run in this fixed order over the root's descendants. id is set before each one so
      // that a break leaves it pointing at the view that was not found.
      id = R.id.iv_active_call_icon;
      ImageView ivActiveCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveCallIcon == null) {
        break missingId;
      }

      id = R.id.iv_active_driver_icon;
      ImageView ivActiveDriverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveDriverIcon == null) {
        break missingId;
      }

      id = R.id.ll_active_driver_icon_status;
      LinearLayout llActiveDriverIconStatus = ViewBindings.findChildViewById(rootView, id);
      if (llActiveDriverIconStatus == null) {
        break missingId;
      }

      id = R.id.ll_track_active_container;
      LinearLayout llTrackActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTrackActiveContainer == null) {
        break missingId;
      }

      id = R.id.rl_active_driver_identity;
      RelativeLayout rlActiveDriverIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rlActiveDriverIdentity == null) {
        break missingId;
      }

      id = R.id.tv_active_car_details;
      TextView tvActiveCarDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveCarDetails == null) {
        break missingId;
      }

      id = R.id.tv_active_driver_name;
      TextView tvActiveDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDriverName == null) {
        break missingId;
      }

      id = R.id.tv_active_duty_status;
      TextView tvActiveDutyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDutyStatus == null) {
        break missingId;
      }

      id = R.id.tv_active_last_login;
      TextView tvActiveLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_active_location_detail;
      TextView tvActiveLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveLocationDetail == null) {
        break missingId;
      }

      id = R.id.tv_active_login_detail;
      TextView tvActiveLoginDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveLoginDetail == null) {
        break missingId;
      }

      id = R.id.tv_active_ride_count;
      TextView tvActiveRideCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveRideCount == null) {
        break missingId;
      }

      id = R.id.tv_track_active_driver_data_unavailable;
      TextView tvTrackActiveDriverDataUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackActiveDriverDataUnavailable == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as the public cardView
      // field.
      return new ListItemTrackActiveDriverBinding((CardView) rootView, cardView, ivActiveCallIcon,
          ivActiveDriverIcon, llActiveDriverIconStatus, llTrackActiveContainer,
          rlActiveDriverIdentity, tvActiveCarDetails, tvActiveDriverName, tvActiveDutyStatus,
          tvActiveLastLogin, tvActiveLocationDetail, tvActiveLoginDetail, tvActiveRideCount,
          tvTrackActiveDriverDataUnavailable);
    }
    // Control arrives here only by breaking out of the block above. For example, if the first six
    // lookups succeed and tv_active_driver_name is absent, id equals R.id.tv_active_driver_name,
    // and the message names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
