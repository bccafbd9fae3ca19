/*
 * Binds the schedule timeline screen's views into TimelineViewFragment and drops them on unbind:
 * the timeline marker, the duties list, the swipe-to-refresh container and the two error labels.
 * Base-class fields are bound before these and released after them, the reverse of construction
 * order.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.ScheduleTimeLineMarker;

public class TimelineViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared to null by the first unbind; any later call finds null and throws.
   */
  private TimelineViewFragment target;

  public TimelineViewFragment_ViewBinding(TimelineViewFragment target, View source) {
    super(target, source);
    this.target = target;

    // ScheduleTimeLineMarker is a custom widget, so the layout must declare that class at this id;
    // any other view there makes the cast check throw IllegalStateException.
    target.mScheduleTimeLineMarker = Utils.findRequiredViewAsType(source, R.id.current_timeline_marker, "field 'mScheduleTimeLineMarker'", ScheduleTimeLineMarker.class);
    target.mDutiesRV = Utils.findRequiredViewAsType(source, R.id.rv_shift_timeline, "field 'mDutiesRV'", RecyclerView.class);
    target.mNoScheduleErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_no_schedule_retrieved, "field 'mNoScheduleErrorLl'", LinearLayout.class);
    target.mScheduleContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_schedule_container, "field 'mScheduleContainerLl'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRVContainer = Utils.findRequiredViewAsType(source, R.id.frame_rv_container, "field 'mRVContainer'", FrameLayout.class);
    target.mErrorTV1 = Utils.findRequiredViewAsType(source, R.id.tv_error1, "field 'mErrorTV1'", TextView.class);
    target.mErrorTV2 = Utils.findRequiredViewAsType(source, R.id.tv_error2, "field 'mErrorTV2'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the released views reachable, the swipe
    // container included.
    target.mScheduleTimeLineMarker = null;
    target.mDutiesRV = null;
    target.mNoScheduleErrorLl = null;
    target.mScheduleContainerLl = null;
    target.mSwipeRefreshLayout = null;
    target.mRVContainer = null;
    target.mErrorTV1 = null;
    target.mErrorTV2 = null;

    super.unbind();
  }
}
