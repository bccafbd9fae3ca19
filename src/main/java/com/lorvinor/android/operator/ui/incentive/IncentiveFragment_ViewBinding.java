/*
 * Binds IncentiveFragment's incentive list, its swipe-to-refresh container, an empty or error
 * layout with its message text, a divider and the outer container. unbind checks that it has not
 * already run, then releases them.
 */
package com.lorvinor.android.operator.ui.incentive;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class IncentiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IncentiveFragment target;

  public IncentiveFragment_ViewBinding(IncentiveFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mIncentiveCarRV = Utils.findRequiredViewAsType(source, R.id.rv_car_incentive, "field 'mIncentiveCarRV'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_incentives_swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // These three fields use findRequiredView without a class, so they are bound as plain View and
    // any widget type with this id is accepted; only their presence is checked.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.ll_incentive_error_empty, "field 'mEmptyLayout'");
    target.mErrorMsgTextView = Utils.findRequiredViewAsType(source, R.id.tv_incentive_error_msg, "field 'mErrorMsgTextView'", TextView.class);
    target.mLayoutView = Utils.findRequiredView(source, R.id.fl_incentive, "field 'mLayoutView'");
  }

  @Override
  public void unbind() {
    IncentiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Own fields are nulled before super.unbind, so the base binding clears its fields last.
    target.mIncentiveCarRV = null;
    target.mSwipeRefreshLayout = null;
    target.mViewDivider = null;
    target.mEmptyLayout = null;
    target.mErrorMsgTextView = null;
    target.mLayoutView = null;

    super.unbind();
  }
}
