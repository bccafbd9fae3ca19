/*
 * Binds the list_item_performance_single_car layout, rooted at a LinearLayout, to final fields for
 * an avatar image and several label and value text views. inflate creates the tree, optionally
 * attaches it to a parent, and then defers to bind. bind resolves each required child by id and
 * builds the instance through the private constructor. A binding is created once per inflated tree
 * and keeps references only to views of that tree.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemPerformanceSingleCarBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot. It comes from casting the view given to bind, not from
   * an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCancelledText;

  @NonNull
  public final TextView tvCancelledValue;

  @NonNull
  public final TextView tvKmsText;

  @NonNull
  public final TextView tvKmsValue;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRides;

  @NonNull
  public final TextView tvRidesValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance passes through bind, which checks that all eight children were
   * found.
   */
  private ListItemPerformanceSingleCarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvCancelledText,
      @NonNull TextView tvCancelledValue, @NonNull TextView tvKmsText, @NonNull TextView tvKmsValue,
      @NonNull TextView tvRating, @NonNull TextView tvRides, @NonNull TextView tvRidesValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCancelledText = tvCancelledText;
    this.tvCancelledValue = tvCancelledValue;
    this.tvKmsText = tvKmsText;
    this.tvKmsValue = tvKmsValue;
    this.tvRating = tvRating;
    this.tvRides = tvRides;
    this.tvRidesValue = tvRidesValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached and without layout parameters from any container.
   */
  @NonNull
  public static ListItemPerformanceSingleCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at parent.addView.
   */
  @NonNull
  public static ListItemPerformanceSingleCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout parameters for that container
    // without attaching; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.list_item_performance_single_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in the listed order and throws at the first absent one, naming its resource.
   * A view that has every id but is not a LinearLayout fails with ClassCastException at the final
   * cast instead.
   */
  @NonNull
  public static ListItemPerformanceSingleCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the failed id available after the break.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cancelled_text;
      TextView tvCancelledText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledText == null) {
        break missingId;
      }

      id = R.id.tv_cancelled_value;
      TextView tvCancelledValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledValue == null) {
        break missingId;
      }

      id = R.id.tv_kms_text;
      TextView tvKmsText = ViewBindings.findChildViewById(rootView, id);
      if (tvKmsText == null) {
        break missingId;
      }

      id = R.id.tv_kms_value;
      TextView tvKmsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKmsValue == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rides;
      TextView tvRides = ViewBindings.findChildViewById(rootView, id);
      if (tvRides == null) {
        break missingId;
      }

      id = R.id.tv_rides_value;
      TextView tvRidesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRidesValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root is stored as the binding's own
      // root.
      return new ListItemPerformanceSingleCarBinding((LinearLayout) rootView, ivAvatar,
          tvCancelledText, tvCancelledValue, tvKmsText, tvKmsValue, tvRating, tvRides, tvRidesValue,
          tvTitle);
    }
    // Converts the failing numeric id into its resource name so the exception message can identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
