/*
 * Binds the profile fragment. After the base binding, it finds the attribute list and reads four
 * logout dialog strings from the resources of the root view's context. unbind clears only the list
 * field and then the base bindings, so the strings stay set on the fragment.
 */
package com.lorvinor.android.operator.ui.profile.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        super(target, source);

        this.target = target;
        // The strings are resolved at bind time, so they follow the configuration that is current
        // when the view is created.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.attrList = Utils.findRequiredViewAsType(source, R.id.profile_attrs, "field 'attrList'", ListView.class);
        target.mLogoutCfmMsg = res.getString(R.string.logout_confirmation_msg);
        target.mLogoutCfmYes = res.getString(R.string.confirm);
        target.mLogoutCfmNo = res.getString(R.string.no_camelcase);
        target.mLogoutCfmTitle = res.getString(R.string.logout_title);
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attrList = null;
        // The base class is unbound last, after this class's own field is nulled.
        super.unbind();
    }
}
