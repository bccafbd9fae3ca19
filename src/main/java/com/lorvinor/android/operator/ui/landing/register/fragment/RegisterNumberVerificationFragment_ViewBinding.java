/*
 * Binds the registration number screen's prefixed number field, input layout and continue button
 * onto its fragment, and reads a color and a string from resources once. No click listeners are
 * set here, so unbind only clears the three view fields and then hands over to the base binding.
 */
package com.lorvinor.android.operator.ui.landing.register.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.PrefixedEditText;

public class RegisterNumberVerificationFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RegisterNumberVerificationFragment target;

    public RegisterNumberVerificationFragment_ViewBinding(RegisterNumberVerificationFragment target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the view with this id is not a PrefixedEditText, so the layout must use that
        // widget rather than a plain EditText.
        target.preEditText = Utils.findRequiredViewAsType(source, R.id.et_prefixed_number, "field 'preEditText'", PrefixedEditText.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_number, "field 'inputLayout'", TextInputLayout.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.olaLightGrey = ContextCompat.getColor(context, R.color.txt_light_grey_26);
        // Both resource values are copied into fields at bind time and are not reset by unbind.
        target.countryCodeIndia = res.getString(R.string.country_code_india);
    }

    @Override
    public void unbind() {
        RegisterNumberVerificationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.preEditText = null;
        target.inputLayout = null;
        target.btnContinue = null;
        super.unbind();
    }
}
