/*
 * Binds the layout_tooltip_guide layout, whose RelativeLayout root is itself one of the bound
 * views. inflate creates the view detached, attaches it on request and calls bind. bind looks up
 * iv_tooltip_close and tv_tooltip by id but takes rlTooltipGuide straight from the root by cast. A
 * missing child id ends in a NullPointerException naming that id.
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

public final class LayoutTooltipGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTooltipClose;

  /**
   * After bind, this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlTooltipGuide;

  @NonNull
  public final TextView tvTooltip;

  private LayoutTooltipGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTooltipClose, @NonNull RelativeLayout rlTooltipGuide,
      @NonNull TextView tvTooltip) {
    this.rootView = rootView;
    this.ivTooltipClose = ivTooltipClose;
    this.rlTooltipGuide = rlTooltipGuide;
    this.tvTooltip = tvTooltip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTooltipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTooltipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tooltip_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTooltipGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_tooltip_close;
      ImageView ivTooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipClose == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this field can never trigger the missing-id
      // exit. A root that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout rlTooltipGuide = (RelativeLayout) rootView;

      id = R.id.tv_tooltip;
      TextView tvTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltip == null) {
        break missingId;
      }

      return new LayoutTooltipGuideBinding((RelativeLayout) rootView, ivTooltipClose,
          rlTooltipGuide, tvTooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
