/*
 * Binds the remoteview_notification layout, a LinearLayout holding a headline TextView, an icon
 * ImageView and a short-message TextView. Inflating builds the tree and passes its root to bind.
 * bind resolves the three children by id in the order headline, icon, short message, and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing id. The fields are final, so a binding keeps the views found at bind time.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class RemoteviewNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remoteviewNotificationHeadline;

  @NonNull
  public final ImageView remoteviewNotificationIcon;

  @NonNull
  public final TextView remoteviewNotificationShortMessage;

  private RemoteviewNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remoteviewNotificationHeadline,
      @NonNull ImageView remoteviewNotificationIcon,
      @NonNull TextView remoteviewNotificationShortMessage) {
    this.rootView = rootView;
    this.remoteviewNotificationHeadline = remoteviewNotificationHeadline;
    this.remoteviewNotificationIcon = remoteviewNotificationIcon;
    this.remoteviewNotificationShortMessage = remoteviewNotificationShortMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteviewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteviewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached by the inflater; a true
    // attachToParent adds it below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.remoteview_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteviewNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out with id still naming that view; e.g.
    // a missing icon yields an error for remoteview_notification_icon, and the short message is
    // never looked up.
    missingId: {
      id = R.id.remoteview_notification_headline;
      TextView remoteviewNotificationHeadline = ViewBindings.findChildViewById(rootView, id);
      if (remoteviewNotificationHeadline == null) {
        break missingId;
      }

      id = R.id.remoteview_notification_icon;
      ImageView remoteviewNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteviewNotificationIcon == null) {
        break missingId;
      }

      id = R.id.remoteview_notification_short_message;
      TextView remoteviewNotificationShortMessage = ViewBindings.findChildViewById(rootView, id);
      if (remoteviewNotificationShortMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RemoteviewNotificationBinding((LinearLayout) rootView,
          remoteviewNotificationHeadline, remoteviewNotificationIcon,
          remoteviewNotificationShortMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
