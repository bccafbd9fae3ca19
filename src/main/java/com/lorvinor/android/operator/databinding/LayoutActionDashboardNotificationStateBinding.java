/*
 * Binds layout_action_dashboard_notification_state: a RelativeLayout root with a TextView and an
 * ImageView child. The inflate overloads inflate this layout and pass its root to bind. bind
 * resolves both children by id, text view first. If a child is missing, bind throws naming it;
 * otherwise it casts the root and stores the three views in final fields.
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

public final class LayoutActionDashboardNotificationStateBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and not exposed otherwise.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name reproduces the layout id actionbar_notifcation_textview, so renaming the id in
   * the layout changes this field's name.
   */
  @NonNull
  public final TextView actionbarNotifcationTextview;

  @NonNull
  public final ImageView messageNotificationIcon;

  private LayoutActionDashboardNotificationStateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionbarNotifcationTextview,
      @NonNull ImageView messageNotificationIcon) {
    this.rootView = rootView;
    this.actionbarNotifcationTextview = actionbarNotifcationTextview;
    this.messageNotificationIcon = messageNotificationIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionDashboardNotificationStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionDashboardNotificationStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching is done manually below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_action_dashboard_notification_state, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionDashboardNotificationStateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Looked up before the icon. If both are missing, the message names
      // actionbar_notifcation_textview.
      id = R.id.actionbar_notifcation_textview;
      TextView actionbarNotifcationTextview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarNotifcationTextview == null) {
        break missingId;
      }

      id = R.id.message_notification_icon;
      ImageView messageNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageNotificationIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type shows up as ClassCastException
      // only when both children exist.
      return new LayoutActionDashboardNotificationStateBinding((RelativeLayout) rootView,
          actionbarNotifcationTextview, messageNotificationIcon);
    }
    // id holds whichever lookup failed; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
