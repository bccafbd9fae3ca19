/*
 * Binds list_item_profile_attr, whose root is a RelativeLayout, to fields for an attribute icon, a
 * separator and a name text view. inflate creates the tree, optionally attaches it, and passes it
 * to bind. bind checks all three ids in order and builds the binding only if every one is found.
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

public final class ListItemProfileAttrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAttrType;

  /**
   * Typed as plain View, so any widget carrying the separator id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvProfileAttrName;

  /**
   * Private; instances come only from bind, after all three lookups succeeded.
   */
  private ListItemProfileAttrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAttrType,
      @NonNull View separator, @NonNull TextView tvProfileAttrName) {
    this.rootView = rootView;
    this.ivAttrType = ivAttrType;
    this.separator = separator;
    this.tvProfileAttrName = tvProfileAttrName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ListItemProfileAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the layout parameters before the
    // manual addView.
    View root = inflater.inflate(R.layout.list_item_profile_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the binding or throws on the first missing id. The root cast at the end throws
   * ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static ListItemProfileAttrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break reports the right one.
      id = R.id.iv_attr_type;
      ImageView ivAttrType = ViewBindings.findChildViewById(rootView, id);
      if (ivAttrType == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_profile_attr_name;
      TextView tvProfileAttrName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAttrName == null) {
        break missingId;
      }

      return new ListItemProfileAttrBinding((RelativeLayout) rootView, ivAttrType, separator,
          tvProfileAttrName);
    }
    // getResourceName makes the message name the missing view rather than show a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
