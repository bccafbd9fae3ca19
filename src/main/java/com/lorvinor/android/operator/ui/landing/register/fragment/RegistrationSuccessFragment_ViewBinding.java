/*
 * Binds the registration success screen's OK button onto its fragment after the base binding runs,
 * and clears it before the base unbind.
 */
package com.lorvinor.android.operator.ui.landing.register.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class RegistrationSuccessFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RegistrationSuccessFragment target;

    public RegistrationSuccessFragment_ViewBinding(RegistrationSuccessFragment target, View source) {
        super(target, source);
        this.target = target;
        // Throws if btn_ok is missing or is not a Button.
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
        RegistrationSuccessFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this reference first makes a second unbind throw rather than reach the base
        // unbind again.
        this.target = null;
        target.btnOk = null;
        super.unbind();
    }
}
