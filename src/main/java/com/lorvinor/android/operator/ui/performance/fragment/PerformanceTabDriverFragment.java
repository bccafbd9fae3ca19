/*
 * Shows drivers' performance for a chosen date range as a sortable list inside a performance tab.
 * A date range change stores the bounds and calls load, which fetches the figures on an IO thread
 * and then, on the main thread, fills the adapter, sorts it and updates the tab title through the
 * listener given to newInstance. The list keeps a placeholder FleetDriver at its end, which
 * sortList takes off before sorting and puts back afterwards, so adapter counts run one above the
 * driver count. Each row of the sort popup sets mSelectedSortIndex, which picks one of five
 * descending comparators.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.model.performance.DriverPerformance;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.ui.performance.DriverPerformanceDetailsActivity;
import com.lorvinor.android.operator.ui.performance.OnDateRangeChangeListener;
import com.lorvinor.android.operator.ui.performance.adapter.PerformanceTabDriverAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PerformanceTabDriverFragment extends PerformanceBaseFragment implements RecyclerViewItemClickListener, OnDateRangeChangeListener {
    private PerformanceTabDriverAdapter mAdapter;
    /**
     * Range bounds in milliseconds, set only by onDateRangeChange and converted to seconds for the
     * request in load.
     */
    private long mEndDate, mStartDate;
    RecyclerView mDriverPerformanceRV;
    FloatingActionButton mSortFAB;
    private final String TAG = DLogger.makeLogTag("PerformanceTabDriverFragment");
    /**
     * Index into the sort_performance_driver string array. Values 0 to 4 choose a comparator in
     * sortList, and MArrayAdapter checks the row at this index.
     */
    private int mSelectedSortIndex;
    private PopupWindow mPopupWindow;
    private View mRootView;
    private View popupView;
    private TabbedFragmentListener mTabbedFragmentListener;
    private Handler mHandler = new Handler();
    /**
     * Placeholder row that sortList keeps at the end of the list. Because it is one shared
     * instance, sortList can remove it and add it back without making duplicates.
     */
    private FleetDriver emptyFleetDriver = new FleetDriver(true);
    /**
     * Sorts by login hours, highest first: 8.5 against 6.0 returns -1, so the 8.5 driver comes
     * first. Drivers with no performance object go last, through sortNullCheck.
     */
    private Comparator<FleetDriver> mDriverLoginHoursComparator = new Comparator<FleetDriver>() {
        @Override
        public int compare(FleetDriver o1, FleetDriver o2) {
            // 200 is the marker for "both performance objects present"; any other value is the
            // final result for a null case.
            int nullResult = sortNullCheck(o1, o2);
            if (nullResult != 200)
                return nullResult;

            float o1val = o1.performance.loginHours != null ? o1.performance.loginHours : Float.MIN_VALUE;
            float o2val = o2.performance.loginHours != null ? o2.performance.loginHours : Float.MIN_VALUE;
            if (o1val < o2val) {
                return 1;
            } else if (o1val == o2val) {
                return 0;
            } else {
                return -1;
            }
        }
    };
    /**
     * Sorts by collection, highest first. The value is parsed with Double.valueOf, so a collection
     * that is not a number makes the sort throw NumberFormatException.
     */
    private Comparator<FleetDriver> mDriverEarningComparator = new Comparator<FleetDriver>() {
        @Override
        public int compare(FleetDriver o1, FleetDriver o2) {
            int nullResult = sortNullCheck(o1, o2);
            if (nullResult != 200)
                return nullResult;

            double o1val = o1.performance.collection != null ? Double.valueOf(o1.performance.collection) : Integer.MIN_VALUE;
            double o2val = o2.performance.collection != null ? Double.valueOf(o2.performance.collection) : Integer.MIN_VALUE;
            if (o1val < o2val) {
                return 1;
            } else if (o1val == o2val) {
                return 0;
            } else {
                return -1;
            }
        }
    };
    /**
     * Sorts by ride count, highest first; a null count is read as Integer.MIN_VALUE, so those
     * drivers go after every driver with a count.
     */
    private Comparator<FleetDriver> mDriverRidesComparator = new Comparator<FleetDriver>() {
        @Override
        public int compare(FleetDriver o1, FleetDriver o2) {
            int nullResult = sortNullCheck(o1, o2);
            if (nullResult != 200)
                return nullResult;

            int o1val = o1.performance.rides != null ? o1.performance.rides : Integer.MIN_VALUE;
            int o2val = o2.performance.rides != null ? o2.performance.rides : Integer.MIN_VALUE;
            if (o1val < o2val) {
                return 1;
            } else if (o1val == o2val) {
                return 0;
            } else {
                return -1;
            }
        }
    };
    /**
     * Sorts by cancellation count, highest first, so the most cancellations appear at the top;
     * null counts sort to the bottom.
     */
    private Comparator<FleetDriver> mDriverCancelledComparator = new Comparator<FleetDriver>() {
        @Override
        public int compare(FleetDriver o1, FleetDriver o2) {
            int nullResult = sortNullCheck(o1, o2);
            if (nullResult != 200)
                return nullResult;

            int o1val = o1.performance.cancellations != null ? o1.performance.cancellations : Integer.MIN_VALUE;
            int o2val = o2.performance.cancellations != null ? o2.performance.cancellations : Integer.MIN_VALUE;
            if (o1val < o2val) {
                return 1;
            } else if (o1val == o2val) {
                return 0;
            } else {
                return -1;
            }
        }
    };
    /**
     * Sorts by score, highest first; a null score becomes Integer.MIN_VALUE widened to float,
     * below any real score.
     */
    private Comparator<FleetDriver> mDriverOlaScoreComparator = new Comparator<FleetDriver>() {
        @Override
        public int compare(FleetDriver o1, FleetDriver o2) {
            int nullResult = sortNullCheck(o1, o2);
            if (nullResult != 200)
                return nullResult;

            float o1val = o1.performance.olaScore != null ? o1.performance.olaScore : Integer.MIN_VALUE;
            float o2val = o2.performance.olaScore != null ? o2.performance.olaScore : Integer.MIN_VALUE;
            if (o1val < o2val) {
                return 1;
            } else {
                if (o1val == o2val) {
                    return 0;
                }
                return -1;
            }
        }
    };

    public static PerformanceTabDriverFragment newInstance() {
        return new PerformanceTabDriverFragment();
    }

    /**
     * The listener is kept only in a field, not in the arguments Bundle, so a fragment made by the
     * no-argument overload never updates its tab title.
     */
    public static PerformanceTabDriverFragment newInstance(TabbedFragmentListener _listener) {
        PerformanceTabDriverFragment fragment = newInstance();
        fragment.mTabbedFragmentListener = _listener;
        return fragment;
    }

    /**
     * The adapter outlives the view: it is built only on the first call, so the rows already
     * loaded are shown again when the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_performance_tab_drivers, container, false);
        mDriverPerformanceRV = mRootView.findViewById(R.id.rv_driver_performance);
        mSortFAB = mRootView.findViewById(R.id.fab_sort);
        // Hidden until at least two drivers are loaded, since sorting fewer has no effect.
        mSortFAB.setVisibility(View.INVISIBLE);
        mDriverPerformanceRV.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        mDriverPerformanceRV.setLayoutManager(llm);
        // Passes this fragment as the click listener, so taps reach onRVItemClick.
        if (mAdapter == null)
            mAdapter = new PerformanceTabDriverAdapter(this, getContext());
        mDriverPerformanceRV.setAdapter(mAdapter);
        // Must run after mRootView is set and while getActivity is non-null, because the popup is
        // built from the activity's inflater.
        initSortPopup();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.fab_sort).setOnClickListener(this::onClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A count above 1 means at least one driver plus the placeholder, so the title shows count
        // minus one: 4 items give 3 drivers, shown as "03".
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            mAdapter.notifyDataSetChanged();
            setTabTitleWithCount(PERFORMANCE_TAB_DRIVER_FRAGMENT, mAdapter.getItemCount() - 1);
            // Above 2 means at least two drivers, the least that sorting can reorder.
            if(mAdapter.getItemCount() > 2)
                mSortFAB.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the full-screen sort popup once per view; onClick only shows it.
     */
    void initSortPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.popup_performance_sort, null);
        ListView sortListView = popupView.findViewById(R.id.listView_performance_sort);
        String[] listItems = mLocalisation.getStringArray("sort_performance_driver", R.array.sort_performance_driver);
        ArrayAdapter<String> adapter = new MArrayAdapter(getActivity(), listItems);
        sortListView.setAdapter(adapter);
        TextView popupHeading = popupView.findViewById(R.id.tv_popup_sort_heading);
        popupHeading.setText(mLocalisation.getString("sort_driver_list", R.string.sort_driver_list));
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setElevation(4f);
        // Touching the empty area outside the list closes the popup. Returning false leaves the
        // event unconsumed.
        popupView.findViewById(R.id.ll_empty).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
    }

    @Override
    @Nullable
    public void onClick(View v) {
        if (v.getId() == R.id.fab_sort) {
            // Anchored to the root view at the bottom; onDestroyView and onBackPressed both close
            // it.
            mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setTouchable(true);
        } else
            super.onClick(v);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            HashMap<String , String> mParams = new HashMap<>();
            mParams.put("Car performance event type", "Click on Driver Performance");
            AnalyticsManager.getInstance().logEvent("Driver Performance", mParams);
        }

    }

    @Override
    public void onDestroyView() {
        // Closes a popup that is still showing before the view it is anchored to is torn down.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Does nothing beyond resetting the tab title when checkNetwork fails or the fragment is
     * detached. Otherwise it clears the old rows and hides the sort button before the request, so
     * stale data is not shown while the new range loads.
     */
    private void load() {
        resetTabTitle(PERFORMANCE_TAB_DRIVER_FRAGMENT);
        if (checkNetwork() && isAdded()) {
            tryShowProgress();
            tryHideError();
            mAdapter.clear();
            if(mSortFAB != null)
                mSortFAB.setVisibility(View.INVISIBLE);
            AuthorisedOlaPapiService mAuthorisedOlaPapiService = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext());
            final long networkStart = System.currentTimeMillis();
            // Milliseconds become whole seconds with truncation: 1,999 ms is sent as 1. Work runs
            // on the IO scheduler and the result is delivered on the main thread, where the
            // adapter and views are touched.
            rx.Subscription subscription = mAuthorisedOlaPapiService.getDriverPerformance(TimeUnit.MILLISECONDS.toSeconds(mStartDate), TimeUnit.MILLISECONDS.toSeconds(mEndDate))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DriverPerformance>() {
                        @Override
                        public void call(DriverPerformance driverPerformance) {
                            // Time from just before the request to the response, in milliseconds.
                            mAnalyticsParams.put("Network Response Time", String.valueOf(System.currentTimeMillis() - networkStart));
                            // A null data list changes neither the empty view nor the rows; only
                            // the analytics below still run.
                            if (driverPerformance.data != null) {
                                if (driverPerformance.data.size() > 0) {
                                    // The title is set from the response size, not the adapter
                                    // count, so the placeholder is not counted.
                                    setTabTitleWithCount(PERFORMANCE_TAB_DRIVER_FRAGMENT, driverPerformance.data.size());
                                    mAdapter.add(driverPerformance.data);
                                    // Applies the current sort choice and appends the placeholder
                                    // after the new rows.
                                    sortList();
                                    if(mAdapter.getItemCount() > 2) {
                                        mSortFAB.setVisibility(View.VISIBLE);
                                    }
                                    tryShowEmpty(false);
                                } else {
                                    tryShowEmpty(true);
                                }
                            }
                            // onErrorRefresh puts this key with a null value before a retry, so a
                            // retried load removes it and sends no load time. A first load records
                            // the time since mFragmentStartTime.
                            if(mAnalyticsParams.containsKey("Screen Load Time")){
                                mAnalyticsParams.remove("Screen Load Time");
                            } else {
                                mAnalyticsParams.put("Screen Load Time", String.valueOf(System.currentTimeMillis() - mFragmentStartTime));
                            }
                            AnalyticsManager.getInstance().logEvent("Driver Performance - Details", mAnalyticsParams);
                        }
                    }, mNetworkError, mOnComplete);
            // Kept in the shared composite so it can be released along with the others.
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onRVItemClick(View v, int position, Object data) {
        if (!isAdded()) {
            DLogger.i(TAG, "Fragment not added ");
            return;
        }
        // The item is read from the adapter by position; the data argument is not used.
        FleetDriver fleetDriver = mAdapter.get(position);
        if (fleetDriver != null) {
            HashMap<String , String> mParams = new HashMap<>();
            mParams.put("Driver Performance Event Type", "Clicked on driver details");
            AnalyticsManager.getInstance().logEvent("Driver Performance", mParams);
            Intent intent = new Intent(getActivity(), DriverPerformanceDetailsActivity.class);
            // The whole FleetDriver is passed under this key to the details screen.
            intent.putExtra("intent_extra_fleet_object", fleetDriver);
            startActivity(intent);
        } else {
            DLogger.i(TAG, "fleetDriver is empty");
        }
    }

    @Override
    public void onDateRangeChange(long startDate, long endDate) {
        HashMap<String , String> mParams = new HashMap<>();
        mParams.put("Driver Performance Event Type", "Changed datepicker selection");
        AnalyticsManager.getInstance().logEvent("Driver Performance", mParams);
        mStartDate = startDate;
        mEndDate = endDate;
        load();
    }

    @Override
    protected void onErrorRefresh() {
        // When offline it only shows a toast and keeps the current screen; otherwise it marks a
        // retry for analytics and reloads.
        if (!NetworkUtils.isNetworkConnected(OCApplication.getAppContext())) {
            if (isAdded())
                showShortToastAtBottom(mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion));
        } else {
            mAnalyticsParams.put("Screen Load Time", null);
            load();
        }
    }

    /**
     * Takes the placeholder off so it is not moved by the sort, sorts the list in place with the
     * chosen comparator, then puts the placeholder back as the last row. An index outside 0 to 4
     * leaves the order unchanged but still moves the placeholder to the end.
     */
    void sortList() {
        mAdapter.get().remove(emptyFleetDriver);
        switch (mSelectedSortIndex) {
            case 0:
                Collections.sort(mAdapter.get(), mDriverLoginHoursComparator);
                break;
            case 1:
                Collections.sort(mAdapter.get(), mDriverEarningComparator);
                break;
            case 2:
                Collections.sort(mAdapter.get(), mDriverRidesComparator);
                break;
            case 3:
                Collections.sort(mAdapter.get(), mDriverCancelledComparator);
                break;
            case 4:
                Collections.sort(mAdapter.get(), mDriverOlaScoreComparator);
                break;
        }
        mAdapter.get().add(emptyFleetDriver);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Orders by presence of performance data: a driver without it sorts after one with it, and two
     * without it are equal. It returns 200 when both have data, and the caller then compares the
     * figures.
     */
    private int sortNullCheck(FleetDriver o1, FleetDriver o2) {
        if (o1.performance == null && o2.performance != null) {
            return 1;
        } else if (o1.performance != null && o2.performance == null) {
            return -1;
        }
        if (o1.performance == null && o2.performance == null) {
            return 0;
        }
        return 200; // dummy value
    }

    /**
     * Single-choice rows for the sort popup; each row's check mark follows mSelectedSortIndex.
     */
    private class MArrayAdapter extends ArrayAdapter<String> {
        public MArrayAdapter(Context context, String[] listItems) {
            super(context, R.layout.simple_list_item_single_choice, listItems);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            CheckedTextView textView = (CheckedTextView) super.getView(position, convertView, parent);
            textView.setChecked(position == mSelectedSortIndex);
            textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Records the choice, redraws the check marks,
                                                // re-sorts the list, and then closes the popup after
                                                // 300 ms, leaving the new check mark visible
                                                // briefly.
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
                                        }
            );
            return textView;
        }
    }

    /**
     * Zero-pads single digits: 7 becomes "07", 12 stays "12", and 0 stays "0" because the pad
     * applies only from 1 to 9. The text is formatted into the localised tab_name_drivers_count
     * string.
     */
    private void setTabTitleWithCount(int tabIndex, int count) {
        if (mTabbedFragmentListener != null && isAdded()) {
            String prefix = "";
            if (count > 0 && count < 10) {
                prefix = "0";
            }
            mTabbedFragmentListener.onTabTitleChange(tabIndex, String.format(mLocalisation.getString("tab_name_drivers_count", R.string.tab_name_drivers_count), prefix + count));
        }
    }

    /**
     * Restores the plain tab name without a count; load calls it before each request.
     */
    private void resetTabTitle(int tabIndex) {
        if (mTabbedFragmentListener != null && isAdded()) {
            mTabbedFragmentListener.onTabTitleChange(tabIndex, mLocalisation.getString("tab_name_drivers", R.string.tab_name_drivers));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    protected String getScreenName() {
        return "Performance Tab Driver";
    }

    @Override
    public String getSurveyTag() {
        return "DriverPerformance";
    }

    @Override
    public boolean isSurveyToBeLaunchedByDefault() {
        return true;
    }

    @Override
    public boolean shouldCheckForSurvey() {
        return true;
    }

}
