/*
 * Binds the shift-timeline layout, a LinearLayout root holding a custom marker widget, a
 * RecyclerView and a date TextView. inflate builds R.layout.fragment_shift_timeline, and bind
 * resolves the three children by ID in that order. bind throws a NullPointerException naming the
 * first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.ScheduleTimeLineMarker;

public final class FragmentShiftTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom widget located by ID; it is typed as ScheduleTimeLineMarker, so the layout element
   * must be of that class.
   */
  @NonNull
  public final ScheduleTimeLineMarker currentTimelineMarker;

  @NonNull
  public final RecyclerView rvShiftTimeline;

  @NonNull
  public final TextView tvDateContainer;

  private FragmentShiftTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull ScheduleTimeLineMarker currentTimelineMarker,
      @NonNull RecyclerView rvShiftTimeline, @NonNull TextView tvDateContainer) {
    this.rootView = rootView;
    this.currentTimelineMarker = currentTimelineMarker;
    this.rvShiftTimeline = rvShiftTimeline;
    this.tvDateContainer = tvDateContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiftTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not the parent, reaches bind; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_shift_timeline, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Stops at the first missing view. For example, a missing rv_shift_timeline leaves id equal to
    // R.id.rv_shift_timeline, and tv_date_container is never searched.
    missingId: {
      id = R.id.current_timeline_marker;
      ScheduleTimeLineMarker currentTimelineMarker = ViewBindings.findChildViewById(rootView, id);
      if (currentTimelineMarker == null) {
        break missingId;
      }

      id = R.id.rv_shift_timeline;
      RecyclerView rvShiftTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvShiftTimeline == null) {
        break missingId;
      }

      id = R.id.tv_date_container;
      TextView tvDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvDateContainer == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root of any other type than LinearLayout causes
      // a ClassCastException.
      return new FragmentShiftTimelineBinding((LinearLayout) rootView, currentTimelineMarker,
          rvShiftTimeline, tvDateContainer);
    }
    // Turns the failed numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
