/*
 * Binds AddEditShiftActivity's toolbar and action label, and sends debounced clicks on the label
 * to the activity's onClick along with the clicked view. unbind nulls both fields and removes the
 * label's listener, and it may be called only once.
 */
package com.lorvinor.android.operator.ui.duty;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class AddEditShiftActivity_ViewBinding implements Unbinder {
    private AddEditShiftActivity target;

    private View view7f09003e;

    public AddEditShiftActivity_ViewBinding(AddEditShiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddEditShiftActivity_ViewBinding(final AddEditShiftActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The label is looked up once as a plain View, so the same instance can be cast into the
        // field and also kept in view7f09003e for the listener.
        view = Utils.findRequiredView(source, R.id.action_label, "field 'mActionLabel' and method 'onClick'");
        // castView throws if the view that was found is not a TextView.
        target.mActionLabel = Utils.castView(view, R.id.action_label, "field 'mActionLabel'", TextView.class);
        view7f09003e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddEditShiftActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mActionLabel = null;

        // Clearing the listener drops the anonymous object that captures the activity.
        view7f09003e.setOnClickListener(null);
        view7f09003e = null;
    }
}
