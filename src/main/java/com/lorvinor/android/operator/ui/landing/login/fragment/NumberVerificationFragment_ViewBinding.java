/*
 * Binds the login number screen's views onto its fragment and hooks the continue button and the
 * country selector to their handlers. It also resolves one color from resources, once. The base
 * binding runs first in the constructor and last in unbind, so the inherited fields are set before
 * these and cleared after them. The two clickable views are held here so their listeners can be
 * removed on unbind.
 */
package com.lorvinor.android.operator.ui.landing.login.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class NumberVerificationFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NumberVerificationFragment target;
    /**
     * Held as raw views so unbind can clear their click listeners, which capture target.
     */
    private View continueButtonView;
    private View countrySelectorView;

    public NumberVerificationFragment_ViewBinding(final NumberVerificationFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mPrefixedEditText = Utils.findRequiredViewAsType(source, R.id.et_prefixed_number, "field 'mPrefixedEditText'", EditText.class);
        target.mTextInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_number, "field 'mTextInputLayout'", TextInputLayout.class);
        target.tvTnC = Utils.findRequiredViewAsType(source, R.id.tv_tnc_login, "field 'tvTnC'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mContinueButton' and method 'OnClick'");
        target.mContinueButton = Utils.castView(view, R.id.btn_continue, "field 'mContinueButton'", Button.class);
        this.continueButtonView = view;
        // The debouncing listener drops repeat taps that arrive before it re-arms on the main
        // thread, so a fast double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.OnClick();
            }
        });
        target.heading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'heading'", TextView.class);
        target.subHeading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'subHeading'", TextView.class);
        // The same local variable is reused for the second clickable view, and the field below
        // keeps its own reference to it.
        view = Utils.findRequiredView(source, R.id.countrySelector, "field 'mCountrySelector' and method 'showSelector'");
        target.mCountrySelector = Utils.castView(view, R.id.countrySelector, "field 'mCountrySelector'", EditText.class);
        this.countrySelectorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.showSelector();
            }
        });
        Context context = source.getContext();
        // A plain int read once at bind time. Unbind leaves it as it is, since it holds no view.
        target.olaLightGrey = ContextCompat.getColor(context, R.color.txt_light_grey_26);
    }

    public void unbind() {
        NumberVerificationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPrefixedEditText = null;
        target.mTextInputLayout = null;
        target.tvTnC = null;
        target.mContinueButton = null;
        target.heading = null;
        target.subHeading = null;
        target.mCountrySelector = null;
        // Detaching the listeners removes the link from each view back to the fragment through the
        // captured target.
        this.continueButtonView.setOnClickListener(null);
        this.continueButtonView = null;
        this.countrySelectorView.setOnClickListener(null);
        this.countrySelectorView = null;
        // Called last, so the base class clears its own fields after this class is done.
        super.unbind();
    }
}
