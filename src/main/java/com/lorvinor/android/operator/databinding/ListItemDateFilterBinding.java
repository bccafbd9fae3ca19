/*
 * Gives typed access to the list_item_date_filter row, a LinearLayout containing a CheckBox and a
 * name TextView. The two inflate overloads create the row and pass it to bind. bind resolves both
 * children and stores them with the root through the private constructor, so every instance holds
 * non-null views.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

/**
 * A view binding class for the layout file R.layout.list_item_date_filter
 */
public final class ListItemDateFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbState;

  @NonNull
  public final TextView tvName;

  private ListItemDateFilterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbState,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbState = cbState;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and no attachment. The row's root layout_ attributes from
    // XML are therefore not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_state;
      CheckBox cbState = ViewBindings.findChildViewById(rootView, id);
      if (cbState == null) {
        break missingId;
      }

      // This check is reached only when cb_state was found. The CheckBox is always resolved first,
      // so a row missing both views reports cb_state.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ListItemDateFilterBinding((LinearLayout) rootView, cbState, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
