/*
 * Holds typed references to the views of the fragment_driver_performance_training layout, whose
 * root is a SwipeRefreshLayout. inflate creates the layout and hands the root to bind. bind finds
 * seven child views by ID in a fixed order and builds the instance only if each one is found;
 * otherwise it throws with the missing ID's resource name. The swipe-refresh field is not looked
 * up: it is the root itself, so getRoot() and srlPerformanceTraining return the same object.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.ArcProgress;

public final class FragmentDriverPerformanceTrainingBinding implements ViewBinding {
  /**
   * Same object as srlPerformanceTraining, held under its own name so that getRoot can return it
   * typed as SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final LinearLayout llTrainingErrorEmpty;

  @NonNull
  public final LinearLayout llTrainingStatusListLabel;

  @NonNull
  public final RecyclerView rvPerformanceTraining;

  /**
   * Refers to the root view rather than a child; bind passes the same cast root for both this
   * field and rootView.
   */
  @NonNull
  public final SwipeRefreshLayout srlPerformanceTraining;

  @NonNull
  public final TextView tvTotalProgressLabel;

  @NonNull
  public final TextView tvTrainingErrorMsg;

  @NonNull
  public final TextView tvTrainingStatusLbl;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentDriverPerformanceTrainingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ArcProgress arcProgress, @NonNull LinearLayout llTrainingErrorEmpty,
      @NonNull LinearLayout llTrainingStatusListLabel, @NonNull RecyclerView rvPerformanceTraining,
      @NonNull SwipeRefreshLayout srlPerformanceTraining,
      @NonNull TextView tvTotalProgressLabel, @NonNull TextView tvTrainingErrorMsg,
      @NonNull TextView tvTrainingStatusLbl) {
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.llTrainingErrorEmpty = llTrainingErrorEmpty;
    this.llTrainingStatusListLabel = llTrainingStatusListLabel;
    this.rvPerformanceTraining = rvPerformanceTraining;
    this.srlPerformanceTraining = srlPerformanceTraining;
    this.tvTotalProgressLabel = tvTotalProgressLabel;
    this.tvTrainingErrorMsg = tvTrainingErrorMsg;
    this.tvTrainingStatusLbl = tvTrainingStatusLbl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverPerformanceTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no layout params come from a container, and the caller attaches
    // getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverPerformanceTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only supplies layout params; when attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_driver_performance_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverPerformanceTrainingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id still set to that view's ID. If both
    // arc_progress and tv_training_status_lbl are absent, only arc_progress is reported, because
    // it is checked first.
    missingId: {
      id = R.id.arc_progress;
      ArcProgress arcProgress = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.ll_training_error_empty;
      LinearLayout llTrainingErrorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTrainingErrorEmpty == null) {
        break missingId;
      }

      id = R.id.ll_training_status_list_label;
      LinearLayout llTrainingStatusListLabel = ViewBindings.findChildViewById(rootView, id);
      if (llTrainingStatusListLabel == null) {
        break missingId;
      }

      id = R.id.rv_performance_training;
      RecyclerView rvPerformanceTraining = ViewBindings.findChildViewById(rootView, id);
      if (rvPerformanceTraining == null) {
        break missingId;
      }

      // No lookup or null check: the root is cast directly, so this step cannot reach the error
      // path. A root that is not a SwipeRefreshLayout throws ClassCastException here instead.
      SwipeRefreshLayout srlPerformanceTraining = (SwipeRefreshLayout) rootView;

      id = R.id.tv_total_progress_label;
      TextView tvTotalProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgressLabel == null) {
        break missingId;
      }

      id = R.id.tv_training_error_msg;
      TextView tvTrainingErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_training_status_lbl;
      TextView tvTrainingStatusLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingStatusLbl == null) {
        break missingId;
      }

      return new FragmentDriverPerformanceTrainingBinding((SwipeRefreshLayout) rootView, arcProgress,
          llTrainingErrorEmpty, llTrainingStatusListLabel, rvPerformanceTraining,
          srlPerformanceTraining, tvTotalProgressLabel, tvTrainingErrorMsg, tvTrainingStatusLbl);
    }
    // Converts the failing integer ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
