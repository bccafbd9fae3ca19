/*
 * Binds a TabbedFragment's tab host and view pager from its root view on top of the fields bound
 * by BaseFragment_ViewBinding, and clears them on unbind. The superclass constructor runs first,
 * and unbind clears this class's fields before handing off to super.unbind().
 */
package com.lorvinor.android.operator.ui.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.MaterialTabHost;

public class TabbedFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TabbedFragment target;

    public TabbedFragment_ViewBinding(TabbedFragment target, View source) {
        super(target, source);

        this.target = target;

        // android.R.id.tabhost is the platform id, not the app's R, so the layout must give the
        // tab host that id.
        target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", MaterialTabHost.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TabbedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabHost = null;
        target.mViewPager = null;

        super.unbind();
    }
}
