/*
 * Binds the fragment_registration_success layout, whose root is a ScrollView holding one Button,
 * two ImageViews and three TextViews that bind finds by ID and stores in public final fields. Both
 * inflate overloads inflate the layout without attaching it during inflation and pass its root to
 * bind. bind checks the six IDs one after another and throws a NullPointerException naming the
 * first missing one, so a binding exists only when the whole layout matched.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentRegistrationSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivConfettiBg;

  @NonNull
  public final ImageView ivThumbsup;

  @NonNull
  public final TextView tvRegSuccessMsg1;

  @NonNull
  public final TextView tvRegSuccessMsg2;

  @NonNull
  public final TextView tvThankstext;

  private FragmentRegistrationSuccessBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull ImageView ivConfettiBg, @NonNull ImageView ivThumbsup,
      @NonNull TextView tvRegSuccessMsg1, @NonNull TextView tvRegSuccessMsg2,
      @NonNull TextView tvThankstext) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivConfettiBg = ivConfettiBg;
    this.ivThumbsup = ivThumbsup;
    this.tvRegSuccessMsg1 = tvRegSuccessMsg1;
    this.tvRegSuccessMsg2 = tvRegSuccessMsg2;
    this.tvThankstext = tvThankstext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ScrollView root, not the parent, is what bind receives; if
    // attachToParent is true, the root is added to the parent right after.
    View root = inflater.inflate(R.layout.fragment_registration_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSuccessBinding bind(@NonNull View rootView) {
    // id keeps its last assigned value after a break, which is how the code after the block knows
    // which view was not found.
    int id;
    // Each lookup assigns id before searching, so the order here decides which ID is reported;
    // with btn_ok and iv_confetti_bg present but iv_thumbsup absent, the error names iv_thumbsup
    // and the three TextViews are never searched.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_confetti_bg;
      ImageView ivConfettiBg = ViewBindings.findChildViewById(rootView, id);
      if (ivConfettiBg == null) {
        break missingId;
      }

      id = R.id.iv_thumbsup;
      ImageView ivThumbsup = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsup == null) {
        break missingId;
      }

      id = R.id.tv_reg_success_msg1;
      TextView tvRegSuccessMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegSuccessMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_reg_success_msg2;
      TextView tvRegSuccessMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegSuccessMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_thankstext;
      TextView tvThankstext = ViewBindings.findChildViewById(rootView, id);
      if (tvThankstext == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root must be a ScrollView for this cast to
      // pass.
      return new FragmentRegistrationSuccessBinding((ScrollView) rootView, btnOk, ivConfettiBg,
          ivThumbsup, tvRegSuccessMsg1, tvRegSuccessMsg2, tvThankstext);
    }
    // getResourceName maps the numeric ID back to its package:type/entry name so the exception
    // text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
