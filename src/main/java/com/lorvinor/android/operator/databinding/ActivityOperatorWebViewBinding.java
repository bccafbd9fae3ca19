/*
 * Binds the activity_operator_web_view layout: a FrameLayout root holding a ProgressBar, a WebView
 * and an included error view. bind looks up the progress bar, the included view and the WebView by
 * id, and wraps the included view in its own ViewSadErrorBinding. It throws a NullPointerException
 * naming the first id it cannot find. The root is exposed both through getRoot and as rootLayout.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityOperatorWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarOperator;

  /**
   * Same object as the private root; it is taken from rootView itself rather than looked up by id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Held as a nested binding rather than a View. Callers reach the error view's children through
   * this object and reach the included view itself through its getRoot.
   */
  @NonNull
  public final ViewSadErrorBinding stubSadErrorOperatorweb;

  @NonNull
  public final WebView webviewOperator;

  private ActivityOperatorWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarOperator, @NonNull FrameLayout rootLayout,
      @NonNull ViewSadErrorBinding stubSadErrorOperatorweb, @NonNull WebView webviewOperator) {
    this.rootView = rootView;
    this.progressbarOperator = progressbarOperator;
    this.rootLayout = rootLayout;
    this.stubSadErrorOperatorweb = stubSadErrorOperatorweb;
    this.webviewOperator = webviewOperator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperatorWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperatorWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The parent, when given, only
    // shapes the layout params before addView attaches the root.
    View root = inflater.inflate(R.layout.activity_operator_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperatorWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressbar_operator;
      ProgressBar progressbarOperator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarOperator == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of another type fails with a
      // ClassCastException before the error view or the WebView is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.stub_sad_error_operatorweb;
      View stubSadErrorOperatorweb = ViewBindings.findChildViewById(rootView, id);
      if (stubSadErrorOperatorweb == null) {
        break missingId;
      }
      // Hands the included view's own child lookups to ViewSadErrorBinding.bind; this method only
      // checks that the included root exists under stub_sad_error_operatorweb.
      ViewSadErrorBinding binding_stubSadErrorOperatorweb = ViewSadErrorBinding.bind(stubSadErrorOperatorweb);

      id = R.id.webview_operator;
      WebView webviewOperator = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webviewOperator == null) {
        break missingId;
      }

      return new ActivityOperatorWebViewBinding((FrameLayout) rootView, progressbarOperator,
          rootLayout, binding_stubSadErrorOperatorweb, webviewOperator);
    }
    // id here is one of progressbar_operator, stub_sad_error_operatorweb or webview_operator,
    // whichever was checked last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
