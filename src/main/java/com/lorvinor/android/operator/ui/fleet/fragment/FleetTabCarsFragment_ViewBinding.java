/*
 * Binds the car fleet list and the message type picker into FleetTabCarsFragment after the base
 * binding has bound its own fields. unbind clears both before the base binding releases its own.
 */
package com.lorvinor.android.operator.ui.fleet.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;

public class FleetTabCarsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FleetTabCarsFragment target;

  public FleetTabCarsFragment_ViewBinding(FleetTabCarsFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mCarFleetRV = Utils.findRequiredViewAsType(source, R.id.rv_car_fleet, "field 'mCarFleetRV'", RecyclerView.class);
    // Same id as in the drivers tab binding; each lookup searches only the source view passed in,
    // so the two bindings resolve it independently.
    target.mMessageTypePickerWidget = Utils.findRequiredViewAsType(source, R.id.messagepicker_widget, "field 'mMessageTypePickerWidget'", MessageTypePickerWidget.class);
  }

  @Override
  public void unbind() {
    FleetTabCarsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarFleetRV = null;
    target.mMessageTypePickerWidget = null;

    super.unbind();
  }
}
