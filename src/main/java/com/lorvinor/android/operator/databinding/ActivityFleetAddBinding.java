/*
 * Wraps the activity_fleet_add layout, whose root is a LinearLayout. The root is exposed twice,
 * through getRoot and through activityFleetAdd, as the same object. inflate creates the tree and
 * calls bind. bind casts the root first and then requires five descendants; if any is missing it
 * throws with that view's id, so a returned instance has all seven references set.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityFleetAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because the root itself carries the activity_fleet_add id.
   */
  @NonNull
  public final LinearLayout activityFleetAdd;

  @NonNull
  public final LinearLayout addNewCarLayout;

  @NonNull
  public final LinearLayout addNewDriverLayout;

  @NonNull
  public final ImageView ivDrillDownImgSummary;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so callers can rely only on View methods unless they cast it themselves.
   */
  @NonNull
  public final View toolbarSeparator;

  private ActivityFleetAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFleetAdd, @NonNull LinearLayout addNewCarLayout,
      @NonNull LinearLayout addNewDriverLayout, @NonNull ImageView ivDrillDownImgSummary,
      @NonNull Toolbar toolbar, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.activityFleetAdd = activityFleetAdd;
    this.addNewCarLayout = addNewCarLayout;
    this.addNewDriverLayout = addNewDriverLayout;
    this.ivDrillDownImgSummary = ivDrillDownImgSummary;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFleetAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller must place the returned root in a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFleetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned value equal to the new root, and
    // parent, if given, still shapes its layout params. Adding it afterwards needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fleet_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFleetAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than with the missing-view exception.
      LinearLayout activityFleetAdd = (LinearLayout) rootView;

      // Lookups run in field order, so when several views are absent the message reports only the
      // first, e.g. add_new_car_layout before toolbar.
      id = com.lorvinor.android.operator.R.id.add_new_car_layout;
      LinearLayout addNewCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewCarLayout == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.add_new_driver_layout;
      LinearLayout addNewDriverLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewDriverLayout == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.iv_drill_down_img_summary;
      ImageView ivDrillDownImgSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivDrillDownImgSummary == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // rootView is passed both as the root and as activityFleetAdd, so both fields refer to the
      // same LinearLayout.
      return new ActivityFleetAddBinding((LinearLayout) rootView, activityFleetAdd, addNewCarLayout,
          addNewDriverLayout, ivDrillDownImgSummary, toolbar, toolbarSeparator);
    }
    // Only a break reaches here, and by then id has been set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
