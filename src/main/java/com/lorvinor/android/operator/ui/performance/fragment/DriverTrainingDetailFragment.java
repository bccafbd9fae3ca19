/*
 * Shows one fleet driver's training progress as an arc and a list of training items, loaded over
 * the network. onCreateView binds the views, sets localised labels and reads the driver from the
 * arguments. onResume and pull-to-refresh both call setupData, which requests data for the dates
 * selected in DatePickerWidget. A response fills mList and the arc through updateViews and
 * setupAdapter, then setEmptyLayoutView chooses which views are visible. A failure resets the arc
 * and list and shows the error text, and every spinner change goes through showHideSwipeRefresh.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.model.performance.DriverPerformanceTraining;
import com.lorvinor.android.operator.model.performance.training.DriverTrainingData;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.performance.adapter.DriverTrainingAdapter;
import com.lorvinor.android.operator.ui.widget.ArcProgress;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DriverTrainingDetailFragment extends BaseFragment {
    private static final String TAG = DLogger.makeLogTag("TrainingDetailsFragment");

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    ArcProgress mArcProgress;
    TextView mTvTotalProgress;
    TextView mTvTrainingErrorMsg;
    TextView mTvTrainingStatusLbl;
    LinearLayout mLlTrainingError;
    LinearLayout mLlListLabel;

    private DriverTrainingAdapter mAdapter;
    private FleetDriver mDriver;
    /**
     * Training items from the last response that had data. setupAdapter hands them to the adapter,
     * and clearViews empties this same list after an error.
     */
    private List<DriverTrainingData> mList;
    /**
     * Reused for every visibility event: it is filled with one key, logged, then cleared so no key
     * carries over to the next event.
     */
    private Map<String, String> mAnalyticsMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_performance_training, container, false);
        mSwipeRefreshLayout = view.findViewById(R.id.srl_performance_training);
        mRecyclerView = view.findViewById(R.id.rv_performance_training);
        mArcProgress = view.findViewById(R.id.arc_progress);
        mLlTrainingError = view.findViewById(R.id.ll_training_error_empty);
        mLlListLabel = view.findViewById(R.id.ll_training_status_list_label);
        mTvTotalProgress = view.findViewById(R.id.tv_total_progress_label);
        mTvTrainingErrorMsg = view.findViewById(R.id.tv_training_error_msg);
        mTvTrainingStatusLbl = view.findViewById(R.id.tv_training_status_lbl);
        // Each label is looked up in mLocalisation by key, with the matching string resource
        // passed alongside.
        mTvTotalProgress.setText(mLocalisation.getString("total_progress", R.string.total_progress));
        mTvTrainingErrorMsg.setText(mLocalisation.getString("training_error_message", R.string
                .training_error_message));

        mTvTrainingStatusLbl.setText(mLocalisation.getString("training_status", R.string.training_status));

        Bundle bundle = getArguments();
        if (null != bundle) {
            // With no arguments or no value under this key, mDriver stays null, and setupData then
            // shows the error panel instead of making a request.
            mDriver = bundle.getParcelable("intent_extra_fleet_object");
        }

        DLogger.i(TAG, "onCreateView");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only a refresh still in progress triggers a reload. setupData turns the spinner
                // off when it returns early and when the request ends.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    setupData();
                }
            }
        });
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DLogger.i(TAG, "onResume");
        // Reloads on every resume, so the dates currently selected in DatePickerWidget are read
        // again each time.
        setupData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            mAnalyticsMap.put("visited", "true");
            AnalyticsManager.getInstance().logEvent("Driver Training Screen Call", mAnalyticsMap);
            DLogger.i(TAG, "Analytics Map: " + mAnalyticsMap.toString());
            mAnalyticsMap.clear();
        }
    }

    /**
     * Sets the arc from totalProgress when the response carries one, then rebuilds the list. A
     * null response, data or progress leaves the arc as it was. Only a value of exactly 100
     * changes the finished stroke, to a fixed RGB colour.
     */
    private void updateViews(DriverPerformanceTraining performanceTraining) {
        DLogger.i(TAG, "initViews");
        int currentProgress = 0;
        if (null != performanceTraining && null != performanceTraining.data && null != performanceTraining.data
                .totalProgress) {
            currentProgress = performanceTraining.data.totalProgress;
            if (currentProgress == 100) {
                mArcProgress.setFinishedStrokeColor(Color.rgb(139, 195, 74));
            }
            mArcProgress.setProgress(currentProgress);
        }
        setupAdapter();
    }

    private void setupAdapter() {
        DLogger.i(TAG, "setupAdapter");
        // The adapter is created once and reused; later calls clear and refill it.
        if (mAdapter == null) {
            mAdapter = new DriverTrainingAdapter(getContext());
        }
        mAdapter.clear();
        // A null or empty list leaves the adapter cleared.
        if (null != mList && mList.size() > 0) {
            mAdapter.add(mList);
        } else {
            DLogger.i(TAG, "Training list empty");
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupData() {
        DLogger.i(TAG, "setupData");

        // This return stops the spinner and leaves the layout as it was.
        if (NetworkContractImpl.getInstance().shouldPreventNetworkCall(getActivity())) {
            showHideSwipeRefresh(false /*to be shown*/);
            return;
        }
        // Without a connection or a driver no request can be built, so the panel shows the error
        // text (message false).
        if (!NetworkUtils.isNetworkConnected(getContext()) || null == mDriver) {
            showHideSwipeRefresh(false /*to be shown*/);
            setEmptyLayoutView(0, false, true);
            return;
        }

        // Both selected dates are divided by 1000 with integer division before the request, which
        // truncates; for example 90,500 becomes 90.
        long startDate = DatePickerWidget.getSelectedDate(DatePickerWidget.START_DATE) / 1000;
        long endDate = DatePickerWidget.getSelectedDate(DatePickerWidget.END_DATE) / 1000;
        showHideSwipeRefresh(true /*to be shown*/);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can change views directly.
        Subscription subscription = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext()).
                getPerformanceDriverTraining(mDriver.sugarId, startDate, endDate).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DriverPerformanceTraining>() {
            @Override
            public void onCompleted() {
                showHideSwipeRefresh(false);
            }

            @Override
            public void onError(Throwable e) {
                showHideSwipeRefresh(false);
                setEmptyLayoutView(0, false, true);
                // Besides resetting the arc, clearViews empties mList and the adapter, so items
                // from an earlier load do not remain behind the error panel.
                clearViews();
                NetworkContractImpl.getInstance().logError(e);
            }

            @Override
            public void onNext(DriverPerformanceTraining driverPerformanceTraining) {
                showHideSwipeRefresh(false);
                // Null data is treated as an empty result, so the panel shows the empty text
                // rather than the error text.
                if (null != driverPerformanceTraining.data) {
                    mList = driverPerformanceTraining.data.listOfTraining;
                    updateViews(driverPerformanceTraining);

                    // updateViews must run first because it creates mAdapter on the first load,
                    // and this line reads it. progressEmpty is true only when totalProgress is
                    // null. For example, 0 items with totalProgress 40 shows only the arc, while 0
                    // items with null progress shows the empty text.
                    setEmptyLayoutView(mAdapter.getItemCount(), true, driverPerformanceTraining.data
                            .totalProgress == null);
                } else {
                    setEmptyLayoutView(0, true, true);
                }
            }
        });
        // Held in mCompositeSubscription from BaseFragment together with the fragment's other
        // subscriptions.
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected String getScreenId() {
        return "PerformanceDetails";
    }

    private void clearViews() {
        // Each step is skipped when its target is null.
        if (null != mArcProgress) {
            mArcProgress.setProgress(0);
        }
        if (null != mList) {
            mList.clear();
        }
        // Rebuilding from the now empty mList leaves the RecyclerView with no items.
        setupAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static DriverTrainingDetailFragment newInstance() {
        return new DriverTrainingDetailFragment();
    }

    private void showHideSwipeRefresh(final boolean toBeShown) {
        if (null != mSwipeRefreshLayout) {
            // Posting queues the change on the view's message queue instead of applying it inside
            // the caller.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(toBeShown);
                    }
                }
            });
        }
    }

    /**
     * Chooses one of three states. Items present: the list, labels and arc are shown. No items but
     * progress present: only the arc is shown. Neither: the error panel is shown. With message
     * true the panel shows the empty text; otherwise it shows the error text.
     * If any view is missing, nothing changes.
     */
    private void setEmptyLayoutView(int size, boolean message, boolean progressEmpty) {
        if (null == this.mLlTrainingError || null == this.mRecyclerView || null == mLlListLabel || null == mTvTotalProgress || null == mArcProgress || null == mTvTrainingErrorMsg) {
            return;
        }
        if (size < 1 && !progressEmpty) {
            this.mRecyclerView.setVisibility(View.GONE);
            mLlListLabel.setVisibility(View.GONE);
            this.mLlTrainingError.setVisibility(View.GONE);
            mTvTotalProgress.setVisibility(View.VISIBLE);
            mArcProgress.setVisibility(View.VISIBLE);
        } else if (size < 1) {
            this.mRecyclerView.setVisibility(View.GONE);
            mTvTotalProgress.setVisibility(View.GONE);
            mArcProgress.setVisibility(View.GONE);
            mLlListLabel.setVisibility(View.GONE);
            this.mLlTrainingError.setVisibility(View.VISIBLE);
            if (message) {
                mTvTrainingErrorMsg.setText(mLocalisation.getString("training_empty_message", R.string
                        .training_empty_message));
            } else {
                mTvTrainingErrorMsg.setText(mLocalisation.getString("training_error_message", R.string
                        .training_error_message));
            }
        } else {
            this.mLlTrainingError.setVisibility(View.GONE);
            this.mRecyclerView.setVisibility(View.VISIBLE);
            mTvTotalProgress.setVisibility(View.VISIBLE);
            mLlListLabel.setVisibility(View.VISIBLE);
            mArcProgress.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected String getScreenName() {
        return "Driver Training Detail";
    }
}
