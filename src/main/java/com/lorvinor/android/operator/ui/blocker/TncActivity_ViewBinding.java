/*
 * Finds the fragment container frame of TncActivity inside the activity's window, stores it in the
 * activity's field, and nulls that field again on unbind.
 */
package com.lorvinor.android.operator.ui.blocker;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class TncActivity_ViewBinding implements Unbinder {
  private TncActivity target;

  public TncActivity_ViewBinding(TncActivity target) {
    // The search starts from the window's decor view, so the activity's content must already be
    // set or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public TncActivity_ViewBinding(TncActivity target, View source) {
    this.target = target;

    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TncActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
  }
}
