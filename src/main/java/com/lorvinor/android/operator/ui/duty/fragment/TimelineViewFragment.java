/*
 * Shows the shift schedule for one day in a list, where the day is the fragment's page position
 * measured against ShiftTimeLineUtils.CURRENT_DAY_INDEX. Resume, a swipe refresh, a page selection
 * and the base class's error retry all call prepareData. It checks connectivity and requests that
 * day's schedule as a range of seconds, on an io thread with results delivered on the main thread.
 * A success sorts the shifts into the adapter and restores the list scroll, while a failure shows
 * the error layout and a snackbar; either outcome logs a timing analytics event. The list's scroll
 * point is kept in ShiftTimelineFragment.sOffsetPosition, written while scrolling and read back
 * after loads and page scrolls, so pages line up.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.model.duty.search.request.SearchRequest;
import com.lorvinor.android.operator.model.duty.search.response.SearchResponse;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.duty.ShiftTimeLineRVAdapter;
import com.lorvinor.android.operator.ui.widget.ScheduleTimeLineMarker;
import com.lorvinor.android.operator.ui.widget.utils.RecyclerViewPositionHelper;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ShiftTimeLineUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TimelineViewFragment extends BaseFragment {

    private static final String TAG = DLogger.makeLogTag("TimelineViewFragment");

    /**
     * Page index; its difference from CURRENT_DAY_INDEX is the day offset, so equal means today
     * and one above means tomorrow.
     */
    private int mPosition;

    ScheduleTimeLineMarker mScheduleTimeLineMarker;

    RecyclerView mDutiesRV;

    LinearLayout mNoScheduleErrorLl;

    LinearLayout mScheduleContainerLl;

    SwipeRefreshLayout mSwipeRefreshLayout;

    FrameLayout mRVContainer;

    TextView mErrorTV1;

    TextView mErrorTV2;

    /**
     * True only while a user-pulled refresh is pending, so the "Pull" attribute separates pulls
     * from automatic loads.
     */
    private boolean mIsPull = false;
    /**
     * Values from the previous onPageScrolled call; prevPos of -1 means no call has happened yet.
     */
    float  prevOffSet = 0;
    int prevPos = -1;

    private ShiftTimeLineRVAdapter mShiftTimeLineRVAdapter;
    private RecyclerViewPositionHelper mRecyclerViewHelper;
    /**
     * Wall-clock millisecond marks; the elapsed time since each is logged as network and screen
     * load time.
     */
    private long mNetworkStart;
    private long mUIStartTime;
    private ScrollNextListener mScrollNextListener;

    /**
     * Stores the page position under the "position" key, which onCreate reads back.
     */
    public static TimelineViewFragment newInstance(int position){
        TimelineViewFragment fragmentFirst = new TimelineViewFragment();
        Bundle args = new Bundle();
        args.putInt("position",position);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPosition stays 0 and is treated as a page index like any other.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
        }
    }

    /**
     * Builds one "Shift Timeline Refresh" event. For example, mPosition equal to CURRENT_DAY_INDEX
     * + 2 gives Diff "2" and When "Future", and an index one below gives Diff "-1" and When
     * "Past". mNetworkType comes from the base class and is set in prepareData just before the
     * request.
     */
    private void sendAnalyticsAttributes(final long networkTime , final long screenLoadTime, boolean isError){
        Map<String, String> attributeMap = new HashMap<>();
        attributeMap.put("Network Type" , mNetworkType);
        attributeMap.put("Network Response Time" , String.valueOf(networkTime));
        attributeMap.put("Screen Load Time" , String.valueOf(screenLoadTime));
        attributeMap.put("Pull" , mIsPull ? "true" : "false" );
        int diff = mPosition - ShiftTimeLineUtils.CURRENT_DAY_INDEX;
        attributeMap.put("Diff" , Integer.toString(diff) );
        String when;
        if (mPosition == ShiftTimeLineUtils.CURRENT_DAY_INDEX) {
            when = "Today";
        } else if (mPosition > ShiftTimeLineUtils.CURRENT_DAY_INDEX) {
            when = "Future";
        } else {
            when = "Past";
        }
        attributeMap.put("When" , when );
        DLogger.i(TAG, "when diff pull : " + when + " " + diff + " " + mIsPull);
        if(isError) {
            attributeMap.put("Timeline Refresh Error", "true");
        }
        AnalyticsManager.getInstance().logEvent("Shift Timeline Refresh", attributeMap);
        // Clears the pull flag so the next automatic load is not reported as a pull.
        mIsPull = false;
        attributeMap.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_timeline_view, container, false);
        initTimeLineView(view);
        return view;
    }

    private void initTimeLineView(View view){

        mScheduleTimeLineMarker = view.findViewById(R.id.current_timeline_marker);
        mDutiesRV = view.findViewById(R.id.rv_shift_timeline);
        mNoScheduleErrorLl = view.findViewById(R.id.ll_no_schedule_retrieved);
        mScheduleContainerLl = view.findViewById(R.id.ll_schedule_container);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        mRVContainer = view.findViewById(R.id.frame_rv_container);
        mErrorTV1 = view.findViewById(R.id.tv_error1);
        mErrorTV2 = view.findViewById(R.id.tv_error2);

        mLocalisation.setString(mErrorTV1, "shift_something_went_wrong");
        mLocalisation.setString(mErrorTV2, "shift_pull_down_to_refresh");

        // Moves the current time by whole days (86400000 ms each) and then truncates to that day's
        // start. It is computed only once, when the view is built, from the mPosition at that
        // moment.
        long dayStartTime = DateUtils.getDayStartLongTime(System.currentTimeMillis() +
                (mPosition - ShiftTimeLineUtils.CURRENT_DAY_INDEX) * 86400000L);

        // The adapter starts with no data and is filled only by a successful response in
        // prepareData.
        mShiftTimeLineRVAdapter = new ShiftTimeLineRVAdapter(null, mPosition, dayStartTime);

        mDutiesRV.setAdapter(mShiftTimeLineRVAdapter);

        mDutiesRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        mDutiesRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A helper is rebuilt for each scroll event. The first visible position and its
                // pixel offset go into a static field shared by every page, so other pages can
                // open at the same point.
                mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);
                ShiftTimelineFragment.sOffsetPosition = mRecyclerViewHelper.findFirstVisibleOffsetPosition();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh as user-pulled for the "Pull" analytics attribute. It is
                // reset to false once the event has been logged.
                if(mSwipeRefreshLayout.isRefreshing()){
                    mIsPull = true;
                }
                // Restarts the screen load timer so the logged load time is measured from the
                // pull.
                mUIStartTime = System.currentTimeMillis();
                prepareData();
            }
        });
    }

    /**
     * Callback to the host, asking it to move to the page at nextPos.
     */
    public interface ScrollNextListener {
        void scrollNext(int nextPos);
    }

    /**
     * If this is the first call or the same page as the last call, and the offset has grown, it
     * asks the listener for position + 1. Otherwise it re-applies the shared scroll point. The
     * listener is called without a null check, so setScrollNextListener must run first.
     */
    public void onPageScrolled(int position, float positionOffset,int  positionOffsetPixels) {
        if( position == prevPos || prevPos == -1) {
            if (positionOffset > prevOffSet) {
                mScrollNextListener.scrollNext(position + 1);
            } else {
                // smooth scroll inside adapter
                smoothScrollAcross();
            }
        }else{
            smoothScrollAcross();
        }
        // Saved so that the next call can compare both the page and the offset direction.
        prevPos = position;
        prevOffSet = positionOffset;
    }

    /**
     * Updates mPosition before loading, so prepareData requests the newly selected day. The
     * current-time marker is shown only on today's page.
     */
    public void onPageSelected(int position) {
        mPosition = position;
        if (position == ShiftTimeLineUtils.CURRENT_DAY_INDEX) {
            mScheduleTimeLineMarker.setVisibility(View.VISIBLE);
        } else {
            mScheduleTimeLineMarker.setVisibility(View.GONE);
        }
        prepareData();
    }

    public void onSmoothScroll() {
        smoothScrollAcross();
    }

    @Override
    public void onResume() {
        super.onResume();
        mUIStartTime = System.currentTimeMillis();
        prepareData();
    }

    /**
     * Without a connection it skips the request entirely and shows the error layout.
     */
    private void prepareData() {

        if(checkNetwork()) {

            showHideSwipeRefresh(true);

            AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext());

            // The start of today in seconds, moved by whole multiples of SECONDS_IN_A_DAY. Adding
            // 86399 gives the last second of the same day, so the inclusive range covers exactly
            // 86400 seconds.
            long todayStartLongTime = DateUtils.getDayStartLongTime(System.currentTimeMillis()) / 1000;
            long startInSec = todayStartLongTime + ((mPosition - ShiftTimeLineUtils.CURRENT_DAY_INDEX) * ShiftTimeLineUtils.SECONDS_IN_A_DAY);
            long endInSec = startInSec + 86399;

            SearchRequest request = new SearchRequest(String.valueOf(startInSec), String.valueOf(endInSec));

            // Both values are captured just before subscribing, so the analytics entry matches
            // this request.
            mNetworkStart = System.currentTimeMillis();
            mNetworkType = NetworkUtils.getConnectivityType(getContext());

            // The call runs on an io thread, and its callbacks run on the main thread so they can
            // change views.
            Subscription shiftSchedule = service.getShiftSchedules(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SearchResponse>() {
                        @Override
                        public void call(SearchResponse response) {
                            final long networkTime = System.currentTimeMillis() - mNetworkStart;
                            showHideSwipeRefresh(false);
                            setEmptyLayoutView(false);
                            // Sorting uses the shifts' natural order and happens only when both
                            // the data and the shift list are present.
                            if(response.data != null && response.data.mShifts != null){
                                Collections.sort(response.data.mShifts);
                            }
                            mShiftTimeLineRVAdapter.setData(response);
                            mShiftTimeLineRVAdapter.notifyDataSetChanged();
                            mScheduleTimeLineMarker.restartCurrentTimeUpdates();
                            // Restores the shared scroll point. first holds a pixel offset that is
                            // negated for scrollToPositionWithOffset, and second holds the adapter
                            // position.
                            if (mDutiesRV.getLayoutManager() instanceof LinearLayoutManager &&
                                    ShiftTimelineFragment.sOffsetPosition != null){
                                int position = ShiftTimelineFragment.sOffsetPosition.second;
                                int offset = -ShiftTimelineFragment.sOffsetPosition.first;
                                ((LinearLayoutManager) mDutiesRV.getLayoutManager())
                                        .scrollToPositionWithOffset(position, offset);
                            }
                            final long screenLoadTime = System.currentTimeMillis() - mUIStartTime;
                            sendAnalyticsAttributes(networkTime , screenLoadTime, false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The error path still stops the spinner and logs analytics, with the
                            // error attribute set.
                            final long networkTime = System.currentTimeMillis() - mNetworkStart;
                            showHideSwipeRefresh(false);
                            setEmptyLayoutView(true);

                            throwable.printStackTrace();
                            // The snackbar is attached to the activity's content view, so the
                            // fragment must still be attached when the error arrives.
                            Snackbar.make(getActivity().findViewById(android.R.id.content),
                                    mLocalisation.getString("no_connection_to_ola", R.string.no_connection_to_ola), Snackbar.LENGTH_LONG).show();
                            NetworkContractImpl.getInstance().logError(throwable);
                            final long screenLoadTime = System.currentTimeMillis() - mUIStartTime;
                            sendAnalyticsAttributes(networkTime , screenLoadTime, true);
                        }
                    }, mOnComplete);
            // Added to the base class's composite subscription, so it is handled together with the
            // fragment's other subscriptions.
            mCompositeSubscription.add(shiftSchedule);
        } else {
            // No event will be logged offline, so the pull flag is cleared here instead.
            mIsPull = false;
            setEmptyLayoutView(true);
            showHideSwipeRefresh(false);
        }
    }

    /**
     * True shows the error layout and hides the schedule; false does the reverse. The null checks
     * make a call before the views are bound do nothing.
     */
    public void setEmptyLayoutView(boolean setEmptyView) {
        if(mNoScheduleErrorLl != null && mScheduleContainerLl != null){
            if(setEmptyView) {
                mNoScheduleErrorLl.setVisibility(View.VISIBLE);
                mScheduleContainerLl.setVisibility(View.GONE);
            } else {
                mNoScheduleErrorLl.setVisibility(View.GONE);
                mScheduleContainerLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posted to the layout's message queue, so setRefreshing runs after the current frame. The
     * view is checked again when the runnable runs.
     */
    private void showHideSwipeRefresh(final boolean toBeShown) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override public void run() {
                    if(mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setRefreshing(toBeShown);
                    }
                }
            });
        }
    }

    /**
     * Stops the refresh indicator and its animation before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
        super.onDestroyView();
    }

    /**
     * The base class's retry hook simply repeats the full load.
     */
    @Override
    protected void onErrorRefresh() {
        prepareData();
    }

    /**
     * Jumps to the shared position and offset with no animation. It does nothing if no offset has
     * been recorded yet.
     */
    protected void smoothScrollAcross() {
        if (mDutiesRV.getLayoutManager() instanceof LinearLayoutManager &&
                ShiftTimelineFragment.sOffsetPosition != null){
            int position = ShiftTimelineFragment.sOffsetPosition.second;
            int offset = -ShiftTimelineFragment.sOffsetPosition.first;
            ((LinearLayoutManager) mDutiesRV.getLayoutManager())
                    .scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    protected String getScreenId() {
        return "Shift";
    }

    @Override
    protected String getScreenName() {
        return "Shift Timeline View";
    }

    /**
     * Must be set by the host before page scroll events reach onPageScrolled.
     */
    public void setScrollNextListener(ScrollNextListener scrollNextListener) {
        mScrollNextListener = scrollNextListener;
    }
}
