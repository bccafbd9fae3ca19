/*
 * Looks up the main screen's drawer layout, drawer list, toolbar and toolbar separator in a view
 * tree and stores them in fields of the given MainActivity, then nulls those fields again on
 * unbind. The one-argument constructor searches the activity window's decor view. Each lookup is
 * required, so a missing id or a view of another type stops construction with an exception that
 * names the field.
 */
package com.lorvinor.android.operator.ui.main;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.list_slidermenu, "field 'mDrawerList'", ListView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mToolbarSeparator = Utils.findRequiredView(source, R.id.toolbar_separator, "field 'mToolbarSeparator'");
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call lands here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.mDrawerList = null;
        target.mToolBar = null;
        target.mToolbarSeparator = null;
    }
}
