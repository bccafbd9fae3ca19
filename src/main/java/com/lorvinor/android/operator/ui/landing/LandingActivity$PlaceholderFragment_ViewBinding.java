/*
 * Wires a landing placeholder fragment's text and image views from a given root view into its
 * fields, and clears them again on unbind. Both views must exist under source when the constructor
 * runs, and unbind may run only once per binding.
 */
package com.lorvinor.android.operator.ui.landing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class LandingActivity$PlaceholderFragment_ViewBinding implements Unbinder {
    private LandingActivity.PlaceholderFragment target;

    public LandingActivity$PlaceholderFragment_ViewBinding(LandingActivity.PlaceholderFragment target, View source) {
        this.target = target;
        target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
        target.ivInfoImg = Utils.findRequiredViewAsType(source, R.id.iv_info_image, "field 'ivInfoImg'", ImageView.class);
    }

    /**
     * Clears the binding's own reference first, so a second call finds null and throws instead of
     * nulling the fields twice.
     */
    public void unbind() {
        LandingActivity.PlaceholderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.info = null;
        target.ivInfoImg = null;
    }
}
