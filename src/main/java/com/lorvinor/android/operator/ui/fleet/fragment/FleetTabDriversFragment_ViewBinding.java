/*
 * Binds the driver fleet list and the message type picker into FleetTabDriversFragment, following
 * the same pattern as the cars tab: base fields come first on bind, own fields first on unbind.
 */
package com.lorvinor.android.operator.ui.fleet.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;

public class FleetTabDriversFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FleetTabDriversFragment target;

  public FleetTabDriversFragment_ViewBinding(FleetTabDriversFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mDriverFleetRV = Utils.findRequiredViewAsType(source, R.id.rv_driver_fleet, "field 'mDriverFleetRV'", RecyclerView.class);
    target.mMessageTypePickerWidget = Utils.findRequiredViewAsType(source, R.id.messagepicker_widget, "field 'mMessageTypePickerWidget'", MessageTypePickerWidget.class);
  }

  @Override
  public void unbind() {
    FleetTabDriversFragment target = this.target;
    // A second unbind throws because target has already been set to null, so callers must pair
    // each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDriverFleetRV = null;
    target.mMessageTypePickerWidget = null;

    super.unbind();
  }
}
