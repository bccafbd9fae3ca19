/*
 * Binds the layout_switch_with_text layout, a LinearLayout root with a SwitchCompat and a
 * TextView, to typed fields. inflate creates the tree detached, attaches it to parent on request
 * and passes it to bind. bind resolves sc_switch_action and then tv_switch_text, and throws with
 * the resource name of the first missing id.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class LayoutSwitchWithTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompat SwitchCompat; the view under sc_switch_action must be that class or a subclass.
   */
  @NonNull
  public final SwitchCompat scSwitchAction;

  @NonNull
  public final TextView tvSwitchText;

  private LayoutSwitchWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat scSwitchAction, @NonNull TextView tvSwitchText) {
    this.rootView = rootView;
    this.scSwitchAction = scSwitchAction;
    this.tvSwitchText = tvSwitchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_switch_with_text, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchWithTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sc_switch_action;
      SwitchCompat scSwitchAction = ViewBindings.findChildViewById(rootView, id);
      if (scSwitchAction == null) {
        break missingId;
      }

      id = R.id.tv_switch_text;
      TextView tvSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchText == null) {
        break missingId;
      }

      return new LayoutSwitchWithTextBinding((LinearLayout) rootView, scSwitchAction, tvSwitchText);
    }
    // Reached only through a break. For example, a layout missing only tv_switch_text arrives here
    // with id equal to R.id.tv_switch_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
