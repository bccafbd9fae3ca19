/*
 * Wraps the fragment_profile layout, whose root is itself a FrameLayout, so the root returned by
 * getRoot and the public flProfile field are the same object. Both inflate overloads end in bind,
 * and bind can also be called directly on an already inflated view.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flProfile;

  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flProfile) {
    this.rootView = rootView;
    this.flProfile = flProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind expects; attaching is done separately below when asked for.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the bound view is the root itself; a root of any other
    // class fails with ClassCastException here.
    FrameLayout flProfile = (FrameLayout) rootView;

    return new FragmentProfileBinding((FrameLayout) rootView, flProfile);
  }
}
