/*
 * Binds the web view activity's views into its fields: the web view, root layout, progress bar,
 * error stub and two error text views. Unlike the fragment bindings, it implements Unbinder
 * directly with no base class. It attaches no listeners, so unbind only nulls the fields, throwing
 * if called twice.
 */
package com.lorvinor.android.operator.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class OperatorAppWebViewActivity_ViewBinding implements Unbinder {
  private OperatorAppWebViewActivity target;

  public OperatorAppWebViewActivity_ViewBinding(OperatorAppWebViewActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OperatorAppWebViewActivity_ViewBinding(OperatorAppWebViewActivity target, View source) {
    this.target = target;

    target.mOperatorWebView = Utils.findRequiredViewAsType(source, R.id.webview_operator, "field 'mOperatorWebView'", WebView.class);
    // The root layout and the error stub are kept as plain View with no type check, so any view
    // class at those ids is accepted.
    target.mLayoutView = Utils.findRequiredView(source, R.id.root_layout, "field 'mLayoutView'");
    target.mOperatorWVProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_operator, "field 'mOperatorWVProgressBar'", ProgressBar.class);
    target.mOperatorWebViewStub = Utils.findRequiredView(source, R.id.stub_sad_error_operatorweb, "field 'mOperatorWebViewStub'");
    target.mNoNetConnectionTV = Utils.findRequiredViewAsType(source, R.id.tv_no_internet_error_text, "field 'mNoNetConnectionTV'", TextView.class);
    target.mReloadPageTV = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'mReloadPageTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OperatorAppWebViewActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOperatorWebView = null;
    target.mLayoutView = null;
    target.mOperatorWVProgressBar = null;
    target.mOperatorWebViewStub = null;
    target.mNoNetConnectionTV = null;
    target.mReloadPageTV = null;
  }
}
