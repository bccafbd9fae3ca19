/*
 * Holds the views of the activity_live_map_view layout: a RelativeLayout root with a map container
 * frame and a back image. inflate creates the tree and passes it to bind. bind requires both
 * children, checking frame_map_container before iv_back. It throws with the first missing id, so
 * callers of a returned binding get only non-null fields.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityLiveMapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameMapContainer;

  @NonNull
  public final ImageView ivBack;

  private ActivityLiveMapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameMapContainer, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.frameMapContainer = frameMapContainer;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so the caller must attach it, for example as the content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the new root rather than the parent. The manual
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMapViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the exception below with id still set to the view just searched.
    missingId: {
      id = com.lorvinor.android.operator.R.id.frame_map_container;
      FrameLayout frameMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; another root type throws a ClassCastException
      // here after both lookups pass.
      return new ActivityLiveMapViewBinding((RelativeLayout) rootView, frameMapContainer, ivBack);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
