/*
 * Binds the list_item_fleet_driver row, a RelativeLayout with a button container, a divider, a
 * Button, an avatar, and text views for status, message, rating, status reason and title. The
 * inflate overloads create the row and pass it to bind, which checks the nine children in a fixed
 * order. It builds the binding only when all are present, and otherwise throws
 * NullPointerException naming the first missing ID. Callers then fill the row through the public
 * final fields and place it via getRoot.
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

/**
 * A view binding class for the layout file R.layout.list_item_fleet_driver
 */
public final class ListItemFleetDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final View fleetDriverDivider;

  /**
   * This field is typed as Button, so the view with ID get_driver_app_button in this layout must
   * be a Button or a subclass. A plain TextView there makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button getDriverAppButton;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStatusReason;

  @NonNull
  public final TextView tvTitle;

  private ListItemFleetDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull View fleetDriverDivider,
      @NonNull Button getDriverAppButton, @NonNull ImageView ivAvatar, @NonNull TextView status,
      @NonNull TextView tvMessage, @NonNull TextView tvRating, @NonNull TextView tvStatusReason,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.fleetDriverDivider = fleetDriverDivider;
    this.getDriverAppButton = getDriverAppButton;
    this.ivAvatar = ivAvatar;
    this.status = status;
    this.tvMessage = tvMessage;
    this.tvRating = tvRating;
    this.tvStatusReason = tvStatusReason;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFleetDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFleetDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so the returned view is its own root, then added to parent only
    // on request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.list_item_fleet_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFleetDriverBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // id is reassigned before each search, so a break here reports the divider's name rather
      // than buttons_container, which was already found.
      id = R.id.fleet_driver_divider;
      View fleetDriverDivider = ViewBindings.findChildViewById(rootView, id);
      if (fleetDriverDivider == null) {
        break missingId;
      }

      id = R.id.get_driver_app_button;
      Button getDriverAppButton = ViewBindings.findChildViewById(rootView, id);
      if (getDriverAppButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_status_reason;
      TextView tvStatusReason = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReason == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine children were found at this point. The constructor receives them in the order
      // they were looked up, and the root is cast to RelativeLayout only here.
      return new ListItemFleetDriverBinding((RelativeLayout) rootView, buttonsContainer,
          fleetDriverDivider, getDriverAppButton, ivAvatar, status, tvMessage, tvRating,
          tvStatusReason, tvTitle);
    }
    // For example, a layout without tv_rating breaks out at that check with id still set to
    // tv_rating. The message then ends with that resource name, and tv_status_reason and tv_title
    // are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
