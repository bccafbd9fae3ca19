/*
 * Looks up five views of the landing screen and stores them on the activity: the pager, its
 * indicator row, the login and register buttons, and a background image. Unbind releases them
 * again. Either constructor starts the binding, and unbind must follow it only once.
 */
package com.lorvinor.android.operator.ui.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.SlowPagerView;

public class LandingActivity_ViewBinding implements Unbinder {
    private LandingActivity target;

    public LandingActivity_ViewBinding(LandingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public LandingActivity_ViewBinding(LandingActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", SlowPagerView.class);
        target.mPageIndicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'mPageIndicators'", LinearLayout.class);
        target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginButton'", Button.class);
        target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mRegisterButton'", Button.class);
        target.mMainContentIV = Utils.findRequiredViewAsType(source, R.id.iv_main_content_bg, "field 'mMainContentIV'", ImageView.class);
    }

    public void unbind() {
        LandingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewPager = null;
        target.mPageIndicators = null;
        target.mLoginButton = null;
        target.mRegisterButton = null;
        target.mMainContentIV = null;
    }
}
