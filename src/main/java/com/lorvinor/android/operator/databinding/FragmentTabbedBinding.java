/*
 * Binds a FrameLayout-rooted layout holding a floating add button, a CustomViewPager and a
 * MaterialTabHost. inflate builds R.layout.fragment_tabbed and hands the root to bind, which looks
 * up the three children in order and returns them in an immutable holder. bind fails with a
 * NullPointerException naming the first missing ID.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.CustomViewPager;
import com.lorvinor.android.operator.ui.widget.MaterialTabHost;

public final class FragmentTabbedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final CustomViewPager pager;

  /**
   * Found under the framework ID android.R.id.tabhost rather than an app ID, so the layout element
   * must use that platform ID.
   */
  @NonNull
  public final MaterialTabHost tabhost;

  private FragmentTabbedBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull CustomViewPager pager,
      @NonNull MaterialTabHost tabhost) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.pager = pager;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; a non-null parent
    // only provides LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tabbed, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabbedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookups stop at the first null, leaving id on the failed view's ID for the message
    // below.
    missingId: {
      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // If this lookup fails, getResourceName reports a name in the android package rather than
      // the app's package.
      id = android.R.id.tabhost;
      MaterialTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      // Built only when all three views were found. A root that is not a FrameLayout causes a
      // ClassCastException.
      return new FragmentTabbedBinding((FrameLayout) rootView, fabAdd, pager, tabhost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
