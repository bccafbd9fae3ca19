/*
 * Assigns ShiftPerformanceActivity's toolbar by id from the root view and nulls it again in
 * unbind, which throws if called a second time.
 */
package com.lorvinor.android.operator.ui.duty;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class ShiftPerformanceActivity_ViewBinding implements Unbinder {
    private ShiftPerformanceActivity target;

    /**
     * The decor-view root means the content view must be set before this constructor runs, or the
     * toolbar lookup throws.
     */
    public ShiftPerformanceActivity_ViewBinding(ShiftPerformanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShiftPerformanceActivity_ViewBinding(ShiftPerformanceActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ShiftPerformanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
