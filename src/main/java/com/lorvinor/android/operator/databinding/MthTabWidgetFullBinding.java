/*
 * Inflates the mth_tab_widget_full layout, whose root is a TextView with no bound children, and
 * exposes that root through getRoot. Both inflate overloads end in bind, which only checks for
 * null and casts.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;

public final class MthTabWidgetFullBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MthTabWidgetFullBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MthTabWidgetFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MthTabWidgetFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create LayoutParams. Passing false keeps the returned
    // view the TextView rather than the parent.
    View root = inflater.inflate(R.layout.mth_tab_widget_full, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MthTabWidgetFullBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this explicit check is what turns a null root into
    // an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than TextView fails here with ClassCastException.
    return new MthTabWidgetFullBinding((TextView) rootView);
  }
}
