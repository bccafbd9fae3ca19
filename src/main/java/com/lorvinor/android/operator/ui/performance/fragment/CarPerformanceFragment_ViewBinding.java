/*
 * Binds a CarPerformanceFragment's recycler view and date picker on top of
 * PerformanceBaseFragment_ViewBinding, which binds the optional empty-earning text and the base
 * fragment fields first. Unbind clears these two fields and then passes up the chain.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

public class CarPerformanceFragment_ViewBinding extends PerformanceBaseFragment_ViewBinding {
    private CarPerformanceFragment target;

    public CarPerformanceFragment_ViewBinding(CarPerformanceFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mCarPerformanceRV = Utils.findRequiredViewAsType(source, R.id.rv_car_performance, "field 'mCarPerformanceRV'", RecyclerView.class);
        // The date picker uses the datepicker_widget id, which DriverPerformanceFragment and
        // PerformanceActivity also use; the lookup searches only under source.
        target.mDatePickerWidget = Utils.findRequiredViewAsType(source, R.id.datepicker_widget, "field 'mDatePickerWidget'", DatePickerWidget.class);
    }

    @Override
    public void unbind() {
        CarPerformanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarPerformanceRV = null;
        target.mDatePickerWidget = null;

        super.unbind();
    }
}
