/*
 * Binds the splash screen's snackbar anchor and version label onto the activity and clears both on
 * unbind.
 */
package com.lorvinor.android.operator.ui.landing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        // Kept as a plain View with no cast, so a widget of any type with this id is accepted.
        target.mLayoutView = Utils.findRequiredView(source, R.id.snackbar, "field 'mLayoutView'");
        target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mAppVersion'", TextView.class);
    }

    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the binding's own reference makes any later unbind throw.
        this.target = null;
        target.mLayoutView = null;
        target.mAppVersion = null;
    }
}
