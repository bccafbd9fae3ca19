/*
 * Binds the items layout: a RelativeLayout root containing a contact-name TextView and a message
 * Button. The inflate overloads create the views and call bind. bind finds both children by id,
 * throws a NullPointerException naming the first one it cannot find, and otherwise casts the root
 * and builds the binding.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ItemsBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; it is not duplicated in any public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final Button messageButton;

  private ItemsBinding(@NonNull RelativeLayout rootView, @NonNull TextView contactName,
      @NonNull Button messageButton) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.messageButton = messageButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the inflater a container for building layout params. Passing false
    // makes inflate return the layout root so that bind can search it. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // contact_name is checked before message_button, which sets which id is reported when both
      // are absent.
      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.message_button;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, after both
      // children were found.
      return new ItemsBinding((RelativeLayout) rootView, contactName, messageButton);
    }
    // Turns the id stored before the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
