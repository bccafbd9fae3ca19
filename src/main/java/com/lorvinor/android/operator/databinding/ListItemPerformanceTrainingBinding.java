/*
 * Binds list_item_performance_training, whose root is a LinearLayout, to fields for a topic block,
 * a horizontal ProgressBar and three text views. inflate builds the tree, optionally attaches it
 * to a parent, and hands it to bind. bind takes the root itself as one field, looks up the
 * remaining children by id, and constructs the binding only when all are present.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemPerformanceTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set in bind from the root view itself rather than by id, so it is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llHorizontalProgressBar;

  @NonNull
  public final LinearLayout llTopicInfo;

  @NonNull
  public final ProgressBar pbHorizontal;

  @NonNull
  public final TextView tvChapterTimeRemaining;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTrainingTopic;

  /**
   * Private so that instances are created only by bind after every lookup succeeded.
   */
  private ListItemPerformanceTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHorizontalProgressBar, @NonNull LinearLayout llTopicInfo,
      @NonNull ProgressBar pbHorizontal, @NonNull TextView tvChapterTimeRemaining,
      @NonNull TextView tvPercentage, @NonNull TextView tvTrainingTopic) {
    this.rootView = rootView;
    this.llHorizontalProgressBar = llHorizontalProgressBar;
    this.llTopicInfo = llTopicInfo;
    this.pbHorizontal = pbHorizontal;
    this.tvChapterTimeRemaining = tvChapterTimeRemaining;
    this.tvPercentage = tvPercentage;
    this.tvTrainingTopic = tvTrainingTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller receives a detached root.
   */
  @NonNull
  public static ListItemPerformanceTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ListItemPerformanceTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; false defers attaching to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.list_item_performance_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast first, so a root of another type fails with ClassCastException before any
   * child lookup. After that, five children are looked up, and the first missing one is reported
   * by name.
   */
  @NonNull
  public static ListItemPerformanceTrainingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout llHorizontalProgressBar = (LinearLayout) rootView;

      // id is updated before each lookup so that the break below leaves it pointing at the missing
      // view.
      id = R.id.ll_topic_info;
      LinearLayout llTopicInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopicInfo == null) {
        break missingId;
      }

      id = R.id.pb_horizontal;
      ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_chapter_time_remaining;
      TextView tvChapterTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTimeRemaining == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_training_topic;
      TextView tvTrainingTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTopic == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llHorizontalProgressBar.
      return new ListItemPerformanceTrainingBinding((LinearLayout) rootView,
          llHorizontalProgressBar, llTopicInfo, pbHorizontal, tvChapterTimeRemaining, tvPercentage,
          tvTrainingTopic);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
