/*
 * Binds items_custom, whose root is itself a CustomScheduleView with no looked-up children. bind
 * only guards against a null root, then casts it once and stores it as both the root and
 * rvCustomView.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.duty.CustomScheduleView;

public final class ItemsCustomBinding implements ViewBinding {
  @NonNull
  private final CustomScheduleView rootView;

  /**
   * Same instance as rootView; bind fills both from one cast.
   */
  @NonNull
  public final CustomScheduleView rvCustomView;

  private ItemsCustomBinding(@NonNull CustomScheduleView rootView,
      @NonNull CustomScheduleView rvCustomView) {
    this.rootView = rootView;
    this.rvCustomView = rvCustomView;
  }

  @Override
  @NonNull
  public CustomScheduleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the CustomScheduleView root is what reaches bind; a requested
    // attach needs a non-null parent.
    View root = inflater.inflate(R.layout.items_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsCustomBinding bind(@NonNull View rootView) {
    // Guards the @NonNull fields, since the cast below would let a null root through without
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomScheduleView throws ClassCastException.
    CustomScheduleView rvCustomView = (CustomScheduleView) rootView;

    return new ItemsCustomBinding((CustomScheduleView) rootView, rvCustomView);
  }
}
