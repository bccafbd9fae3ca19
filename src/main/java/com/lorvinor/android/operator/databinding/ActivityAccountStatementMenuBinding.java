/*
 * Holds typed references to the views of the account statement menu layout: a toolbar with its
 * separator, a schedule type container, and two rows for receiving and requesting statements by
 * email, each with a title, an action and separators. inflate creates the layout and hands its
 * root to bind. bind looks up each referenced child by id and fails with the resource name of the
 * first one it cannot find. The root must be a RelativeLayout, and it is exposed both through
 * getRoot and as activityAccountStatementMenu.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityAccountStatementMenuBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as
   * activityAccountStatementMenu.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout activityAccountStatementMenu;

  public final ImageView ivReceiveStmtAction;

  public final ImageView ivRequestAction;

  public final LinearLayout llScheduleTypeView;

  public final View receiveStmtSeparatorFooter;

  public final View receiveStmtSeparatorHeader;

  public final View requestSeparatorFooter;

  public final View requestSeparatorHeader;

  public final RelativeLayout rlReceiveEmailView;

  public final RelativeLayout rlRequestEmailView;

  public final View separatorFooter;

  public final View separatorHeader;

  public final Toolbar toolbar;

  public final View toolbarSeparator;

  public final TextView tvReceiveStmtEmailText;

  public final TextView tvReceiveStmtLabelTitle;

  public final TextView tvRequestAction;

  public final TextView tvRequestLabelTitle;

  public final TextView tvScheduleEmailTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so none of
   * these final fields is null.
   */
  private ActivityAccountStatementMenuBinding(RelativeLayout rootView,
      RelativeLayout activityAccountStatementMenu, ImageView ivReceiveStmtAction,
      ImageView ivRequestAction, LinearLayout llScheduleTypeView,
      View receiveStmtSeparatorFooter, View receiveStmtSeparatorHeader,
      View requestSeparatorFooter, View requestSeparatorHeader,
      RelativeLayout rlReceiveEmailView, RelativeLayout rlRequestEmailView,
      View separatorFooter, View separatorHeader, Toolbar toolbar, View toolbarSeparator,
      TextView tvReceiveStmtEmailText, TextView tvReceiveStmtLabelTitle, TextView tvRequestAction,
      TextView tvRequestLabelTitle, TextView tvScheduleEmailTitle) {
    this.rootView = rootView;
    this.activityAccountStatementMenu = activityAccountStatementMenu;
    this.ivReceiveStmtAction = ivReceiveStmtAction;
    this.ivRequestAction = ivRequestAction;
    this.llScheduleTypeView = llScheduleTypeView;
    this.receiveStmtSeparatorFooter = receiveStmtSeparatorFooter;
    this.receiveStmtSeparatorHeader = receiveStmtSeparatorHeader;
    this.requestSeparatorFooter = requestSeparatorFooter;
    this.requestSeparatorHeader = requestSeparatorHeader;
    this.rlReceiveEmailView = rlReceiveEmailView;
    this.rlRequestEmailView = rlRequestEmailView;
    this.separatorFooter = separatorFooter;
    this.separatorHeader = separatorHeader;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.tvReceiveStmtEmailText = tvReceiveStmtEmailText;
    this.tvReceiveStmtLabelTitle = tvReceiveStmtLabelTitle;
    this.tvRequestAction = tvRequestAction;
    this.tvRequestLabelTitle = tvRequestLabelTitle;
    this.tvScheduleEmailTitle = tvScheduleEmailTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  public static ActivityAccountStatementMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountStatementMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters; attaching happens separately
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_statement_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an already inflated view into a binding; rootView must be a RelativeLayout or the cast
   * below throws ClassCastException before any lookup runs.
   */
  public static ActivityAccountStatementMenuBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned right before each lookup, so after a break it still holds the id that was
    // not found. The lookups run in this fixed order, so when several views are missing only the
    // first in the sequence is reported; for example, if both toolbar and tv_request_action are
    // absent, the message names toolbar.
    missingId: {
      // The root doubles as the activityAccountStatementMenu field, so it is cast once here and
      // passed twice to the constructor.
      RelativeLayout _rootView = (RelativeLayout) rootView;
      id = R.id.iv_receive_stmt_action;
      ImageView ivReceiveStmtAction = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveStmtAction == null) {
        break missingId;
      }

      id = R.id.iv_request_action;
      ImageView ivRequestAction = ViewBindings.findChildViewById(rootView, id);
      if (ivRequestAction == null) {
        break missingId;
      }

      id = R.id.ll_schedule_type_view;
      LinearLayout llScheduleTypeView = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleTypeView == null) {
        break missingId;
      }

      id = R.id.receive_stmt_separator_footer;
      View receiveStmtSeparatorFooter = ViewBindings.findChildViewById(rootView, id);
      if (receiveStmtSeparatorFooter == null) {
        break missingId;
      }

      id = R.id.receive_stmt_separator_header;
      View receiveStmtSeparatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (receiveStmtSeparatorHeader == null) {
        break missingId;
      }

      id = R.id.request_separator_footer;
      View requestSeparatorFooter = ViewBindings.findChildViewById(rootView, id);
      if (requestSeparatorFooter == null) {
        break missingId;
      }

      id = R.id.request_separator_header;
      View requestSeparatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (requestSeparatorHeader == null) {
        break missingId;
      }

      id = R.id.rl_receive_email_view;
      RelativeLayout rlReceiveEmailView = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveEmailView == null) {
        break missingId;
      }

      id = R.id.rl_request_email_view;
      RelativeLayout rlRequestEmailView = ViewBindings.findChildViewById(rootView, id);
      if (rlRequestEmailView == null) {
        break missingId;
      }

      id = R.id.separator_footer;
      View separatorFooter = ViewBindings.findChildViewById(rootView, id);
      if (separatorFooter == null) {
        break missingId;
      }

      id = R.id.separator_header;
      View separatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (separatorHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_receive_stmt_email_text;
      TextView tvReceiveStmtEmailText = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveStmtEmailText == null) {
        break missingId;
      }

      id = R.id.tv_receive_stmt_label_title;
      TextView tvReceiveStmtLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveStmtLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_request_action;
      TextView tvRequestAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAction == null) {
        break missingId;
      }

      id = R.id.tv_request_label_title;
      TextView tvRequestLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_email_title;
      TextView tvScheduleEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleEmailTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups above returned a view.
      return new ActivityAccountStatementMenuBinding((RelativeLayout) rootView, _rootView, ivReceiveStmtAction, ivRequestAction, llScheduleTypeView, receiveStmtSeparatorFooter, receiveStmtSeparatorHeader, requestSeparatorFooter, requestSeparatorHeader, rlReceiveEmailView, rlRequestEmailView, separatorFooter, separatorHeader, toolbar, toolbarSeparator, tvReceiveStmtEmailText, tvReceiveStmtLabelTitle, tvRequestAction, tvRequestLabelTitle, tvScheduleEmailTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
