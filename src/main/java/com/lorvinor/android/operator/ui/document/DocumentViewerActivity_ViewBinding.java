/*
 * Wires DocumentViewerActivity's views from a root view. It looks up the image status text, the
 * toolbar and the pager by resource id into the activity's fields, and routes clicks on the close
 * icon to closeViewer. unbind reverses this by nulling the fields and detaching the listener, and
 * it may run only once per instance.
 */
package com.lorvinor.android.operator.ui.document;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class DocumentViewerActivity_ViewBinding implements Unbinder {
    private DocumentViewerActivity target;

    /**
     * Kept only so unbind can detach the close listener, because the activity has no field for
     * this view.
     */
    private View view7f090178;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the required lookups throw.
     */
    public DocumentViewerActivity_ViewBinding(DocumentViewerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DocumentViewerActivity_ViewBinding(final DocumentViewerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted string names the field in that error.
        target.tvImageStatus = Utils.findRequiredViewAsType(source, R.id.tv_image_status, "field 'tvImageStatus'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_close_icon, "method 'closeViewer'");
        view7f090178 = view;
        // The debouncing listener drops clicks that arrive before the main thread has finished
        // with the previous one, so a double tap does not run closeViewer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeViewer();
            }
        });
    }

    @Override
    public void unbind() {
        DocumentViewerActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvImageStatus = null;
        target.mToolbar = null;
        target.mViewPager = null;

        // The anonymous listener holds the activity, so removing it stops the view from keeping
        // the activity reachable.
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
    }
}
