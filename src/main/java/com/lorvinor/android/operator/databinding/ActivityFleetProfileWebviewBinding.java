/*
 * Binds the activity_fleet_profile_webview layout, a FrameLayout root holding a progress bar, a
 * ViewStub and a WebView. inflate creates the tree and passes it to bind. bind requires all three
 * children and reuses the root as rootLayoutProfile. A missing child makes bind throw with its id,
 * so no field of a returned binding is null.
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

public final class ActivityFleetProfileWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarProfile;

  /**
   * The root itself, held under its own id; it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayoutProfile;

  /**
   * Refers to the stub as bound. Once ViewStub.inflate is called, the stub is replaced in the tree
   * and this field points to a detached view.
   */
  @NonNull
  public final ViewStub stubSadErrorProfile;

  @NonNull
  public final WebView webviewProfile;

  private ActivityFleetProfileWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarProfile, @NonNull FrameLayout rootLayoutProfile,
      @NonNull ViewStub stubSadErrorProfile, @NonNull WebView webviewProfile) {
    this.rootView = rootView;
    this.progressbarProfile = progressbarProfile;
    this.rootLayoutProfile = rootLayoutProfile;
    this.stubSadErrorProfile = stubSadErrorProfile;
    this.webviewProfile = webviewProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFleetProfileWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFleetProfileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, so that bind receives the new root and not the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fleet_profile_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFleetProfileWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.lorvinor.android.operator.R.id.progressbar_profile;
      ProgressBar progressbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (progressbarProfile == null) {
        break missingId;
      }

      // Cast between lookups, so a non-FrameLayout root fails with a ClassCastException only after
      // the progress bar was found.
      FrameLayout rootLayoutProfile = (FrameLayout) rootView;

      // Must be bound before the stub is inflated. Inflating removes the stub from the tree, the
      // lookup then returns null, and bind throws for stub_sad_error_profile.
      id = com.lorvinor.android.operator.R.id.stub_sad_error_profile;
      ViewStub stubSadErrorProfile = ViewBindings.findChildViewById(rootView, id);
      if (stubSadErrorProfile == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.webview_profile;
      WebView webviewProfile = ViewBindings.findChildViewById(rootView, id);
      if (webviewProfile == null) {
        break missingId;
      }

      return new ActivityFleetProfileWebviewBinding((FrameLayout) rootView, progressbarProfile,
          rootLayoutProfile, stubSadErrorProfile, webviewProfile);
    }
    // id still holds the identifier whose lookup returned null, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
