/*
 * Binds the drawer_list_header layout, whose LinearLayout root holds the operator name and
 * operator number text views. The root is exposed both through getRoot and as headerContainer.
 * inflate delegates to bind, which casts the root first, then checks the two text views in order,
 * throwing on the first that is absent.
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

public final class DrawerListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final TextView operatorNumber;

  private DrawerListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull TextView operatorName,
      @NonNull TextView operatorNumber) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.operatorName = operatorName;
    this.operatorNumber = operatorNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so parent contributes layout parameters only. Attaching is then
    // done explicitly, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.drawer_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when children are also missing.
      LinearLayout headerContainer = (LinearLayout) rootView;

      // id is set before each search so that a break leaves it naming the missing view. With both
      // name and number absent, only operator_name is reported.
      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.operator_number;
      TextView operatorNumber = ViewBindings.findChildViewById(rootView, id);
      if (operatorNumber == null) {
        break missingId;
      }

      return new DrawerListHeaderBinding((LinearLayout) rootView, headerContainer, operatorName,
          operatorNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
