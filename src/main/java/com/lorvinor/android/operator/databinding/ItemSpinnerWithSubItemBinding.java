/*
 * Binds item_spinner_with_sub_item: a LinearLayout root holding two TextViews, one for the item
 * and one for the sub-item. The inflate overloads pass the created root to bind. bind requires
 * both TextViews by id before casting the root and building the binding. If a TextView is absent,
 * bind throws an error naming it.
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

public final class ItemSpinnerWithSubItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike some sibling bindings, no public field exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvSubItem;

  private ItemSpinnerWithSubItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem,
      @NonNull TextView tvSubItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
    this.tvSubItem = tvSubItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerWithSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerWithSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root; the optional attach
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_with_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerWithSubItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checked first. If neither TextView exists, the error reports tv_item, not tv_sub_item.
      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_sub_item;
      TextView tvSubItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ItemSpinnerWithSubItemBinding((LinearLayout) rootView, tvItem, tvSubItem);
    }
    // Maps the failing id to its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
