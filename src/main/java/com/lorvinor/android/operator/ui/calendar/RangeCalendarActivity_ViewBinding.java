/*
 * Binds the toolbar and tab layout of RangeCalendarActivity from its window and nulls both fields
 * again when unbind is called.
 */
package com.lorvinor.android.operator.ui.calendar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorvinor.android.operator.R;

public class RangeCalendarActivity_ViewBinding implements Unbinder {
  private RangeCalendarActivity target;

  public RangeCalendarActivity_ViewBinding(RangeCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RangeCalendarActivity_ViewBinding(RangeCalendarActivity target, View source) {
    this.target = target;

    // The type check wants the AppCompat Toolbar, so a platform Toolbar under this id would fail
    // the lookup.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RangeCalendarActivity target = this.target;
    // A null target means unbind already ran; a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabs = null;
  }
}
