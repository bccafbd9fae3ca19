/*
 * Binds the layout_shift_timeline layout: a FrameLayout root with a Material FloatingActionButton
 * and an androidx ViewPager. Both inflate overloads inflate detached, attach to a parent on
 * request, then call bind. bind resolves fab_shift_add before viewpager_timeline and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinor.android.operator.R;

public final class LayoutShiftTimelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabShiftAdd;

  @NonNull
  public final ViewPager viewpagerTimeline;

  /**
   * Private, with bind as the only creator, so both child fields are non-null whenever a binding
   * exists.
   */
  private LayoutShiftTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabShiftAdd, @NonNull ViewPager viewpagerTimeline) {
    this.rootView = rootView;
    this.fabShiftAdd = fabShiftAdd;
    this.viewpagerTimeline = viewpagerTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShiftTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShiftTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shift_timeline, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShiftTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fab_shift_add;
      FloatingActionButton fabShiftAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabShiftAdd == null) {
        break missingId;
      }

      id = R.id.viewpager_timeline;
      // The view under viewpager_timeline must be the androidx ViewPager class or a subclass for
      // this assignment to succeed.
      ViewPager viewpagerTimeline = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTimeline == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new LayoutShiftTimelineBinding((FrameLayout) rootView, fabShiftAdd, viewpagerTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
