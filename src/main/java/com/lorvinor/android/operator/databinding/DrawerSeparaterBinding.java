/*
 * Binds the drawer_separater layout, which exposes nothing but its LinearLayout root. The inflate
 * overloads inflate the layout and pass the root to bind, which only null-checks and casts it.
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

public final class DrawerSeparaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DrawerSeparaterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSeparaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSeparaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters because the inflater does not attach. Manual
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_separater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSeparaterBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before storing it, so this check is
    // the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DrawerSeparaterBinding((LinearLayout) rootView);
  }
}
