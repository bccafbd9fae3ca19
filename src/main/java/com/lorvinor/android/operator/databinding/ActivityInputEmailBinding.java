/*
 * Binds the activity_input_email layout, whose RelativeLayout root carries the input_email id and
 * is kept both as rootView and as activityInputEmail. It also binds a button, an email field with
 * its TextInputLayout, a toolbar, a separator and two text views. inflate creates the tree and
 * calls bind, which casts the root and then finds the seven children in a fixed order. The first
 * absent child aborts binding with a NullPointerException that names it, so a returned instance
 * has every field set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvinor.android.operator.R;

public final class ActivityInputEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout activityInputEmail;

  @NonNull
  public final Button btnGetStatement;

  @NonNull
  public final EditText etEnterEmail;

  /**
   * etEnterEmail and inputLayoutEmail are found independently by id, so bind does not check that
   * one contains the other.
   */
  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView tvEmailErrorMsg;

  @NonNull
  public final TextView tvEnterEmail;

  private ActivityInputEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityInputEmail, @NonNull Button btnGetStatement,
      @NonNull EditText etEnterEmail, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull Toolbar toolbar, @NonNull View toolbarSeparator, @NonNull TextView tvEmailErrorMsg,
      @NonNull TextView tvEnterEmail) {
    this.rootView = rootView;
    this.activityInputEmail = activityInputEmail;
    this.btnGetStatement = btnGetStatement;
    this.etEnterEmail = etEnterEmail;
    this.inputLayoutEmail = inputLayoutEmail;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.tvEmailErrorMsg = tvEmailErrorMsg;
    this.tvEnterEmail = tvEnterEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result equal to the new root. parent, if non-null, still
    // supplies its layout params, and it must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with a
      // ClassCastException and never reaches the missing-view message.
      RelativeLayout activityInputEmail = (RelativeLayout) rootView;

      // The lookup order decides which id is reported. With both btn_get_statement and
      // tv_enter_email absent, only btn_get_statement appears in the message, because the first
      // break ends the search.
      id = com.lorvinor.android.operator.R.id.btn_get_statement;
      Button btnGetStatement = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStatement == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.et_enter_email;
      EditText etEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEnterEmail == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.input_layout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.tv_email_error_msg;
      TextView tvEmailErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailErrorMsg == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.tv_enter_email;
      TextView tvEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterEmail == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as activityInputEmail.
      return new ActivityInputEmailBinding((RelativeLayout) rootView, activityInputEmail,
          btnGetStatement, etEnterEmail, inputLayoutEmail, toolbar, toolbarSeparator,
          tvEmailErrorMsg, tvEnterEmail);
    }
    // Only a break reaches this point; id holds the last searched identifier, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
