/*
 * Gives typed access to the views of the fragment_track_tab_inactive layout: a SwipeRefreshLayout
 * root containing two LinearLayouts and a RecyclerView. The inflate overloads create the hierarchy
 * and hand it to bind. bind finds the three children by id in a fixed order and fails on the first
 * one that is absent. The root also fills trackInactiveSwipeContainer, so one object sits behind
 * both getRoot and that field.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentTrackTabInactiveBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot and shared with trackInactiveSwipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout flInactiveTab;

  @NonNull
  public final LinearLayout llInactiveTrackEmpty;

  @NonNull
  public final RecyclerView rvInactiveTrack;

  @NonNull
  public final SwipeRefreshLayout trackInactiveSwipeContainer;

  private FragmentTrackTabInactiveBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout flInactiveTab, @NonNull LinearLayout llInactiveTrackEmpty,
      @NonNull RecyclerView rvInactiveTrack,
      @NonNull SwipeRefreshLayout trackInactiveSwipeContainer) {
    this.rootView = rootView;
    this.flInactiveTab = flInactiveTab;
    this.llInactiveTrackEmpty = llInactiveTrackEmpty;
    this.rvInactiveTrack = rvInactiveTrack;
    this.trackInactiveSwipeContainer = trackInactiveSwipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackTabInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackTabInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand instead of through the inflater, so the result passed to
    // bind is always the layout root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_track_tab_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackTabInactiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in field order. If both fl_inactive_tab and rv_inactive_track are absent, the
      // error names fl_inactive_tab.
      id = R.id.fl_inactive_tab;
      LinearLayout flInactiveTab = ViewBindings.findChildViewById(rootView, id);
      if (flInactiveTab == null) {
        break missingId;
      }

      id = R.id.ll_inactive_track_empty;
      LinearLayout llInactiveTrackEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llInactiveTrackEmpty == null) {
        break missingId;
      }

      id = R.id.rv_inactive_track;
      RecyclerView rvInactiveTrack = ViewBindings.findChildViewById(rootView, id);
      if (rvInactiveTrack == null) {
        break missingId;
      }

      // Cast of the root, not a lookup. A different root type throws ClassCastException instead of
      // the missing-view error.
      SwipeRefreshLayout trackInactiveSwipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentTrackTabInactiveBinding((SwipeRefreshLayout) rootView, flInactiveTab,
          llInactiveTrackEmpty, rvInactiveTrack, trackInactiveSwipeContainer);
    }
    // Resolves the id captured at the break into its resource name, so the message reads like the
    // id written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
