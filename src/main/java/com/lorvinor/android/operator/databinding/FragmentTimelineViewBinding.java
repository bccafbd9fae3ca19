/*
 * Binds a schedule-timeline layout whose root is a SwipeRefreshLayout. Inside it are the timeline
 * marker, the RecyclerView container, a schedule container, an empty-state container and two error
 * TextViews. inflate builds R.layout.fragment_timeline_view and passes the root to bind. bind
 * resolves seven children by ID and takes swipeContainer from the root itself. A missing ID yields
 * a NullPointerException naming it.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.ScheduleTimeLineMarker;

public final class FragmentTimelineViewBinding implements ViewBinding {
  /**
   * The same object as swipeContainer, since bind stores the root in both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ScheduleTimeLineMarker currentTimelineMarker;

  @NonNull
  public final FrameLayout frameRvContainer;

  @NonNull
  public final LinearLayout llNoScheduleRetrieved;

  @NonNull
  public final LinearLayout llScheduleContainer;

  @NonNull
  public final RecyclerView rvShiftTimeline;

  /**
   * Not looked up by ID: bind casts the root into this field, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * tvError1 and tvError2 are two separate required TextViews; bind fails if either is absent.
   */
  @NonNull
  public final TextView tvError1;

  @NonNull
  public final TextView tvError2;

  private FragmentTimelineViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ScheduleTimeLineMarker currentTimelineMarker,
      @NonNull FrameLayout frameRvContainer, @NonNull LinearLayout llNoScheduleRetrieved,
      @NonNull LinearLayout llScheduleContainer, @NonNull RecyclerView rvShiftTimeline,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvError1,
      @NonNull TextView tvError2) {
    this.rootView = rootView;
    this.currentTimelineMarker = currentTimelineMarker;
    this.frameRvContainer = frameRvContainer;
    this.llNoScheduleRetrieved = llNoScheduleRetrieved;
    this.llScheduleContainer = llScheduleContainer;
    this.rvShiftTimeline = rvShiftTimeline;
    this.swipeContainer = swipeContainer;
    this.tvError1 = tvError1;
    this.tvError2 = tvError2;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the SwipeRefreshLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_timeline_view, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in order and stop at the first null. For example, a missing
    // ll_schedule_container stops the search before rv_shift_timeline.
    missingId: {
      id = R.id.current_timeline_marker;
      ScheduleTimeLineMarker currentTimelineMarker = ViewBindings.findChildViewById(rootView, id);
      if (currentTimelineMarker == null) {
        break missingId;
      }

      id = R.id.frame_rv_container;
      FrameLayout frameRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameRvContainer == null) {
        break missingId;
      }

      id = R.id.ll_no_schedule_retrieved;
      LinearLayout llNoScheduleRetrieved = ViewBindings.findChildViewById(rootView, id);
      if (llNoScheduleRetrieved == null) {
        break missingId;
      }

      id = R.id.ll_schedule_container;
      LinearLayout llScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleContainer == null) {
        break missingId;
      }

      id = R.id.rv_shift_timeline;
      RecyclerView rvShiftTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvShiftTimeline == null) {
        break missingId;
      }

      // The root view itself is the swipe container.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // The cast above cannot fail on a missing view: findChildViewById searches only beneath the
      // root and never returns the root itself. Because of this, id tracks only the views that
      // were actually searched.
      id = R.id.tv_error1;
      TextView tvError1 = ViewBindings.findChildViewById(rootView, id);
      if (tvError1 == null) {
        break missingId;
      }

      id = R.id.tv_error2;
      TextView tvError2 = ViewBindings.findChildViewById(rootView, id);
      if (tvError2 == null) {
        break missingId;
      }

      // rootView and swipeContainer are passed as the same object, filling both the root field and
      // the public field.
      return new FragmentTimelineViewBinding((SwipeRefreshLayout) rootView, currentTimelineMarker,
          frameRvContainer, llNoScheduleRetrieved, llScheduleContainer, rvShiftTimeline,
          swipeContainer, tvError1, tvError2);
    }
    // Resolves the numeric ID left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
