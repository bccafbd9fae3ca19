/*
 * Binds the driver performance tab fragment in the same way as the base binding. After super runs,
 * the driver list and the sort button are looked up as required views, so a missing id throws
 * IllegalStateException naming the field. The button's clicks are routed through a debounced
 * listener to the fragment's onClick. unbind clears this class's fields first and then the base
 * bindings.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinor.android.operator.R;

public class PerformanceTabDriverFragment_ViewBinding extends PerformanceBaseFragment_ViewBinding {
    private PerformanceTabDriverFragment target;

    /**
     * Holds the button separately from the fragment field so that the listener can be removed in
     * unbind.
     */
    private View view7f09011f;

    public PerformanceTabDriverFragment_ViewBinding(final PerformanceTabDriverFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mDriverPerformanceRV = Utils.findRequiredViewAsType(source, R.id.rv_driver_performance, "field 'mDriverPerformanceRV'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fab_sort, "field 'mSortFAB' and method 'onClick'");
        target.mSortFAB = Utils.castView(view, R.id.fab_sort, "field 'mSortFAB'", FloatingActionButton.class);
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PerformanceTabDriverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDriverPerformanceRV = null;
        target.mSortFAB = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        super.unbind();
    }
}
