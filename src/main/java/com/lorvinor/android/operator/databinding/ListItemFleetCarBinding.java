/*
 * Binds the list_item_fleet_car row: a RelativeLayout holding a button container, an action text
 * view, an avatar, a divider, and text views for status, message, model, status reason and title.
 * inflate builds the row and hands it to bind. bind resolves nine children by ID in a fixed order
 * and throws NullPointerException on the first one missing. The private constructor stores them in
 * final fields that callers read directly to fill the row, and the root comes back through
 * getRoot.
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

/**
 * A view binding class for the layout file R.layout.list_item_fleet_car
 */
public final class ListItemFleetCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * This field is typed as TextView, so the view with ID get_driver_app_button must be a TextView
   * or a subclass. A Button qualifies, since Button extends TextView.
   */
  @NonNull
  public final TextView getDriverAppButton;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView status;

  @NonNull
  public final View trackDivider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvStatusReason;

  @NonNull
  public final TextView tvTitle;

  private ListItemFleetCarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView getDriverAppButton,
      @NonNull ImageView ivAvatar, @NonNull TextView status, @NonNull View trackDivider,
      @NonNull TextView tvMessage, @NonNull TextView tvModel, @NonNull TextView tvStatusReason,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.getDriverAppButton = getDriverAppButton;
    this.ivAvatar = ivAvatar;
    this.status = status;
    this.trackDivider = trackDivider;
    this.tvMessage = tvMessage;
    this.tvModel = tvModel;
    this.tvStatusReason = tvStatusReason;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFleetCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFleetCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view the row itself. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_fleet_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFleetCarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.get_driver_app_button;
      TextView getDriverAppButton = ViewBindings.findChildViewById(rootView, id);
      if (getDriverAppButton == null) {
        break missingId;
      }

      // iv_avatar and track_divider are ID names also used by other row bindings here. Lookups are
      // scoped to this rootView, so only this row's children are searched.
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

      id = R.id.track_divider;
      View trackDivider = ViewBindings.findChildViewById(rootView, id);
      if (trackDivider == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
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

      // This is reached only when all nine lookups returned non-null, so every field of the new
      // binding is set. The root is cast to RelativeLayout only here.
      return new ListItemFleetCarBinding((RelativeLayout) rootView, buttonsContainer,
          getDriverAppButton, ivAvatar, status, trackDivider, tvMessage, tvModel, tvStatusReason,
          tvTitle);
    }
    // Lookups stop at the first failure. If tv_message and tv_title are both absent, the message
    // names tv_message, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
