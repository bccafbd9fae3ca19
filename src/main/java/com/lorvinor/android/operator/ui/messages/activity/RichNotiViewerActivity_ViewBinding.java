/*
 * Wires six views of a RichNotiViewerActivity: the container image, progress bar, refresh button
 * and refresh layout, the try-again text and the cross image, and nulls all of them on unbind.
 * Each lookup is required, so the layout must contain every id with a matching type or the
 * constructor throws. After unbind these fields are null, so the activity must not read them past
 * that point.
 */
package com.lorvinor.android.operator.ui.messages.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class RichNotiViewerActivity_ViewBinding implements Unbinder {
    private RichNotiViewerActivity target;

    public RichNotiViewerActivity_ViewBinding(RichNotiViewerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RichNotiViewerActivity_ViewBinding(RichNotiViewerActivity target, View source) {
        this.target = target;

        // The view with id container is stored as an ImageView, so the layout must declare that id
        // on an ImageView or a subclass of it.
        target.mContainerImageView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerImageView'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // The refresh button is bound as an ImageView, not a Button, and no click listener is
        // attached to it here.
        target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'mRefreshButton'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RelativeLayout.class);
        target.mTryAgainTv = Utils.findRequiredViewAsType(source, R.id.try_again_tv, "field 'mTryAgainTv'", TextView.class);
        target.mCrossIV = Utils.findRequiredViewAsType(source, R.id.cross, "field 'mCrossIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        RichNotiViewerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerImageView = null;
        target.mProgressBar = null;
        target.mRefreshButton = null;
        target.mRefreshLayout = null;
        target.mTryAgainTv = null;
        target.mCrossIV = null;
    }
}
