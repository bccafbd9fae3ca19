/*
 * Wraps an inflated list_item_city_name row, a LinearLayout holding a city name TextView and a
 * separator View, in an object that gives direct field access to both. Both inflate overloads
 * route through bind, which resolves the two children in a fixed order and fails fast if either is
 * absent. The finished binding exposes the root through getRoot, for use as the row's view.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

/**
 * A view binding class for the layout file R.layout.list_item_city_name
 */
public final class ListItemCityNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final View viewListItemSeparator;

  private ListItemCityNameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCityName,
      @NonNull View viewListItemSeparator) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.viewListItemSeparator = viewListItemSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_city_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityNameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so at the break it names whichever child was
      // missing; if tv_city_name is absent, the separator is never searched.
      id = R.id.view_list_item_separator;
      View viewListItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewListItemSeparator == null) {
        break missingId;
      }

      return new ListItemCityNameBinding((LinearLayout) rootView, tvCityName,
          viewListItemSeparator);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // name such as one ending in id/tv_city_name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
