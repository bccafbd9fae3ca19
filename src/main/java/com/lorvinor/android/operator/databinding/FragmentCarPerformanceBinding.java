/*
 * Binds the car performance layout, a LinearLayout root with a DatePickerWidget and a
 * RecyclerView, to typed fields. inflate and bind form one path: bind looks up datepicker_widget,
 * then rv_car_performance, and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentCarPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from datepicker_widget, an id the driver performance binding also uses. Each binding
   * searches only its own root, so the shared id does not clash.
   */
  @NonNull
  public final DatePickerWidget datepickerWidget;

  @NonNull
  public final RecyclerView rvCarPerformance;

  private FragmentCarPerformanceBinding(@NonNull LinearLayout rootView,
      @NonNull DatePickerWidget datepickerWidget, @NonNull RecyclerView rvCarPerformance) {
    this.rootView = rootView;
    this.datepickerWidget = datepickerWidget;
    this.rvCarPerformance = rvCarPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the LinearLayout itself; attachToParent true
    // with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_car_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.datepicker_widget;
      DatePickerWidget datepickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (datepickerWidget == null) {
        break missingId;
      }

      id = R.id.rv_car_performance;
      RecyclerView rvCarPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rvCarPerformance == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentCarPerformanceBinding((LinearLayout) rootView, datepickerWidget,
          rvCarPerformance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
