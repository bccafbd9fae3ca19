/*
 * Holds typed references to the fragment_driver_quality layout: a FrameLayout root that contains a
 * progress bar, a ViewStub and a WebView. inflate builds the tree and passes it to bind. bind
 * looks up the three children in that order and builds the instance only if all are present;
 * otherwise it throws with the first missing ID's resource name.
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

public final class FragmentDriverQualityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarOperator;

  /**
   * Typed as ViewStub, and it keeps pointing at the stub object. Once the stub is inflated, it
   * leaves the hierarchy, and this field does not refer to the view that replaces it.
   */
  @NonNull
  public final ViewStub stubSadErrorOperatorweb;

  @NonNull
  public final WebView wvQuality;

  private FragmentDriverQualityBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarOperator, @NonNull ViewStub stubSadErrorOperatorweb,
      @NonNull WebView wvQuality) {
    this.rootView = rootView;
    this.progressbarOperator = progressbarOperator;
    this.stubSadErrorOperatorweb = stubSadErrorOperatorweb;
    this.wvQuality = wvQuality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_driver_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverQualityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Checks run in the order progress bar, stub, web view. The first null one breaks out with id
    // set to its ID.
    missingId: {
      id = R.id.progressbar_operator;
      ProgressBar progressbarOperator = ViewBindings.findChildViewById(rootView, id);
      if (progressbarOperator == null) {
        break missingId;
      }

      id = R.id.stub_sad_error_operatorweb;
      ViewStub stubSadErrorOperatorweb = ViewBindings.findChildViewById(rootView, id);
      if (stubSadErrorOperatorweb == null) {
        break missingId;
      }

      id = R.id.wv_quality;
      WebView wvQuality = ViewBindings.findChildViewById(rootView, id);
      if (wvQuality == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all three children
      // were found.
      return new FragmentDriverQualityBinding((FrameLayout) rootView, progressbarOperator,
          stubSadErrorOperatorweb, wvQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
