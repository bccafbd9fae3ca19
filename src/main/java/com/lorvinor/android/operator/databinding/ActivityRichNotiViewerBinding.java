/*
 * Holds typed references to the views of the activity_rich_noti_viewer layout: image views, a
 * progress bar, and a refresh layout with its button and retry text. Inflate loads the layout and
 * passes it to bind; bind also works on a tree the caller already has. Bind casts the root first,
 * then resolves six children by id in order. It throws on the first one it cannot find.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityRichNotiViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view, so it and getRoot return one FrameLayout.
   */
  @NonNull
  public final FrameLayout activityRichNotiViewer;

  @NonNull
  public final ImageView container;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final TextView tryAgainTv;

  private ActivityRichNotiViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRichNotiViewer, @NonNull ImageView container,
      @NonNull ImageView cross, @NonNull ProgressBar progressBar,
      @NonNull ImageView refreshButton, @NonNull RelativeLayout refreshLayout,
      @NonNull TextView tryAgainTv) {
    this.rootView = rootView;
    this.activityRichNotiViewer = activityRichNotiViewer;
    this.container = container;
    this.cross = cross;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.refreshLayout = refreshLayout;
    this.tryAgainTv = tryAgainTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRichNotiViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRichNotiViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so the view is attached only below; true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rich_noti_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRichNotiViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing view, and
    // getResourceName turns it into a package:id/entry string for the message.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before the missing-view check can report anything.
      FrameLayout activityRichNotiViewer = (FrameLayout) rootView;

      id = R.id.container;
      ImageView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.try_again_tv;
      TextView tryAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainTv == null) {
        break missingId;
      }

      // Reached only when container, cross, progressBar, refreshButton, refreshLayout and
      // tryAgainTv were all found; the root fills both the rootView and activityRichNotiViewer
      // slots.
      return new ActivityRichNotiViewerBinding((FrameLayout) rootView, activityRichNotiViewer,
          container, cross, progressBar, refreshButton, refreshLayout, tryAgainTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
