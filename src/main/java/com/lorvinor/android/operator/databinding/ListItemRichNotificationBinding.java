/*
 * Binds the rich notification row, which has a CardView root and nine child views held in public
 * final fields that callers read to fill the row. inflate builds the row from its layout resource
 * and passes it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find, throwing with that view's resource name. No other state is kept, so a
 * binding lives only as long as its view tree.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemRichNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as the root, because bind casts the root view to CardView and stores
   * it here as well as in rootView.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final FrameLayout richContentFl;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ListItemRichNotificationBinding(@NonNull CardView rootView, @NonNull CardView cardView1,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivPlay, @NonNull ProgressBar progressBar,
      @NonNull ImageView refreshButton, @NonNull FrameLayout richContentFl,
      @NonNull TextView tvBody, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.ivAvatar = ivAvatar;
    this.ivPlay = ivPlay;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.richContentFl = richContentFl;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRichNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes instead of turning them
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRichNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only to resolve layout params. When
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_rich_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRichNotificationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root itself serves as cardView1, so a root that is not a CardView fails here with
      // ClassCastException before any child is looked up.
      CardView cardView1 = (CardView) rootView;

      // id is assigned before each lookup so that, at any break, it still names the view that came
      // back null.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.rich_content_fl;
      FrameLayout richContentFl = ViewBindings.findChildViewById(rootView, id);
      if (richContentFl == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemRichNotificationBinding((CardView) rootView, cardView1, ivAvatar, ivPlay,
          progressBar, refreshButton, richContentFl, tvBody, tvDate, tvTime, tvTitle);
    }
    // This is reached only through a break. For example, if iv_avatar is found but iv_play is not,
    // id still holds R.id.iv_play, and the message ends with that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
