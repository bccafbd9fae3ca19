/*
 * Assigns a PerformanceActivity's toolbar and date picker widget, found in its window's decor view
 * or in a given root, and clears both on unbind. Both lookups are required and throw if the view
 * is missing or of the wrong type.
 */
package com.lorvinor.android.operator.ui.performance;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

public class PerformanceActivity_ViewBinding implements Unbinder {
    private PerformanceActivity target;

    public PerformanceActivity_ViewBinding(PerformanceActivity target) {
        // getWindow().getDecorView() covers the whole window, so this constructor must run after
        // the activity's content view is set; otherwise the required lookups find nothing and
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    public PerformanceActivity_ViewBinding(PerformanceActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDatePickerWidget = Utils.findRequiredViewAsType(source, R.id.datepicker_widget, "field 'mDatePickerWidget'", DatePickerWidget.class);
    }

    @Override
    public void unbind() {
        PerformanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mDatePickerWidget = null;
    }
}
