/*
 * Binds the fragment_fleet_tab_drivers layout: a LinearLayout root holding a message-type picker,
 * a driver list RecyclerView and a separator view. inflate builds the tree and calls bind, and
 * callers may also call bind directly on an existing tree. bind looks up the three children in
 * that order and builds the binding only if all are found; otherwise it throws with the first
 * missing ID's name.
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
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;

public final class FragmentFleetTabDriversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageTypePickerWidget messagepickerWidget;

  @NonNull
  public final RecyclerView rvDriverFleet;

  /**
   * A plain View reference, so the lookup accepts any view type carrying toolbar_separator.
   */
  @NonNull
  public final View toolbarSeparator;

  private FragmentFleetTabDriversBinding(@NonNull LinearLayout rootView,
      @NonNull MessageTypePickerWidget messagepickerWidget, @NonNull RecyclerView rvDriverFleet,
      @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.messagepickerWidget = messagepickerWidget;
    this.rvDriverFleet = rvDriverFleet;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFleetTabDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFleetTabDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fleet_tab_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFleetTabDriversBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups break out on the first null. If rv_driver_fleet and toolbar_separator are both
    // missing, only rv_driver_fleet is named, because it is checked earlier.
    missingId: {
      id = R.id.messagepicker_widget;
      MessageTypePickerWidget messagepickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (messagepickerWidget == null) {
        break missingId;
      }

      id = R.id.rv_driver_fleet;
      RecyclerView rvDriverFleet = ViewBindings.findChildViewById(rootView, id);
      if (rvDriverFleet == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFleetTabDriversBinding((LinearLayout) rootView, messagepickerWidget,
          rvDriverFleet, toolbarSeparator);
    }
    // Converts the ID left in id into its package:id/entry name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
