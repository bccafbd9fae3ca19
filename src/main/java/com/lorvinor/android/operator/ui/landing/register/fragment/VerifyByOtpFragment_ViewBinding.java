/*
 * Binds the OTP entry screen's views onto its fragment: the input field, its label, the resend
 * link, the error text and the continue button. It also reads the OTP pattern string from
 * resources. The base binding is set up before these lookups and torn down after they are cleared.
 */
package com.lorvinor.android.operator.ui.landing.register.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class VerifyByOtpFragment_ViewBinding extends BaseFragment_ViewBinding {
    private VerifyByOtpFragment target;

    public VerifyByOtpFragment_ViewBinding(VerifyByOtpFragment target, View source) {
        super(target, source);
        this.target = target;
        target.etEnterOtp = Utils.findRequiredViewAsType(source, R.id.et_enter_otp, "field 'etEnterOtp'", EditText.class);
        target.tvEnterPinLabel = Utils.findRequiredViewAsType(source, R.id.tv_enter_pin_label, "field 'tvEnterPinLabel'", TextView.class);
        target.tvResendPinLink = Utils.findRequiredViewAsType(source, R.id.tv_resend_pin_link, "field 'tvResendPinLink'", TextView.class);
        target.tvOtpErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_otp_error_msg, "field 'tvOtpErrorMsg'", TextView.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
        // Resources come from the root view's context, so the string is read in that context's
        // configuration, such as its locale.
        Resources res = source.getContext().getResources();
        // Stored as a plain string, which unbind does not reset.
        target.mOtpPatternRegex = res.getString(R.string.ola_otp_regex);
    }

    @Override
    public void unbind() {
        VerifyByOtpFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so that repeat calls fail at the check above.
        this.target = null;
        target.etEnterOtp = null;
        target.tvEnterPinLabel = null;
        target.tvResendPinLink = null;
        target.tvOtpErrorMsg = null;
        target.btnContinue = null;
        super.unbind();
    }
}
