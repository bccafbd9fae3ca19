/*
 * Binds the error_with_refresh layout: a FrameLayout root, also exposed as flError, holding a
 * refresh image and an error text. inflate produces the tree and delegates to bind. bind checks
 * the refresh image, casts the root, then checks the text, and throws on the first missing child
 * with its resource name.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ErrorWithRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView errorRefreshButton;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final TextView tvError;

  private ErrorWithRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView errorRefreshButton, @NonNull FrameLayout flError,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.errorRefreshButton = errorRefreshButton;
    this.flError = flError;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent affects only layout parameters. The explicit addView attaches
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.error_with_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorWithRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // If both children are missing, id still holds R.id.error_refresh_button at the break, so only
    // that ID is reported.
    missingId: {
      id = R.id.error_refresh_button;
      ImageView errorRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRefreshButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of another type with the refresh button
      // missing reports the missing view, while one with the button present fails here with
      // ClassCastException.
      FrameLayout flError = (FrameLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ErrorWithRefreshBinding((FrameLayout) rootView, errorRefreshButton, flError,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
