/*
 * Binds a DriverPerformanceFragment's driver performance recycler view and date picker after
 * PerformanceBaseFragment_ViewBinding has bound its own fields. On unbind it clears the two fields
 * before calling super.unbind(). Both ids are required under the given root view.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

public class DriverPerformanceFragment_ViewBinding extends PerformanceBaseFragment_ViewBinding {
    private DriverPerformanceFragment target;

    public DriverPerformanceFragment_ViewBinding(DriverPerformanceFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mDriverPerformanceRV = Utils.findRequiredViewAsType(source, R.id.rv_driver_performance, "field 'mDriverPerformanceRV'", RecyclerView.class);
        target.mDatePickerWidget = Utils.findRequiredViewAsType(source, R.id.datepicker_widget, "field 'mDatePickerWidget'", DatePickerWidget.class);
    }

    @Override
    public void unbind() {
        DriverPerformanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws here, before super.unbind() would be reached.
        this.target = null;

        target.mDriverPerformanceRV = null;
        target.mDatePickerWidget = null;

        super.unbind();
    }
}
