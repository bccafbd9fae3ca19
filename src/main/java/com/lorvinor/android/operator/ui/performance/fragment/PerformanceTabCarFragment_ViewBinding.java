/*
 * Wires the car performance tab fragment to its layout. The base binding runs first, then the car
 * list and the sort button are found in the root view and stored on the fragment, and taps on the
 * button go to the fragment's onClick. unbind undoes this by nulling the fields and removing the
 * listener before handing off to the base class, and it may run only once.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinor.android.operator.R;

public class PerformanceTabCarFragment_ViewBinding extends PerformanceBaseFragment_ViewBinding {
    private PerformanceTabCarFragment target;

    /**
     * Keeps the sort button reference so unbind can still detach its listener after the fragment's
     * field has been nulled.
     */
    private View view7f09011f;

    public PerformanceTabCarFragment_ViewBinding(final PerformanceTabCarFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mCarPerformanceRV = Utils.findRequiredViewAsType(source, R.id.rv_car_performance, "field 'mCarPerformanceRV'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fab_sort, "field 'mSortFAB' and method 'onClick'");
        target.mSortFAB = Utils.castView(view, R.id.fab_sort, "field 'mSortFAB'", FloatingActionButton.class);
        view7f09011f = view;
        // A debounced listener ignores further taps until clicking is re-enabled on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PerformanceTabCarFragment target = this.target;
        // Nulling target before the other clears makes a second unbind fail with this exception
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarPerformanceRV = null;
        target.mSortFAB = null;

        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        super.unbind();
    }
}
