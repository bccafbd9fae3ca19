/*
 * Binds the fragment_verify_by_otp layout: a RelativeLayout root with a continue button, an OTP
 * EditText inside a TextInputLayout, and three TextViews for a label, an error message and a
 * resend link. inflate creates the views and calls bind. bind checks six children in field order
 * and uses the root itself as rlVerifyOtp. A hierarchy missing any of the six children is rejected
 * with a NullPointerException, so a binding that is returned has every field non-null.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvinor.android.operator.R;

public final class FragmentVerifyByOtpBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; rlVerifyOtp refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etEnterOtp;

  @NonNull
  public final TextInputLayout inputLayoutOtp;

  /**
   * Not a child: bind assigns the root here, so changes made through this field affect getRoot as
   * well.
   */
  @NonNull
  public final RelativeLayout rlVerifyOtp;

  @NonNull
  public final TextView tvEnterPinLabel;

  @NonNull
  public final TextView tvOtpErrorMsg;

  @NonNull
  public final TextView tvResendPinLink;

  private FragmentVerifyByOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull EditText etEnterOtp,
      @NonNull TextInputLayout inputLayoutOtp, @NonNull RelativeLayout rlVerifyOtp,
      @NonNull TextView tvEnterPinLabel, @NonNull TextView tvOtpErrorMsg,
      @NonNull TextView tvResendPinLink) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etEnterOtp = etEnterOtp;
    this.inputLayoutOtp = inputLayoutOtp;
    this.rlVerifyOtp = rlVerifyOtp;
    this.tvEnterPinLabel = tvEnterPinLabel;
    this.tvOtpErrorMsg = tvOtpErrorMsg;
    this.tvResendPinLink = tvResendPinLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyByOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is created without parent-derived layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyByOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given false so that it returns the layout root. The manual addView that follows
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_by_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyByOtpBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Only the EditText is required here; the lookup does not check whether it lies inside
      // input_layout_otp.
      id = R.id.et_enter_otp;
      EditText etEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (etEnterOtp == null) {
        break missingId;
      }

      id = R.id.input_layout_otp;
      TextInputLayout inputLayoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOtp == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a RelativeLayout throws
      // ClassCastException after the first three children pass, before the TextViews are checked.
      RelativeLayout rlVerifyOtp = (RelativeLayout) rootView;

      // The remaining three lookups each overwrite id before searching, so the break always
      // carries the id that failed.
      id = R.id.tv_enter_pin_label;
      TextView tvEnterPinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPinLabel == null) {
        break missingId;
      }

      id = R.id.tv_otp_error_msg;
      TextView tvOtpErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_resend_pin_link;
      TextView tvResendPinLink = ViewBindings.findChildViewById(rootView, id);
      if (tvResendPinLink == null) {
        break missingId;
      }

      return new FragmentVerifyByOtpBinding((RelativeLayout) rootView, btnContinue, etEnterOtp,
          inputLayoutOtp, rlVerifyOtp, tvEnterPinLabel, tvOtpErrorMsg, tvResendPinLink);
    }
    // For example, if only the resend link is missing, id equals R.id.tv_resend_pin_link, and the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
