/*
 * Wraps a layout whose root is a single TextView, so the root and tvUpdatedStatus are the same
 * view. Callers either inflate the layout through inflate or wrap an existing view with bind, and
 * both routes end in bind.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;

public final class ActionRefreshLayoutBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvUpdatedStatus;

  private ActionRefreshLayoutBinding(TextView rootView, TextView tvUpdatedStatus) {
    this.rootView = rootView;
    this.tvUpdatedStatus = tvUpdatedStatus;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ActionRefreshLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionRefreshLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
    // Passing false means parent only supplies layout parameters, and attaching is done separately
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.action_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionRefreshLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    TextView _tvUpdatedStatus = (TextView) rootView;
    return new ActionRefreshLayoutBinding((TextView) rootView, _tvUpdatedStatus);
  }
}
