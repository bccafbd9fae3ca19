/*
 * Binds the activity_onboarding layout, a FrameLayout root holding a SlowPagerView and a
 * background ImageView. bind requires both children by id and throws a NullPointerException with
 * the missing id's resource name if either is absent. It also exposes the root a second time as
 * mainContent.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.SlowPagerView;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id container. The cast requires the view in the layout to be a SlowPagerView
   * or a subclass of it.
   */
  @NonNull
  public final SlowPagerView container;

  @NonNull
  public final ImageView ivMainContentBg;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull SlowPagerView container, @NonNull ImageView ivMainContentBg,
      @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivMainContentBg = ivMainContentBg;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView, so bind
    // always gets the inflated FrameLayout.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      SlowPagerView container = (SlowPagerView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_main_content_bg;
      ImageView ivMainContentBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMainContentBg == null) {
        break missingId;
      }

      // mainContent is not looked up by id. It is the root itself, so it and getRoot return the
      // same FrameLayout, and no missing-id check applies to it.
      FrameLayout mainContent = (FrameLayout) rootView;

      return new ActivityOnboardingBinding((FrameLayout) rootView, container, ivMainContentBg,
          mainContent);
    }
    // Reached only through a break, when id holds either container or iv_main_content_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
