/*
 * Wraps the empty-list row layout, whose root is a LinearLayout and whose children are not
 * referenced, so the binding exposes only that root. inflate builds the view from the layout
 * resource and passes it to bind, and bind can also wrap a view inflated elsewhere.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;

public final class ListItemRecyclerviewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemRecyclerviewEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecyclerviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecyclerviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Adding the view is done
    // separately below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_recyclerview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecyclerviewEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ListItemRecyclerviewEmptyBinding((LinearLayout) rootView);
  }
}
