/*
 * Fills a DriverPerformanceDetailsActivity's toolbar, avatar image, title, and its rating,
 * training-completed and performance-status text views from its window or a supplied root view.
 * Unbind sets them back to null. Every lookup is required: if an id is absent or its view has
 * another type, construction throws with the field named in the message.
 */
package com.lorvinor.android.operator.ui.performance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class DriverPerformanceDetailsActivity_ViewBinding implements Unbinder {
    private DriverPerformanceDetailsActivity target;

    public DriverPerformanceDetailsActivity_ViewBinding(DriverPerformanceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DriverPerformanceDetailsActivity_ViewBinding(DriverPerformanceDetailsActivity target, View source) {
        this.target = target;

        // This screen's toolbar uses performance_details_toolbar rather than the toolbar id used
        // by the other activities here, so its layout must use that id.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.performance_details_toolbar, "field 'mToolBar'", Toolbar.class);
        target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIV'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mRatingTV = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mRatingTV'", TextView.class);
        target.mTrainingCompletedTV = Utils.findRequiredViewAsType(source, R.id.tv_training_completed, "field 'mTrainingCompletedTV'", TextView.class);
        target.mPerformanceStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_performance_status, "field 'mPerformanceStatusTV'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverPerformanceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind fails at the check above
        // instead of clearing the activity twice.
        this.target = null;

        target.mToolBar = null;
        target.mAvatarIV = null;
        target.mTitle = null;
        target.mRatingTV = null;
        target.mTrainingCompletedTV = null;
        target.mPerformanceStatusTV = null;
    }
}
