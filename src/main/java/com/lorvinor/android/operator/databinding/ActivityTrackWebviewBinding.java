/*
 * Binds the activity_track_webview layout: a progress bar, a view stub and a web view inside a
 * FrameLayout root that is also exposed as rootLayoutTrack. The inflate overloads create the tree
 * and delegate to bind. bind looks up each required child in a fixed order and throws on the first
 * one missing, so callers get either a fully populated binding or an exception.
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

public final class ActivityTrackWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarTrack;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout rootLayoutTrack;

  /**
   * Captured once at bind time. After the stub is inflated it is no longer in the hierarchy, but
   * this field still refers to the stub object, not to the view that replaced it.
   */
  @NonNull
  public final ViewStub stubSadErrorTrack;

  @NonNull
  public final WebView webviewTrack;

  private ActivityTrackWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarTrack, @NonNull FrameLayout rootLayoutTrack,
      @NonNull ViewStub stubSadErrorTrack, @NonNull WebView webviewTrack) {
    this.rootView = rootView;
    this.progressbarTrack = progressbarTrack;
    this.rootLayoutTrack = rootLayoutTrack;
    this.stubSadErrorTrack = stubSadErrorTrack;
    this.webviewTrack = webviewTrack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout parameters. Attaching is done
    // manually so the same path serves both attach modes, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_track_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookups run in the order progress bar, stub, web view. If both the stub and the web view are
    // missing, id still holds the stub's ID at the break, so only stub_sad_error_track is named in
    // the exception.
    missingId: {
      id = R.id.progressbar_track;
      ProgressBar progressbarTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressbarTrack == null) {
        break missingId;
      }

      // This cast runs only after the progress bar was found, so a root of the wrong type with
      // that child missing reports the missing view rather than a ClassCastException.
      FrameLayout rootLayoutTrack = (FrameLayout) rootView;

      id = R.id.stub_sad_error_track;
      ViewStub stubSadErrorTrack = ViewBindings.findChildViewById(rootView, id);
      if (stubSadErrorTrack == null) {
        break missingId;
      }

      id = R.id.webview_track;
      WebView webviewTrack = ViewBindings.findChildViewById(rootView, id);
      if (webviewTrack == null) {
        break missingId;
      }

      return new ActivityTrackWebviewBinding((FrameLayout) rootView, progressbarTrack,
          rootLayoutTrack, stubSadErrorTrack, webviewTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
