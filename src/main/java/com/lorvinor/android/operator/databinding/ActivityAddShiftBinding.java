/*
 * Binds the add shift layout to typed fields: a LinearLayout root holding an app bar with a
 * toolbar and an action label, plus a FrameLayout container. inflate builds the view tree and
 * passes its root to bind. bind resolves the four children by id in a fixed order and throws with
 * the name of the first one that is missing.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvinor.android.operator.R;

public final class ActivityAddShiftBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionLabel;

  public final AppBarLayout appbar;

  public final FrameLayout container;

  public final Toolbar toolbar;

  private ActivityAddShiftBinding(LinearLayout rootView, TextView actionLabel, AppBarLayout appbar,
      FrameLayout container, Toolbar toolbar) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.appbar = appbar;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddShiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddShiftBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching happens afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddShiftBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // After a break, id holds the id whose lookup just failed, since it is set right before each
    // lookup; for example, with appbar missing, id is R.id.appbar and container and toolbar are
    // never searched.
    missingId: {
      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a root that is not a LinearLayout fails
      // with ClassCastException only once all four children were found.
      return new ActivityAddShiftBinding((LinearLayout) rootView, actionLabel, appbar, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
