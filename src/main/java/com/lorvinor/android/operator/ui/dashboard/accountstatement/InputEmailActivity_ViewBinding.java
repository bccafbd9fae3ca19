/*
 * Looks up the toolbar, the email input field, its label, the submit button and the error message
 * view of InputEmailActivity and stores them in its fields. Nothing here registers listeners, so
 * unbind only has to null the five fields.
 */
package com.lorvinor.android.operator.ui.dashboard.accountstatement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class InputEmailActivity_ViewBinding implements Unbinder {
  private InputEmailActivity target;

  public InputEmailActivity_ViewBinding(InputEmailActivity target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public InputEmailActivity_ViewBinding(InputEmailActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mSaveUpdateEmailIdET = Utils.findRequiredViewAsType(source, R.id.et_enter_email, "field 'mSaveUpdateEmailIdET'", EditText.class);
    target.mETLabel = Utils.findRequiredViewAsType(source, R.id.tv_enter_email, "field 'mETLabel'", TextView.class);
    target.mSaveUpdateEmailId = Utils.findRequiredViewAsType(source, R.id.btn_get_statement, "field 'mSaveUpdateEmailId'", Button.class);
    target.mEmailErrorMsgTV = Utils.findRequiredViewAsType(source, R.id.tv_email_error_msg, "field 'mEmailErrorMsgTV'", TextView.class);
  }

  @Override
  public void unbind() {
    InputEmailActivity target = this.target;
    // Guards against a second unbind: the target is nulled before the fields, so a repeat call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSaveUpdateEmailIdET = null;
    target.mETLabel = null;
    target.mSaveUpdateEmailId = null;
    target.mEmailErrorMsgTV = null;
  }
}
