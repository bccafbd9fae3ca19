/*
 * Shows per-car performance figures for a chosen date range in a sortable list. onDateRangeChange
 * stores the range and calls load, which fetches car performance in the background, fills the
 * adapter on the main thread, sorts it and updates the tab title count through the listener.
 * sortList orders the adapter's list by the option picked in a popup, which is built in
 * onCreateView and opened from the sort button, and always moves the shared emptyFleetCar entry to
 * the end. The adapter outlives the view, so onResume recounts from it.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.listeners.TabbedFragmentListener;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.performance.CarPerformance;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.ui.performance.OnDateRangeChangeListener;
import com.lorvinor.android.operator.ui.performance.adapter.PerformanceTabCarAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PerformanceTabCarFragment extends PerformanceBaseFragment implements RecyclerViewItemClickListener, OnDateRangeChangeListener {
    private static final String TAG = DLogger.makeLogTag("PerfTabCarFragment");

    RecyclerView mCarPerformanceRV;
    FloatingActionButton mSortFAB;

    private View mPopupView;
    private PopupWindow mPopupWindow;
    private PerformanceTabCarAdapter mAdapter;
    private TabbedFragmentListener mTabbedFragmentListener;
    private View mRootView;

    /**
     * Position in the sort popup, matched by sortList's switch: 0 earnings, 1 KMs, 2 rides. It
     * starts at 0, so a fresh load sorts by earnings.
     */
    private int mSelectedSortIndex;
    /**
     * Used only to delay dismissing the popup after a sort option is tapped.
     */
    private Handler mHandler = new Handler();

    /**
     * Held as epoch milliseconds; load converts them to seconds for the request.
     */
    private long mStartDate, mEndDate;

    /**
     * One shared instance that sortList removes before sorting and appends afterwards, so it
     * always ends up last in the list.
     */
    private FleetCar emptyFleetCar = new FleetCar(true);

    private Comparator<FleetCar> mCarKMsComparator = new Comparator<FleetCar>() {
        @Override
        public int compare(FleetCar lhs, FleetCar rhs) {
            // sortNullCheck returns 200 only when both cars have performance data; any other value
            // already decides the order.
            int check = sortNullCheck(lhs, rhs);
            if (check != 200) {
                return check;
            }
            // A missing value becomes Integer.MIN_VALUE so it sorts after every real value. The
            // order is descending: lhs 12.5 and rhs 30 give 1, placing the 30 km car first.
            double l = lhs.performance.kms != null ? lhs.performance.kms : Integer.MIN_VALUE;
            double r = rhs.performance.kms != null ? rhs.performance.kms : Integer.MIN_VALUE;
            return (l < r) ? 1 : ((l == r) ? 0 : -1);

        }
    };
    private Comparator<FleetCar> mCarEarningComparator = new Comparator<FleetCar>() {
        @Override
        public int compare(FleetCar lhs, FleetCar rhs) {
            int check = sortNullCheck(lhs, rhs);
            if (check != 200) {
                return check;
            }
            // Same descending rule as the KMs comparator, with the earnings value passed through
            // Double.valueOf before comparing.
            double l = lhs.performance.earnings != null ? Double.valueOf(lhs.performance.earnings) : Integer.MIN_VALUE;
            double r = rhs.performance.earnings != null ? Double.valueOf(rhs.performance.earnings) : Integer.MIN_VALUE;
            return (l < r) ? 1 : ((l == r) ? 0 : -1);
        }
    };
    private Comparator<FleetCar> mCarRidesComparator = new Comparator<FleetCar>() {
        @Override
        public int compare(FleetCar lhs, FleetCar rhs) {
            int check = sortNullCheck(lhs, rhs);
            if (check != 200) {
                return check;
            }
            // The comparison uses < and == rather than subtraction, so the Integer.MIN_VALUE used
            // for a missing count cannot overflow the result.
            int l = lhs.performance.rides != null ? lhs.performance.rides : Integer.MIN_VALUE;
            int r = rhs.performance.rides != null ? rhs.performance.rides : Integer.MIN_VALUE;
            return (l < r) ? 1 : ((l == r) ? 0 : -1);
        }
    };

    public static PerformanceTabCarFragment newInstance() {
        return new PerformanceTabCarFragment();
    }

    /**
     * The listener is kept only in a field; when it is null, both tab title methods do nothing.
     */
    public static PerformanceTabCarFragment newInstance(final TabbedFragmentListener tabbedFragmentListener) {
        final PerformanceTabCarFragment fragment = PerformanceTabCarFragment.newInstance();
        fragment.mTabbedFragmentListener = tabbedFragmentListener;
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs an analytics event each time the tab becomes visible to the user.
        if (isVisibleToUser){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Car performance event type", "Clicked on Car Performance");
            AnalyticsManager.getInstance().logEvent("Car performance", params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_performance_tab_cars, container, false);

        mCarPerformanceRV = mRootView.findViewById(R.id.rv_car_performance);
        mSortFAB = mRootView.findViewById(R.id.fab_sort);
        // The sort button stays hidden until there are enough cars to sort.
        mSortFAB.setVisibility(View.INVISIBLE);

        mCarPerformanceRV.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCarPerformanceRV.setLayoutManager(linearLayoutManager);

        // Reusing an existing adapter keeps already loaded cars when the view is recreated.
        // onResume then refreshes the list and the title from it.
        if (mAdapter == null) {
            mAdapter = new PerformanceTabCarAdapter(this, getContext());
        }
        mCarPerformanceRV.setAdapter(mAdapter);
        initSortPopup();
        return mRootView;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Sends the sort button's clicks to this class's onClick, which opens the popup.
		view.findViewById(R.id.fab_sort).setOnClickListener( v -> onClick(v) );
	}

	@Override
    public void onResume() {
        super.onResume();
        // More than one item means at least one car plus the trailing entry. For example, 3 items
        // give a title count of 2 and also pass the greater-than-2 check that shows the sort
        // button.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            mAdapter.notifyDataSetChanged();
            setTabTitleWithCount(PERFORMANCE_TAB_CAR_FRAGMENT, mAdapter.getItemCount() - 1);
            if (mAdapter.getItemCount() > 2) {
                mSortFAB.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must run after mRootView exists, since onClick shows the popup anchored to that view.
     */
    void initSortPopup() {
        //init popup
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopupView = layoutInflater.inflate(R.layout.popup_performance_sort, null);

        //init list
        ListAdapter adapter = new MArrayAdapter(getActivity(),
                mLocalisation.getStringArray("sort_performance_cars", R.array.sort_performance_cars));
        ListView listView = mPopupView.findViewById(R.id.listView_performance_sort);
        listView.setAdapter(adapter);

        //set dynamic strings
        ((TextView) mPopupView.findViewById(R.id.tv_popup_sort_heading))
                .setText(mLocalisation.getString("sort_car_list", R.string.sort_car_list));

        //init popup window
        mPopupWindow = new PopupWindow(mPopupView, LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Outside touches don't close the popup. Instead, touching the ll_empty area dismisses it,
        // and returning false leaves the touch event unconsumed.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setElevation(4.0f);
        mPopupView.findViewById(R.id.ll_empty).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_sort) {
            // Anchored at the bottom of the root view, with no offset.
            mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses a showing popup so it is not left open over a view that is being torn down.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    private void load() {
        // The title loses its count first, so a failed or empty load never shows a stale number.
        resetTabTitle(PERFORMANCE_TAB_CAR_FRAGMENT);
        if (checkNetwork() && isAdded()) {
            tryShowProgress();
            tryHideError();
            // Clears old cars and hides the sort button before the request, so a new range never
            // shows old rows.
            mAdapter.clear();
            if (mSortFAB != null) {
                mSortFAB.setVisibility(View.INVISIBLE);
            }
            AuthorisedOlaPapiService authorisedOlaPapiService = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext());
            final long networkStart = System.currentTimeMillis();
            // Dates go from milliseconds to seconds, e.g. 1,700,000,000,000 becomes 1,700,000,000.
            // The request runs on the io scheduler and the result is handled on the main thread.
            // Errors and completion go to the base class's mNetworkError and mOnComplete.
            Subscription subscription = authorisedOlaPapiService.getCarPerformance(
                    TimeUnit.MILLISECONDS.toSeconds(mStartDate), TimeUnit.MILLISECONDS.toSeconds(mEndDate))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CarPerformance>() {

                        @Override
                        public void call(CarPerformance carPerformance) {
                            DLogger.i("CF: ", "call completed");
                            mAnalyticsParams.put("Network Response Time",
                                    String.valueOf(System.currentTimeMillis() - networkStart));
                            // When data is null, the list and the empty view are left as they are,
                            // and only the analytics below run.
                            if (carPerformance.data != null) {
                                if (carPerformance.data.size() > 0) {
                                    // The title counts only the returned cars. sortList then adds
                                    // the trailing entry, which is why the greater-than-2 check
                                    // means at least two real cars.
                                    setTabTitleWithCount(PERFORMANCE_TAB_CAR_FRAGMENT, carPerformance.data.size());
                                    mAdapter.add(carPerformance.data);
                                    sortList();
                                    if (mAdapter.getItemCount() > 2) {
                                        mSortFAB.setVisibility(View.VISIBLE);
                                    }
                                    tryShowEmpty(false);
                                } else {
                                    tryShowEmpty(true);
                                }
                            }
                            // A present key is removed and not reported, and an absent key is set
                            // from mFragmentStartTime. Because onErrorRefresh inserts the key with
                            // a null value, a retry after an error drops the load time from the
                            // event.
                            if (mAnalyticsParams.containsKey("Screen Load Time")) {
                                mAnalyticsParams.remove("Screen Load Time");
                            } else {
                                mAnalyticsParams.put("Screen Load Time",
                                        String.valueOf(System.currentTimeMillis() - mFragmentStartTime));
                            }
                            AnalyticsManager.getInstance().logEvent("Car Performance - Details", mAnalyticsParams);
                        }
                    }, mNetworkError, mOnComplete);
            // Added to the base class's composite subscription, which is what can unsubscribe it.
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onRVItemClick(View view, int position, Object data) {
        DLogger.i(TAG, "Car list item clicked: position " + position);
    }

    @Override
    public void onDateRangeChange(long startEpoch, long endEpoch) {
        mStartDate = startEpoch;
        mEndDate = endEpoch;
        // Every date range change triggers a fresh load, and it is the only load trigger apart
        // from onErrorRefresh.
        load();
    }

    @Override
    protected void onErrorRefresh() {
        // While offline it only shows a toast, and only if the fragment is attached, so no request
        // is made.
        if (!NetworkUtils.isNetworkConnected(OCApplication.getAppContext())) {
            if (isAdded()) {
                showShortToastAtBottom(mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion));
            }
            return;
        }
        mAnalyticsParams.put("Screen Load Time", null);
        load();
    }

    //region list sortList
    void sortList() {
        // The placeholder is removed so the comparators never see it. For an index outside 0 to 2,
        // nothing is sorted, but the placeholder is still moved to the end.
        mAdapter.get().remove(emptyFleetCar);
        switch (mSelectedSortIndex) {
            case 0://earnings
                // Sorts the adapter's own list in place; notifyDataSetChanged below then redraws
                // it.
                Collections.sort(mAdapter.get(), mCarEarningComparator);
                break;
            case 1: //KMs
                Collections.sort(mAdapter.get(), mCarKMsComparator);
                break;
            case 2 ://rides
                Collections.sort(mAdapter.get(), mCarRidesComparator);
                break;
        }
        mAdapter.get().add(emptyFleetCar);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Cars without performance data go after cars that have it, and two such cars count as equal.
     * 200 is a sentinel outside the -1..1 range that the comparators test for.
     */
    private int sortNullCheck(FleetCar lhs, FleetCar rhs) {
        if (lhs.performance == null && rhs.performance != null) {
            return 1;
        } else if (lhs.performance != null && rhs.performance == null) {
            return -1;
        } else if (lhs.performance == null && rhs.performance == null) {
            return 0;
        }
        return 200;
    }
    //endregion

    //region tab titles
    private void setTabTitleWithCount(int tabPosition, int count) {
        if (mTabbedFragmentListener != null && isAdded()) {
            // Counts from 1 to 9 get a leading zero, so 5 becomes "05"; 0 and counts of 10 or more
            // are shown unchanged.
            String countStr = ((count > 0 && count < 10) ? ("0" + count) : ("" + count));
            mTabbedFragmentListener.onTabTitleChange(tabPosition, String.format(
                    mLocalisation.getString("tab_name_cars_count", R.string.tab_name_cars_count), countStr));
        }
    }

    private void resetTabTitle(int tabPosition) {
        // Skipped without a listener or when detached, because mLocalisation text and the tab host
        // may be unavailable.
        if (mTabbedFragmentListener != null && isAdded()) {
            mTabbedFragmentListener.onTabTitleChange(tabPosition,
                    mLocalisation.getString("tab_name_cars", R.string.tab_name_cars));
        }
    }
    //endregion

    private class MArrayAdapter extends ArrayAdapter<String> {

        /**
         * Uses a single-choice row layout whose views the code below treats as CheckedTextView.
         */
        public MArrayAdapter(Context context, String[] values) {
            super(context, R.layout.simple_list_item_single_choice, values);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CheckedTextView checkedTextView = (CheckedTextView) super.getView(position, convertView, parent);
            // Recycled rows may still be checked, so each row is cleared before only the selected
            // index is checked again.
            checkedTextView.setChecked(false);
            if (position == mSelectedSortIndex) {
                checkedTextView.setChecked(true);
            }

            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the choice, redraws the checkmarks, re-sorts at once, then closes the
                    // popup after 300 ms so the new check is briefly visible.
                    mSelectedSortIndex = position;
                    notifyDataSetChanged();
                    sortList();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                        }
                    }, 300);
                }
            });
            return checkedTextView;
        }

    }

    @Override
    public boolean onBackPressed() {
        // A showing popup consumes the back press; otherwise the base class decides.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected String getScreenName() {
        return "Performance Tab Car";
    }

    @Override
    public String getSurveyTag() {
        return "CarPerformance";
    }

    /**
     * This screen asks for its survey to be checked and launched by default, under the
     * CarPerformance tag.
     */
    @Override
    public boolean isSurveyToBeLaunchedByDefault() {
        return true;
    }

    @Override
    public boolean shouldCheckForSurvey() {
        return true;
    }
}
