/*
 * Binds the layout_logout_checkbox_view layout, a LinearLayout root with two CheckBox children, to
 * final fields. inflate creates the view detached, adds it to a parent on request and calls bind.
 * bind looks up cb_logout_devices and then cb_logout_web_sessions, and throws a
 * NullPointerException naming the first missing id.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class LayoutLogoutCheckboxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLogoutDevices;

  @NonNull
  public final CheckBox cbLogoutWebSessions;

  /**
   * Only bind calls this, and only after both checkboxes were found.
   */
  private LayoutLogoutCheckboxViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLogoutDevices, @NonNull CheckBox cbLogoutWebSessions) {
    this.rootView = rootView;
    this.cbLogoutDevices = cbLogoutDevices;
    this.cbLogoutWebSessions = cbLogoutWebSessions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoutCheckboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoutCheckboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_logout_checkbox_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoutCheckboxViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_logout_devices;
      CheckBox cbLogoutDevices = ViewBindings.findChildViewById(rootView, id);
      if (cbLogoutDevices == null) {
        break missingId;
      }

      id = R.id.cb_logout_web_sessions;
      CheckBox cbLogoutWebSessions = ViewBindings.findChildViewById(rootView, id);
      if (cbLogoutWebSessions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutLogoutCheckboxViewBinding((LinearLayout) rootView, cbLogoutDevices,
          cbLogoutWebSessions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
