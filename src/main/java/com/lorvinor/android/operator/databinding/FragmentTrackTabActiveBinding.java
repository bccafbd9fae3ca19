/*
 * Gives typed access to the views of the fragment_track_tab_active layout: a SwipeRefreshLayout
 * root holding a floating action button, a RelativeLayout, an empty-state LinearLayout and a
 * RecyclerView. Both inflate overloads build the hierarchy and pass its root to bind. bind looks
 * up each required child by id and then either builds the binding or throws an error naming the
 * first child it could not find. The public final fields are set once in the private constructor,
 * so callers read the views without any further lookups.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinor.android.operator.R;

public final class FragmentTrackTabActiveBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind passes the same object for
   * trackActiveSwipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton fabMapView;

  @NonNull
  public final RelativeLayout flActiveTab;

  @NonNull
  public final LinearLayout llActiveTrackEmpty;

  @NonNull
  public final RecyclerView rvActiveTrack;

  /**
   * This field comes from the root itself, not from a child lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout trackActiveSwipeContainer;

  private FragmentTrackTabActiveBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton fabMapView, @NonNull RelativeLayout flActiveTab,
      @NonNull LinearLayout llActiveTrackEmpty, @NonNull RecyclerView rvActiveTrack,
      @NonNull SwipeRefreshLayout trackActiveSwipeContainer) {
    this.rootView = rootView;
    this.fabMapView = fabMapView;
    this.flActiveTab = flActiveTab;
    this.llActiveTrackEmpty = llActiveTrackEmpty;
    this.rvActiveTrack = rvActiveTrack;
    this.trackActiveSwipeContainer = trackActiveSwipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackTabActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root have no container to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackTabActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container. Passing false
    // keeps inflate returning the layout's own root rather than parent. The view is attached
    // afterwards, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_track_tab_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackTabActiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.fab_map_view;
      FloatingActionButton fabMapView = ViewBindings.findChildViewById(rootView, id);
      if (fabMapView == null) {
        break missingId;
      }

      id = R.id.fl_active_tab;
      RelativeLayout flActiveTab = ViewBindings.findChildViewById(rootView, id);
      if (flActiveTab == null) {
        break missingId;
      }

      id = R.id.ll_active_track_empty;
      LinearLayout llActiveTrackEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llActiveTrackEmpty == null) {
        break missingId;
      }

      id = R.id.rv_active_track;
      RecyclerView rvActiveTrack = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveTrack == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout fails here with a ClassCastException, and only
      // after all four children were found.
      SwipeRefreshLayout trackActiveSwipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentTrackTabActiveBinding((SwipeRefreshLayout) rootView, fabMapView,
          flActiveTab, llActiveTrackEmpty, rvActiveTrack, trackActiveSwipeContainer);
    }
    // id still holds the value from the failed lookup. For example, if the list is absent, this
    // yields the full resource name ending in id/rv_active_track.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
