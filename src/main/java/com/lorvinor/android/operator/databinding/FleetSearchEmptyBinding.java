/*
 * Binds the fleet_search_empty layout, whose root is a single TextView. That view is exposed both
 * through getRoot and as tvEmptySearch. inflate inflates and delegates to bind, which only
 * null-checks and casts the root.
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

public final class FleetSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because the layout's root is the text view itself.
   */
  @NonNull
  public final TextView tvEmptySearch;

  private FleetSearchEmptyBinding(@NonNull TextView rootView, @NonNull TextView tvEmptySearch) {
    this.rootView = rootView;
    this.tvEmptySearch = tvEmptySearch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent is used for layout parameters only. Manual attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fleet_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetSearchEmptyBinding bind(@NonNull View rootView) {
    // No lookup would dereference rootView, so without this check a null root would produce a
    // binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvEmptySearch = (TextView) rootView;

    return new FleetSearchEmptyBinding((TextView) rootView, tvEmptySearch);
  }
}
