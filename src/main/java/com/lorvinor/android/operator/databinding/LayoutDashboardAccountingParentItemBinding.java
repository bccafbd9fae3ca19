/*
 * Holds typed references to the views of the layout_dashboard_accounting_parent_item layout, which
 * has a LinearLayout root. Callers either use one of the two inflate methods, which both end in
 * bind, or pass an already inflated view straight to bind. bind looks up seven child views by id
 * in a fixed order and builds the binding only when every one is found; otherwise it throws,
 * naming the first missing id. All fields are final and set once in the private constructor, so a
 * binding always refers to the views found when bind ran.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class LayoutDashboardAccountingParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivParentIcon;

  @NonNull
  public final ImageView ivWeblink;

  @NonNull
  public final RelativeLayout llDbAccParent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final View viewPaddingBottom;

  @NonNull
  public final View viewPaddingTop;

  private LayoutDashboardAccountingParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivParentIcon, @NonNull ImageView ivWeblink,
      @NonNull RelativeLayout llDbAccParent, @NonNull TextView tvAmount,
      @NonNull TextView tvDisplayName, @NonNull View viewPaddingBottom,
      @NonNull View viewPaddingTop) {
    this.rootView = rootView;
    this.ivParentIcon = ivParentIcon;
    this.ivWeblink = ivWeblink;
    this.llDbAccParent = llDbAccParent;
    this.tvAmount = tvAmount;
    this.tvDisplayName = tvDisplayName;
    this.viewPaddingBottom = viewPaddingBottom;
    this.viewPaddingTop = viewPaddingTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardAccountingParentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardAccountingParentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and any attaching is done separately below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_dashboard_accounting_parent_item, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardAccountingParentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order. For example, if iv_parent_icon is found but iv_weblink is
      // not, id still holds R.id.iv_weblink when the block is left, so the message names that id.
      id = R.id.iv_parent_icon;
      ImageView ivParentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParentIcon == null) {
        break missingId;
      }

      id = R.id.iv_weblink;
      ImageView ivWeblink = ViewBindings.findChildViewById(rootView, id);
      if (ivWeblink == null) {
        break missingId;
      }

      id = R.id.ll_db_acc_parent;
      RelativeLayout llDbAccParent = ViewBindings.findChildViewById(rootView, id);
      if (llDbAccParent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.view_padding_bottom;
      View viewPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPaddingBottom == null) {
        break missingId;
      }

      id = R.id.view_padding_top;
      View viewPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPaddingTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutDashboardAccountingParentItemBinding((LinearLayout) rootView, ivParentIcon,
          ivWeblink, llDbAccParent, tvAmount, tvDisplayName, viewPaddingBottom, viewPaddingTop);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
