/*
 * Wraps the message fragment layout, exposing its date and message-type pickers, message list and
 * separator, plus the empty-state block with its two texts, as typed fields. inflate builds the
 * tree and passes its root to bind. bind resolves all seven children by ID in declaration order
 * and stops at the first absent one, throwing with that view's resource name. The root is cast to
 * LinearLayout, kept private and reachable through getRoot.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePickerWidget datepickerWidgetMessage;

  @NonNull
  public final LinearLayout llNoMsgs;

  @NonNull
  public final MessageTypePickerWidget messagepickerWidget;

  @NonNull
  public final RecyclerView msgRecyclerList;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView tvNoMsgs;

  @NonNull
  public final TextView tvNoMsgsDescription;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull DatePickerWidget datepickerWidgetMessage, @NonNull LinearLayout llNoMsgs,
      @NonNull MessageTypePickerWidget messagepickerWidget, @NonNull RecyclerView msgRecyclerList,
      @NonNull View toolbarSeparator, @NonNull TextView tvNoMsgs,
      @NonNull TextView tvNoMsgsDescription) {
    this.rootView = rootView;
    this.datepickerWidgetMessage = datepickerWidgetMessage;
    this.llNoMsgs = llNoMsgs;
    this.messagepickerWidget = messagepickerWidget;
    this.msgRecyclerList = msgRecyclerList;
    this.toolbarSeparator = toolbarSeparator;
    this.tvNoMsgs = tvNoMsgs;
    this.tvNoMsgsDescription = tvNoMsgsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to false here keeps inflate returning the layout root instead of
    // parent. When attachToParent is true, the root is added afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Records the ID under lookup. Every assignment comes before its lookup, so after a break it
    // still holds the missing ID.
    int id;
    missingId: {
      id = R.id.datepicker_widget_message;
      // DatePickerWidget and MessageTypePickerWidget are app widgets, so the layout must declare
      // these IDs on those exact classes. Otherwise the generic lookup's assignment fails with
      // ClassCastException.
      DatePickerWidget datepickerWidgetMessage = ViewBindings.findChildViewById(rootView, id);
      if (datepickerWidgetMessage == null) {
        break missingId;
      }

      id = R.id.ll_no_msgs;
      LinearLayout llNoMsgs = ViewBindings.findChildViewById(rootView, id);
      if (llNoMsgs == null) {
        break missingId;
      }

      id = R.id.messagepicker_widget;
      MessageTypePickerWidget messagepickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (messagepickerWidget == null) {
        break missingId;
      }

      id = R.id.msg_recycler_list;
      RecyclerView msgRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_no_msgs;
      TextView tvNoMsgs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMsgs == null) {
        break missingId;
      }

      id = R.id.tv_no_msgs_description;
      TextView tvNoMsgsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMsgsDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentMessageBinding((LinearLayout) rootView, datepickerWidgetMessage,
          llNoMsgs, messagepickerWidget, msgRecyclerList, toolbarSeparator, tvNoMsgs,
          tvNoMsgsDescription);
    }
    // Example: with tv_no_msgs absent, id still equals R.id.tv_no_msgs, so the message ends in
    // id/tv_no_msgs and tv_no_msgs_description is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
