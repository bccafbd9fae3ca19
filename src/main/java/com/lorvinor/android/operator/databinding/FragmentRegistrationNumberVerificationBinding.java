/*
 * Binds the fragment_registration_number_verification layout and holds four required children of
 * its RelativeLayout root: a Button, a PrefixedEditText from the app's widget package, a
 * TextInputLayout and a TextView. The inflate overloads inflate the layout detached and hand its
 * root to bind. bind looks up each child by ID and throws on the first one that is absent, so any
 * returned binding has every field non-null.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.PrefixedEditText;

public final class FragmentRegistrationNumberVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final PrefixedEditText etPrefixedNumber;

  @NonNull
  public final TextInputLayout inputLayoutNumber;

  @NonNull
  public final TextView tvTncRegistration;

  private FragmentRegistrationNumberVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull PrefixedEditText etPrefixedNumber,
      @NonNull TextInputLayout inputLayoutNumber, @NonNull TextView tvTncRegistration) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPrefixedNumber = etPrefixedNumber;
    this.inputLayoutNumber = inputLayoutNumber;
    this.tvTncRegistration = tvTncRegistration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationNumberVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving layout parameters to whatever container later
    // receives getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationNumberVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; the explicit
    // addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.fragment_registration_number_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationNumberVerificationBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched; after a break it names the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_prefixed_number;
      // The generic lookup infers PrefixedEditText from the variable type, so a view with this ID
      // but of another class fails with ClassCastException instead of the missing-view error.
      PrefixedEditText etPrefixedNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPrefixedNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_number;
      TextInputLayout inputLayoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNumber == null) {
        break missingId;
      }

      id = R.id.tv_tnc_registration;
      TextView tvTncRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvTncRegistration == null) {
        break missingId;
      }

      return new FragmentRegistrationNumberVerificationBinding((RelativeLayout) rootView, btnContinue,
          etPrefixedNumber, inputLayoutNumber, tvTncRegistration);
    }
    // Converts the failing ID into its resource name; if only the last lookup failed, for
    // instance, the message ends in id/tv_tnc_registration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
