/*
 * Binds the list_item_earning_data row, whose root RelativeLayout holds a drill-down image and a
 * key/value pair of text views. Both inflate overloads end in bind, which takes the root as
 * RelativeLayout01. It then finds the image, key and value in that order and throws on the first
 * absent one. RelativeLayout01 and the private rootView refer to the same object, so either
 * reaches the row.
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

/**
 * A view binding class for the layout file R.layout.list_item_earning_data
 */
public final class ListItemEarningDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same instance that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final ImageView drillDownImg;

  @NonNull
  public final TextView elementKey;

  @NonNull
  public final TextView elementValue;

  private ListItemEarningDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout01, @NonNull ImageView drillDownImg,
      @NonNull TextView elementKey, @NonNull TextView elementValue) {
    this.rootView = rootView;
    this.RelativeLayout01 = RelativeLayout01;
    this.drillDownImg = drillDownImg;
    this.elementKey = elementKey;
    this.elementValue = elementValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEarningDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEarningDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_earning_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEarningDataBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // RelativeLayout01 is taken from the root by cast with no ID lookup, so this line cannot
      // trigger the missing-view path. A root that is not a RelativeLayout throws
      // ClassCastException before any child is searched.
      RelativeLayout RelativeLayout01 = (RelativeLayout) rootView;

      id = R.id.drill_down_img;
      ImageView drillDownImg = ViewBindings.findChildViewById(rootView, id);
      if (drillDownImg == null) {
        break missingId;
      }

      id = R.id.element_key;
      TextView elementKey = ViewBindings.findChildViewById(rootView, id);
      if (elementKey == null) {
        break missingId;
      }

      id = R.id.element_value;
      TextView elementValue = ViewBindings.findChildViewById(rootView, id);
      if (elementValue == null) {
        break missingId;
      }

      return new ListItemEarningDataBinding((RelativeLayout) rootView, RelativeLayout01,
          drillDownImg, elementKey, elementValue);
    }
    // id still holds the last value assigned, which belongs to the check that failed. With
    // element_key absent, it names element_key, and element_value is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
