/*
 * Connects AccountStatementMenuActivity to its layout: seven display views go into the activity's
 * fields, and two row layouts get click listeners that forward to the activity's onClick. The row
 * views are kept in this binding's own fields because unbind must detach those listeners, which
 * reach the activity through the captured target.
 */
package com.lorvinor.android.operator.ui.dashboard.accountstatement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class AccountStatementMenuActivity_ViewBinding implements Unbinder {
  private AccountStatementMenuActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View rlRequestEmailView;

  private View rlReceiveEmailView;

  public AccountStatementMenuActivity_ViewBinding(AccountStatementMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because both anonymous listeners capture it and call back into it on each
   * click.
   */
  public AccountStatementMenuActivity_ViewBinding(final AccountStatementMenuActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mRequestLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_request_label_title, "field 'mRequestLabelTV'", TextView.class);
    target.mRequestActionTV = Utils.findRequiredViewAsType(source, R.id.tv_request_action, "field 'mRequestActionTV'", TextView.class);
    target.mScheduleEmailTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_schedule_email_title, "field 'mScheduleEmailTitleTV'", TextView.class);
    target.mScheduleTypeDynamicView = Utils.findRequiredViewAsType(source, R.id.ll_schedule_type_view, "field 'mScheduleTypeDynamicView'", ViewGroup.class);
    target.mReceiveStmtLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_receive_stmt_label_title, "field 'mReceiveStmtLabelTV'", TextView.class);
    target.mReceiveStmtEmailTextTV = Utils.findRequiredViewAsType(source, R.id.tv_receive_stmt_email_text, "field 'mReceiveStmtEmailTextTV'", TextView.class);
    // The description names the method, so if this row is missing from the layout the error points
    // to the onClick binding.
    view = Utils.findRequiredView(source, R.id.rl_request_email_view, "method 'onClick'");
    rlRequestEmailView = view;
    // The debouncing listener ignores taps that arrive before the previous click has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive_email_view, "method 'onClick'");
    rlReceiveEmailView = view;
    // Both rows share one handler, so onClick gets the tapped view and has to tell the two rows
    // apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountStatementMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRequestLabelTV = null;
    target.mRequestActionTV = null;
    target.mScheduleEmailTitleTV = null;
    target.mScheduleTypeDynamicView = null;
    target.mReceiveStmtLabelTV = null;
    target.mReceiveStmtEmailTextTV = null;

    // The listener references the activity, so leaving it attached would keep the activity
    // reachable through the view.
    rlRequestEmailView.setOnClickListener(null);
    rlRequestEmailView = null;
    rlReceiveEmailView.setOnClickListener(null);
    rlReceiveEmailView = null;
  }
}
