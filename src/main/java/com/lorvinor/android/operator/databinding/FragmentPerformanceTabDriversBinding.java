/*
 * Wraps the drivers tab of the performance screen, giving typed access to a sort floating action
 * button and the driver performance list on a FrameLayout root. inflate produces the root and
 * passes it to bind. bind checks the button first, then the list, and throws with the resource
 * name of the first one absent.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinor.android.operator.R;

public final class FragmentPerformanceTabDriversBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabSort;

  @NonNull
  public final RecyclerView rvDriverPerformance;

  private FragmentPerformanceTabDriversBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabSort, @NonNull RecyclerView rvDriverPerformance) {
    this.rootView = rootView;
    this.fabSort = fabSort;
    this.rvDriverPerformance = rvDriverPerformance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerformanceTabDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerformanceTabDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root rather than parent. If
    // attachToParent is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_performance_tab_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerformanceTabDriversBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.fab_sort;
      FloatingActionButton fabSort = ViewBindings.findChildViewById(rootView, id);
      if (fabSort == null) {
        break missingId;
      }

      id = R.id.rv_driver_performance;
      RecyclerView rvDriverPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rvDriverPerformance == null) {
        break missingId;
      }

      return new FragmentPerformanceTabDriversBinding((FrameLayout) rootView, fabSort,
          rvDriverPerformance);
    }
    // If rv_driver_performance is missing but fab_sort exists, id equals
    // R.id.rv_driver_performance and the message ends in id/rv_driver_performance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
