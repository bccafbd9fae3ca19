/*
 * Binds the list_item_incentive_car row, a RelativeLayout that holds an avatar image, a divider,
 * and model and title text views. The inflate overloads produce the row and pass it to bind, which
 * resolves the four children in order. bind stops at the first absent child with a
 * NullPointerException. Only a fully resolved row yields an instance, so its four public fields
 * are never null.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

/**
 * A view binding class for the layout file R.layout.list_item_incentive_car
 */
public final class ListItemIncentiveCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View trackDivider;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvTitle;

  private ListItemIncentiveCarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull View trackDivider, @NonNull TextView tvModel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.trackDivider = trackDivider;
    this.tvModel = tvModel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIncentiveCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIncentiveCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root pointing at the row, which bind needs. The
    // optional addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_incentive_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIncentiveCarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // If iv_avatar was missing, this line is never reached, so a layout lacking both views
      // reports iv_avatar.
      id = R.id.track_divider;
      View trackDivider = ViewBindings.findChildViewById(rootView, id);
      if (trackDivider == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemIncentiveCarBinding((RelativeLayout) rootView, ivAvatar, trackDivider,
          tvModel, tvTitle);
    }
    // getResourceName resolves through rootView's Resources, turning the integer ID into the name
    // used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
