/*
 * Binds FleetAddActivity's toolbar and makes two layouts, one for adding a driver and one for
 * adding a car, call the activity's onClick. References to both layouts are kept so unbind can
 * detach their listeners, which capture the activity. unbind must be called at most once.
 */
package com.lorvinor.android.operator.ui.fleet;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class FleetAddActivity_ViewBinding implements Unbinder {
  private FleetAddActivity target;

  private View addNewDriverLayout;

  private View addNewCarLayout;

  public FleetAddActivity_ViewBinding(FleetAddActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public FleetAddActivity_ViewBinding(final FleetAddActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_new_driver_layout, "method 'onClick'");
    addNewDriverLayout = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap has been
    // dispatched. It passes the clicked view on, so the shared onClick can tell the two layouts
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_car_layout, "method 'onClick'");
    addNewCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FleetAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;

    addNewDriverLayout.setOnClickListener(null);
    addNewDriverLayout = null;
    addNewCarLayout.setOnClickListener(null);
    addNewCarLayout = null;
  }
}
