/*
 * Binds the list_item_component_selector row: a RelativeLayout root that holds a checkbox, an
 * avatar image, a divider and two text views. inflate builds the view tree and hands it to bind,
 * which looks up five children by ID in a fixed order and throws on the first one not found. The
 * sixth reference, rlSelector, is the root itself, so callers get the same RelativeLayout through
 * both rlSelector and getRoot.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

/**
 * A view binding class for the layout file R.layout.list_item_component_selector
 */
public final class ListItemComponentSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkSelected;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlSelector;

  @NonNull
  public final View trackDivider;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvTitle;

  private ListItemComponentSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkSelected, @NonNull ImageView ivAvatar,
      @NonNull RelativeLayout rlSelector, @NonNull View trackDivider, @NonNull TextView tvModel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chkSelected = chkSelected;
    this.ivAvatar = ivAvatar;
    this.rlSelector = rlSelector;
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
  public static ListItemComponentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemComponentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters are computed against it. The view is added by
    // hand below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_component_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemComponentSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chkSelected;
      CheckBox chkSelected = ViewBindings.findChildViewById(rootView, id);
      if (chkSelected == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // rlSelector is taken from the root by cast rather than searched for, so it has no
      // missing-view check. A root that is not a RelativeLayout throws ClassCastException here,
      // before track_divider, tv_model and tv_title are looked up.
      RelativeLayout rlSelector = (RelativeLayout) rootView;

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

      // This is reached only when all five lookups returned non-null. For instance, with tv_model
      // absent the break fires at that check and tv_title is never looked up, so the message names
      // tv_model.
      return new ListItemComponentSelectorBinding((RelativeLayout) rootView, chkSelected, ivAvatar,
          rlSelector, trackDivider, tvModel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
