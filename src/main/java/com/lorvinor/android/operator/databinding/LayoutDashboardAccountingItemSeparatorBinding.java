/*
 * Binds layout_dashboard_accounting_item_separator, whose root is a plain View with no children or
 * ids to resolve. The inflate overloads create it and bind only rejects a null root before
 * wrapping it, so no other fields exist besides the root.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;

public final class LayoutDashboardAccountingItemSeparatorBinding implements ViewBinding {
  /**
   * Declared as a plain View, so bind needs no cast and accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  private LayoutDashboardAccountingItemSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardAccountingItemSeparatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates the separator without a parent, leaving the caller to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardAccountingItemSeparatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the separator itself is returned. It is then added
    // to parent when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dashboard_accounting_item_separator, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardAccountingItemSeparatorBinding bind(@NonNull View rootView) {
    // This is the only check bind performs; it keeps a null out of the @NonNull root field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDashboardAccountingItemSeparatorBinding(rootView);
  }
}
