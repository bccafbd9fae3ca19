/*
 * Adds one optional binding, the empty-earning text view, on top of BaseFragment_ViewBinding for
 * PerformanceBaseFragment; the car and driver performance bindings extend this class.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class PerformanceBaseFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PerformanceBaseFragment target;

    public PerformanceBaseFragment_ViewBinding(PerformanceBaseFragment target, View source) {
        super(target, source);

        this.target = target;

        // findOptionalViewAsType leaves mEmptyEarningView null when the layout has no
        // tv_empty_earning, so fragment code must null-check it.
        target.mEmptyEarningView = Utils.findOptionalViewAsType(source, R.id.tv_empty_earning, "field 'mEmptyEarningView'", TextView.class);
    }

    @Override
    public void unbind() {
        PerformanceBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyEarningView = null;

        super.unbind();
    }
}
