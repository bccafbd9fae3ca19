/*
 * Wraps the cars tab of the performance screen, exposing a sort floating action button and the car
 * performance list on a FrameLayout root. inflate builds the tree and passes its root to bind,
 * which finds the button, then the list, and throws naming the first ID it cannot find.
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

public final class FragmentPerformanceTabCarsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabSort;

  @NonNull
  public final RecyclerView rvCarPerformance;

  private FragmentPerformanceTabCarsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabSort, @NonNull RecyclerView rvCarPerformance) {
    this.rootView = rootView;
    this.fabSort = fabSort;
    this.rvCarPerformance = rvCarPerformance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerformanceTabCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerformanceTabCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The layout root is returned, and attached below when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_performance_tab_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerformanceTabCarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fab_sort is also looked up by the drivers tab binding. Lookups are scoped to each
      // rootView, so both layouts can declare it.
      id = R.id.fab_sort;
      FloatingActionButton fabSort = ViewBindings.findChildViewById(rootView, id);
      if (fabSort == null) {
        break missingId;
      }

      id = R.id.rv_car_performance;
      RecyclerView rvCarPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rvCarPerformance == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found; another root type throws
      // ClassCastException.
      return new FragmentPerformanceTabCarsBinding((FrameLayout) rootView, fabSort,
          rvCarPerformance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
