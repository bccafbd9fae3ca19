/*
 * Binds only the toolbar of IncentiveActivity and clears it on unbind; no listeners are attached,
 * so unbind just nulls the field.
 */
package com.lorvinor.android.operator.ui.incentive;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class IncentiveActivity_ViewBinding implements Unbinder {
  private IncentiveActivity target;

  public IncentiveActivity_ViewBinding(IncentiveActivity target) {
    // The decor view covers the whole window, so the toolbar is found wherever it sits in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public IncentiveActivity_ViewBinding(IncentiveActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    IncentiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
