/*
 * Binds the profile screen's toolbar and duty status text into the activity's fields, and nulls
 * them again on unbind.
 */
package com.lorvinor.android.operator.ui.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    /**
     * With no root given, the search covers the window's decor view, so call this only after the
     * content view is set, or the required lookups throw.
     */
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_duty_status, "field 'mStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // The first unbind clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mStatus = null;
    }
}
