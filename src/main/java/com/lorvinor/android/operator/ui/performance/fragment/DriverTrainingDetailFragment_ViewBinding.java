/*
 * Binds the training screen of a DriverTrainingDetailFragment: the swipe-to-refresh layout and
 * recycler list, the arc progress view with its total-progress label, the error or empty container
 * with its message text, and the list label container with its status label. All eight lookups are
 * required, so each id must exist with a matching type under the root view. Unbind nulls the eight
 * fields, then lets BaseFragment_ViewBinding clear its own.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.ArcProgress;

public class DriverTrainingDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private DriverTrainingDetailFragment target;

    public DriverTrainingDetailFragment_ViewBinding(DriverTrainingDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // The swipe layout and the recycler view are separate lookups; the recycler view is found
        // anywhere under source, not through the swipe layout.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_performance_training, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_performance_training, "field 'mRecyclerView'", RecyclerView.class);
        target.mArcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'mArcProgress'", ArcProgress.class);
        // ll_training_error_empty is bound as a single LinearLayout, and its message text is bound
        // separately below.
        target.mLlTrainingError = Utils.findRequiredViewAsType(source, R.id.ll_training_error_empty, "field 'mLlTrainingError'", LinearLayout.class);
        target.mLlListLabel = Utils.findRequiredViewAsType(source, R.id.ll_training_status_list_label, "field 'mLlListLabel'", LinearLayout.class);
        target.mTvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress_label, "field 'mTvTotalProgress'", TextView.class);
        target.mTvTrainingErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_training_error_msg, "field 'mTvTrainingErrorMsg'", TextView.class);
        target.mTvTrainingStatusLbl = Utils.findRequiredViewAsType(source, R.id.tv_training_status_lbl, "field 'mTvTrainingStatusLbl'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverTrainingDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mArcProgress = null;
        target.mLlTrainingError = null;
        target.mLlListLabel = null;
        target.mTvTotalProgress = null;
        target.mTvTrainingErrorMsg = null;
        target.mTvTrainingStatusLbl = null;

        super.unbind();
    }
}
