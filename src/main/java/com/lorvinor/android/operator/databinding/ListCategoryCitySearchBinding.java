/*
 * Holds typed references into the list_category_city_search layout, whose root is a LinearLayout
 * containing one required TextView. Callers get an instance from either inflate overload, both of
 * which end in bind, or by calling bind directly on a view that is already inflated. bind looks
 * the label up, and the private constructor stores the root and the label once in final fields.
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
 * A view binding class for the layout file R.layout.list_category_city_search
 */
public final class ListCategoryCitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchCategoryLabel;

  private ListCategoryCitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchCategoryLabel) {
    this.rootView = rootView;
    this.tvSearchCategoryLabel = tvSearchCategoryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoryCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoryCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so the parent only supplies layout params and the
    // returned view is the row itself. Attaching happens separately below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_category_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoryCitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_search_category_label;
      TextView tvSearchCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCategoryLabel == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root of another type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new ListCategoryCitySearchBinding((LinearLayout) rootView, tvSearchCategoryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
