/*
 * Inflates the schedule_timeline_marker layout straight into a required parent and binds that
 * parent, so getRoot() returns the caller's ViewGroup rather than a new view, and no children are
 * looked up.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;

public final class ScheduleTimelineMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ScheduleTimelineMarkerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleTimelineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent,
    // which is why parent then serves as the root.
    inflater.inflate(R.layout.schedule_timeline_marker, parent);
    return bind(parent);
  }

  @NonNull
  public static ScheduleTimelineMarkerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ScheduleTimelineMarkerBinding(rootView);
  }
}
