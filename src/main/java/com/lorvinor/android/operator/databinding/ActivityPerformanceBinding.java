/*
 * Gives typed access to every view of the activity_performance layout. Its RelativeLayout root
 * holds a DatePickerWidget, a fragment container frame, two toolbar-area RelativeLayouts, avatar
 * and vehicle images, a Toolbar and four TextViews. Callers get an instance either from inflate,
 * which inflates and then calls bind, or from bind on an existing root. bind requires all eleven
 * children by id in a fixed order and builds the holder only after all are found. The first id
 * that finds nothing ends the lookup with a NullPointerException carrying that id's resource name,
 * so the ids after it are never checked.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

public final class ActivityPerformanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast to DatePickerWidget, so the view under datepicker_widget must be that class or a
   * subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final DatePickerWidget datepickerWidget;

  @NonNull
  public final FrameLayout frameFragmentContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVehicle;

  /**
   * This field and rlSingleDriverToolbar must both exist in the layout for bind to succeed; this
   * holder does not choose between them.
   */
  @NonNull
  public final RelativeLayout rlSingleCarToolbar;

  @NonNull
  public final RelativeLayout rlSingleDriverToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDriverTitle;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvRating;

  /**
   * Private so that bind is its only caller, and bind passes twelve references it has already
   * checked for null.
   */
  private ActivityPerformanceBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePickerWidget datepickerWidget, @NonNull FrameLayout frameFragmentContainer,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVehicle,
      @NonNull RelativeLayout rlSingleCarToolbar, @NonNull RelativeLayout rlSingleDriverToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvDriverTitle, @NonNull TextView tvLicense,
      @NonNull TextView tvModel, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.datepickerWidget = datepickerWidget;
    this.frameFragmentContainer = frameFragmentContainer;
    this.ivAvatar = ivAvatar;
    this.ivVehicle = ivVehicle;
    this.rlSingleCarToolbar = rlSingleCarToolbar;
    this.rlSingleDriverToolbar = rlSingleDriverToolbar;
    this.toolbar = toolbar;
    this.tvDriverTitle = tvDriverTitle;
    this.tvLicense = tvLicense;
    this.tvModel = tvModel;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container; the
    // caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. A parent, if given, only
    // supplies layout params, and addView below performs the attach.
    View root = inflater.inflate(R.layout.activity_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order: datepicker_widget, frame_fragment_container, iv_avatar,
      // iv_vehicle, the two toolbar layouts, toolbar, then tv_driver_title, tv_license, tv_model
      // and tv_rating. For example, if both iv_vehicle and tv_rating were absent, the message
      // would name only iv_vehicle.
      id = R.id.datepicker_widget;
      DatePickerWidget datepickerWidget = (DatePickerWidget) ViewBindings.findChildViewById(rootView, id);
      if (datepickerWidget == null) {
        break missingId;
      }

      id = R.id.frame_fragment_container;
      FrameLayout frameFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vehicle;
      ImageView ivVehicle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.rl_single_car_toolbar;
      RelativeLayout rlSingleCarToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSingleCarToolbar == null) {
        break missingId;
      }

      id = R.id.rl_single_driver_toolbar;
      RelativeLayout rlSingleDriverToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSingleDriverToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_driver_title;
      TextView tvDriverTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverTitle == null) {
        break missingId;
      }

      id = R.id.tv_license;
      TextView tvLicense = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eleven lookups succeed, so a wrong root type
      // is reported as a ClassCastException here.
      return new ActivityPerformanceBinding((RelativeLayout) rootView, datepickerWidget,
          frameFragmentContainer, ivAvatar, ivVehicle, rlSingleCarToolbar, rlSingleDriverToolbar,
          toolbar, tvDriverTitle, tvLicense, tvModel, tvRating);
    }
    // Turns the stored numeric id into its full resource name so that the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
