/*
 * Binds the driver performance layout, a LinearLayout root with a DatePickerWidget and a
 * RecyclerView, to fields, following the same inflate-then-bind path as the other bindings here.
 * bind resolves datepicker_widget, then rv_driver_performance, and constructs the binding only
 * when both are present. The first missing one is named in a thrown NullPointerException.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

public final class FragmentDriverPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePickerWidget datepickerWidget;

  @NonNull
  public final RecyclerView rvDriverPerformance;

  private FragmentDriverPerformanceBinding(@NonNull LinearLayout rootView,
      @NonNull DatePickerWidget datepickerWidget, @NonNull RecyclerView rvDriverPerformance) {
    this.rootView = rootView;
    this.datepickerWidget = datepickerWidget;
    this.rvDriverPerformance = rvDriverPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the root rather than the parent.
    // A true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_driver_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.datepicker_widget;
      DatePickerWidget datepickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (datepickerWidget == null) {
        break missingId;
      }

      id = R.id.rv_driver_performance;
      RecyclerView rvDriverPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rvDriverPerformance == null) {
        break missingId;
      }

      return new FragmentDriverPerformanceBinding((LinearLayout) rootView, datepickerWidget,
          rvDriverPerformance);
    }
    // getResourceName turns the failed id back into its package:type/entry name, so a missing list
    // yields a message ending in id/rv_driver_performance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
