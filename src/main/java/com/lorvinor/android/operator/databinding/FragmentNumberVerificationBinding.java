/*
 * Wraps the phone-number verification fragment layout, exposing its continue button, country and
 * number fields, the TextInputLayout around the number, three text labels and the root as typed
 * fields. inflate produces the root and passes it to bind, which looks up each child by ID in
 * order and throws naming the first one not found. The root must be a RelativeLayout and is stored
 * twice, as the private rootView and as rlNumberVerification.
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

public final class FragmentNumberVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText countrySelector;

  @NonNull
  public final EditText etPrefixedNumber;

  @NonNull
  public final TextInputLayout inputLayoutNumber;

  /**
   * Same object as rootView: the layout's root carries this ID, so bind casts the root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlNumberVerification;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSubheading;

  @NonNull
  public final TextView tvTncLogin;

  private FragmentNumberVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull EditText countrySelector,
      @NonNull EditText etPrefixedNumber, @NonNull TextInputLayout inputLayoutNumber,
      @NonNull RelativeLayout rlNumberVerification, @NonNull TextView tvHeading,
      @NonNull TextView tvSubheading, @NonNull TextView tvTncLogin) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.countrySelector = countrySelector;
    this.etPrefixedNumber = etPrefixedNumber;
    this.inputLayoutNumber = inputLayoutNumber;
    this.rlNumberVerification = rlNumberVerification;
    this.tvHeading = tvHeading;
    this.tvSubheading = tvSubheading;
    this.tvTncLogin = tvTncLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumberVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields the layout root with parent-based layout
    // params. parent must be non-null when attachToParent is true, since the root is added to it
    // below.
    View root = inflater.inflate(R.layout.fragment_number_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberVerificationBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.countrySelector;
      EditText countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = R.id.et_prefixed_number;
      EditText etPrefixedNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPrefixedNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_number;
      // TextInputLayout comes from the Material components library. The view with this ID must be
      // that class, or the assignment throws ClassCastException.
      TextInputLayout inputLayoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNumber == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root of the wrong type fails with ClassCastException
      // before tv_heading and the later IDs are checked.
      RelativeLayout rlNumberVerification = (RelativeLayout) rootView;

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_subheading;
      TextView tvSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheading == null) {
        break missingId;
      }

      id = R.id.tv_tnc_login;
      TextView tvTncLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTncLogin == null) {
        break missingId;
      }

      return new FragmentNumberVerificationBinding((RelativeLayout) rootView, btnContinue,
          countrySelector, etPrefixedNumber, inputLayoutNumber, rlNumberVerification, tvHeading,
          tvSubheading, tvTncLogin);
    }
    // getResourceName turns the int ID into its full name. For example, a missing subheading
    // yields a message ending in id/tv_subheading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
