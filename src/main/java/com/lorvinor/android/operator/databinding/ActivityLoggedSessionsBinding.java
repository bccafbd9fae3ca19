/*
 * Wraps the activity_logged_sessions layout so that callers get typed, non-null references to its
 * views instead of making repeated findViewById calls. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind looks up each required child by id in a fixed order and builds the holder only
 * when all ten are present. The first absent id stops the lookup with a NullPointerException that
 * names that resource. The root must be a NestedScrollView, which is what getRoot returns.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityLoggedSessionsBinding implements ViewBinding {
  /**
   * Kept private so that callers reach the root only through getRoot, which returns it typed as a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout activityLoggedSessions;

  @NonNull
  public final CardView cardViewSessionList;

  @NonNull
  public final ImageView ivLoggedSessionLogo;

  @NonNull
  public final LinearLayout llSessionsList;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlLoggedSessionLogo;

  @NonNull
  public final RecyclerView rvLoggedSessions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView tvLoggedDevicesTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ActivityLoggedSessionsBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout activityLoggedSessions, @NonNull CardView cardViewSessionList,
      @NonNull ImageView ivLoggedSessionLogo, @NonNull LinearLayout llSessionsList,
      @NonNull LinearLayout llToolbar, @NonNull RelativeLayout rlLoggedSessionLogo,
      @NonNull RecyclerView rvLoggedSessions, @NonNull Toolbar toolbar,
      @NonNull View toolbarSeparator, @NonNull TextView tvLoggedDevicesTitle) {
    this.rootView = rootView;
    this.activityLoggedSessions = activityLoggedSessions;
    this.cardViewSessionList = cardViewSessionList;
    this.ivLoggedSessionLogo = ivLoggedSessionLogo;
    this.llSessionsList = llSessionsList;
    this.llToolbar = llToolbar;
    this.rlLoggedSessionLogo = rlLoggedSessionLogo;
    this.rvLoggedSessions = rvLoggedSessions;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.tvLoggedDevicesTitle = tvLoggedDevicesTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoggedSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoggedSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is used only to
    // build layout params, and the view is added explicitly below. When LayoutInflater attaches,
    // it returns the parent rather than the layout's root, so attaching here would hand bind the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_logged_sessions, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoggedSessionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and control breaks out
    // of this block, id still names the missing view for the message below. A view that is found
    // with the right id but is of another type fails its cast with a ClassCastException instead.
    missingId: {
      id = R.id.activity_logged_sessions;
      RelativeLayout activityLoggedSessions = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityLoggedSessions == null) {
        break missingId;
      }

      id = R.id.card_view_session_list;
      CardView cardViewSessionList = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewSessionList == null) {
        break missingId;
      }

      id = R.id.iv_logged_session_logo;
      ImageView ivLoggedSessionLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoggedSessionLogo == null) {
        break missingId;
      }

      id = R.id.ll_sessions_list;
      LinearLayout llSessionsList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSessionsList == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rl_logged_session_logo;
      RelativeLayout rlLoggedSessionLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoggedSessionLogo == null) {
        break missingId;
      }

      id = R.id.rv_logged_sessions;
      RecyclerView rvLoggedSessions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLoggedSessions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_logged_devices_title;
      TextView tvLoggedDevicesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedDevicesTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // NestedScrollView throws a ClassCastException even though all children were found.
      return new ActivityLoggedSessionsBinding((NestedScrollView) rootView,
          activityLoggedSessions, cardViewSessionList, ivLoggedSessionLogo, llSessionsList,
          llToolbar, rlLoggedSessionLogo, rvLoggedSessions, toolbar, toolbarSeparator,
          tvLoggedDevicesTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // rv_logged_sessions is reported by its full resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
