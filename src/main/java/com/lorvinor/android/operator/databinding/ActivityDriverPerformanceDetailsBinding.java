/*
 * Holds typed references to the views of the activity_driver_performance_details layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree and hand it to bind, and bind
 * can also wrap a tree the caller already has. bind looks up eight required views by id and passes
 * them with the root to the private constructor. If any one is absent, it throws instead of
 * returning a partly filled object, so every field of a returned instance is non-null.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityDriverPerformanceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerDriverPerformanceDetails;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llRatingContainer;

  @NonNull
  public final Toolbar performanceDetailsToolbar;

  @NonNull
  public final TextView tvPerformanceStatus;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrainingCompleted;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is already non-null.
   */
  private ActivityDriverPerformanceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainerDriverPerformanceDetails, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llRatingContainer, @NonNull Toolbar performanceDetailsToolbar,
      @NonNull TextView tvPerformanceStatus, @NonNull TextView tvRating, @NonNull TextView tvTitle,
      @NonNull TextView tvTrainingCompleted) {
    this.rootView = rootView;
    this.fragmentContainerDriverPerformanceDetails = fragmentContainerDriverPerformanceDetails;
    this.ivAvatar = ivAvatar;
    this.llRatingContainer = llRatingContainer;
    this.performanceDetailsToolbar = performanceDetailsToolbar;
    this.tvPerformanceStatus = tvPerformanceStatus;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
    this.tvTrainingCompleted = tvTrainingCompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller uses it, for example as the activity's content view.
   */
  @NonNull
  public static ActivityDriverPerformanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverPerformanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attachToRoot true would return the
    // parent instead of the new root. The parent is still passed so the root's layout params are
    // built for it. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_driver_performance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverPerformanceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // exception below. id holds the id just searched, so the message names the first missing view
    // in this order. For example, with iv_avatar absent, the toolbar and text views are never
    // searched.
    missingId: {
      id = com.lorvinor.android.operator.R.id.fragment_container_driver_performance_details;
      FrameLayout fragmentContainerDriverPerformanceDetails = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerDriverPerformanceDetails == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.ll_rating_container;
      LinearLayout llRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingContainer == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.performance_details_toolbar;
      Toolbar performanceDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (performanceDetailsToolbar == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.tv_performance_status;
      TextView tvPerformanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformanceStatus == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.tv_training_completed;
      TextView tvTrainingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingCompleted == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout; any other root type fails here with a
      // ClassCastException, but only after all eight lookups succeed.
      return new ActivityDriverPerformanceDetailsBinding((LinearLayout) rootView,
          fragmentContainerDriverPerformanceDetails, ivAvatar, llRatingContainer,
          performanceDetailsToolbar, tvPerformanceStatus, tvRating, tvTitle, tvTrainingCompleted);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
