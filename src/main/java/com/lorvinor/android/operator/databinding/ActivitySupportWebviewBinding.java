/*
 * Holds typed references to the views of the activity_support_webview layout: two WebViews, a
 * progress bar, an error ViewStub and the FrameLayout root, also exposed as rootLayout. Inflate
 * loads the layout and delegates to bind. Bind resolves the four children by id in a fixed order
 * and throws naming the first one missing.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivitySupportWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBarSelfServe;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * A ViewStub replaces itself in the hierarchy when inflated, so this field keeps pointing at the
   * stub, not at the view it inflates.
   */
  @NonNull
  public final ViewStub stubSadError;

  @NonNull
  public final WebView webViewSelfServe;

  @NonNull
  public final WebView webviewOcauthController;

  private ActivitySupportWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBarSelfServe, @NonNull FrameLayout rootLayout,
      @NonNull ViewStub stubSadError, @NonNull WebView webViewSelfServe,
      @NonNull WebView webviewOcauthController) {
    this.rootView = rootView;
    this.progressBarSelfServe = progressBarSelfServe;
    this.rootLayout = rootLayout;
    this.stubSadError = stubSadError;
    this.webViewSelfServe = webViewSelfServe;
    this.webviewOcauthController = webviewOcauthController;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent then adds the view here and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_support_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so a break leaves it holding the first missing view's id,
    // which getResourceName turns into a package:id/entry string.
    missingId: {
      id = R.id.progressBarSelfServe;
      ProgressBar progressBarSelfServe = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSelfServe == null) {
        break missingId;
      }

      // rootLayout is the root view itself rather than a looked-up child, so it cannot be missing.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.stub_sad_error;
      ViewStub stubSadError = ViewBindings.findChildViewById(rootView, id);
      if (stubSadError == null) {
        break missingId;
      }

      id = R.id.webViewSelfServe;
      WebView webViewSelfServe = ViewBindings.findChildViewById(rootView, id);
      if (webViewSelfServe == null) {
        break missingId;
      }

      id = R.id.webview_ocauth_controller;
      WebView webviewOcauthController = ViewBindings.findChildViewById(rootView, id);
      if (webviewOcauthController == null) {
        break missingId;
      }

      // Reached only when the progress bar, stub and both WebViews were found; rootView and
      // rootLayout are the same FrameLayout.
      return new ActivitySupportWebviewBinding((FrameLayout) rootView, progressBarSelfServe,
          rootLayout, stubSadError, webViewSelfServe, webviewOcauthController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
