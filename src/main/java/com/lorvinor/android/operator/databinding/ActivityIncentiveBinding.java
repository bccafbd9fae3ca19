/*
 * Holds the views of the activity_incentive layout: a LinearLayout root with a fragment container,
 * a toolbar and a separator. inflate builds the tree and calls bind. bind looks up the three
 * children in turn, stopping with an exception at the first one absent. It builds the binding only
 * when all are present.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityIncentiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerIncentive;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as plain View, so any view type with the toolbar_separator id satisfies the lookup.
   */
  @NonNull
  public final View toolbarSeparator;

  private ActivityIncentiveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainerIncentive, @NonNull Toolbar toolbar,
      @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.fragmentContainerIncentive = fragmentContainerIncentive;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned. It is attached
    // afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncentiveBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves this block through break, skipping the return; id then names the view
    // that failed.
    missingId: {
      id = com.lorvinor.android.operator.R.id.fragment_container_incentive;
      FrameLayout fragmentContainerIncentive = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerIncentive == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.lorvinor.android.operator.R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityIncentiveBinding((LinearLayout) rootView, fragmentContainerIncentive,
          toolbar, toolbarSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
