/*
 * Connects the logged sessions screen to its layout. The toolbar, the session list, the title text
 * and the card around the list are found in the root view and stored on the activity. unbind nulls
 * all four fields and may run only once.
 */
package com.lorvinor.android.operator.ui.qrcode;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class LoggedSessionsActivity_ViewBinding implements Unbinder {
    private LoggedSessionsActivity target;

    /**
     * Uses the window's decor view as the root for the view lookups.
     */
    public LoggedSessionsActivity_ViewBinding(LoggedSessionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoggedSessionsActivity_ViewBinding(LoggedSessionsActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mLoggedSessionsRV = Utils.findRequiredViewAsType(source, R.id.rv_logged_sessions, "field 'mLoggedSessionsRV'", RecyclerView.class);
        target.mLoggedSessionsTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_logged_devices_title, "field 'mLoggedSessionsTitleTV'", TextView.class);
        // This lookup is bound as a plain View with no cast, so a view of any type at this id is
        // accepted.
        target.mSessionListCardView = Utils.findRequiredView(source, R.id.card_view_session_list, "field 'mSessionListCardView'");
    }

    @Override
    public void unbind() {
        LoggedSessionsActivity target = this.target;
        // Because target was nulled by the first unbind, repeating the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mLoggedSessionsRV = null;
        target.mLoggedSessionsTitleTV = null;
        target.mSessionListCardView = null;
    }
}
