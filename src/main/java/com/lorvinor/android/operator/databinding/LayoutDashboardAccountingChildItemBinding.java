/*
 * Binds layout_dashboard_accounting_child_item: a RelativeLayout root holding two ImageViews and
 * two TextViews. The inflate overloads build this layout and pass its root to bind. bind requires
 * the four children by id, uses the root itself as llDbAccChild, and throws naming the first child
 * it cannot find. A binding that is returned therefore has all five view fields non-null.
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

public final class LayoutDashboardAccountingChildItemBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; llDbAccChild holds the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivParentIcon;

  @NonNull
  public final ImageView ivWeblink;

  /**
   * Filled from the root, not from a child search, so getRoot and this field are the same object.
   */
  @NonNull
  public final RelativeLayout llDbAccChild;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDisplayName;

  private LayoutDashboardAccountingChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivParentIcon, @NonNull ImageView ivWeblink,
      @NonNull RelativeLayout llDbAccChild, @NonNull TextView tvAmount,
      @NonNull TextView tvDisplayName) {
    this.rootView = rootView;
    this.ivParentIcon = ivParentIcon;
    this.ivWeblink = ivWeblink;
    this.llDbAccChild = llDbAccChild;
    this.tvAmount = tvAmount;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardAccountingChildItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardAccountingChildItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind; the manual attach that follows needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dashboard_accounting_child_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardAccountingChildItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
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

      // Cast placed between lookups. A non-RelativeLayout root throws ClassCastException after
      // both image views are found and before the text views are checked.
      RelativeLayout llDbAccChild = (RelativeLayout) rootView;

      // Each later lookup still resets id first, so a break after this point reports tv_amount or
      // tv_display_name correctly.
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

      return new LayoutDashboardAccountingChildItemBinding((RelativeLayout) rootView,
          ivParentIcon, ivWeblink, llDbAccChild, tvAmount, tvDisplayName);
    }
    // For example, if only the display name is missing, id is R.id.tv_display_name, and the
    // message carries that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
