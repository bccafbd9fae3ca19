/*
 * Shows one fleet driver's performance records for a date range chosen in a DatePickerWidget.
 * newInstance stores the driver in the arguments, and onCreateView reads it back and sets up the
 * list and its adapter. When the widget reports a date change, the range is stored and load runs:
 * it clears the list, fetches records on an I/O thread and adds them to the adapter on the main
 * thread. The widget's event bus is registered in onResume and unregistered in onDestroyView.
 * onErrorRefresh repeats the last stored range.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.model.main.performance.DriverPerformanceListResponse;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.ui.performance.adapter.DriverPerformanceAdapter;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DriverPerformanceFragment extends PerformanceBaseFragment implements DatePickerWidget.OnDateSelectionChangeListener {

    private static final String TAG = DLogger.makeLogTag("DriverPerformanceFragment");
    RecyclerView mDriverPerformanceRV;
    DatePickerWidget mDatePickerWidget;
    private View mRootView;

    /**
     * The last range from the widget, in milliseconds, kept so that onErrorRefresh can reload it.
     * Both values stay zero until the first date event.
     */
    private long mStartDate;
    private long mEndDate;

    private FleetDriver mFleetDriver;
    /**
     * newInstance and onCreateView both use this key for the driver parcelable.
     */
    private static final String FLEET_DRIVER_PARCELABLE_KEY = "fleet_driver_parcelable";

    private DriverPerformanceAdapter mAdapter;

    public DriverPerformanceFragment() {
        // Required empty public constructor
    }

    public static DriverPerformanceFragment newInstance(final FleetDriver
                                                                driver) {
        final DriverPerformanceFragment fragment = new DriverPerformanceFragment();
        final Bundle args = new Bundle();
        args.putParcelable(FLEET_DRIVER_PARCELABLE_KEY, driver);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_driver_performance, container, false);
        mDriverPerformanceRV = mRootView.findViewById(R.id.rv_driver_performance);
        mDatePickerWidget = mRootView.findViewById(R.id.datepicker_widget);
        final Bundle b = getArguments();
        // Requires the arguments set by newInstance. Without them, b is null and this line throws.
        mFleetDriver = b.getParcelable(FLEET_DRIVER_PARCELABLE_KEY);
        // Tells the RecyclerView that adapter changes don't alter its own size, which lets it skip
        // relayout of itself.
        mDriverPerformanceRV.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDriverPerformanceRV.setLayoutManager(layoutManager);
        mAdapter = new DriverPerformanceAdapter(getContext());
        mDriverPerformanceRV.setAdapter(mAdapter);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister call in onDestroyView.
        mDatePickerWidget.registerEventBus(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDatePickerWidget.registerEventBus(false);
        mDatePickerWidget.clearDateSelectionChangeListener();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView(view);
    }

    private void prepareView(final View view) {
        DLogger.i(TAG, "prepareView called");
        // The listener is attached once the view exists, and onDestroyView clears it. The widget
        // therefore holds this fragment only between those two callbacks.
        mDatePickerWidget.setDateSelectionChangeListener(this);
    }

    @Override
    protected void onErrorRefresh() {
        // Reloads only when a network is connected. Otherwise it shows a toast, and only while the
        // fragment is still attached to an activity.
        if (NetworkUtils.isNetworkConnected(OCApplication.getAppContext())) {
            load(mStartDate, mEndDate);
        } else {
            if (isAdded()) {
                showShortToastAtBottom(mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion));
            }
        }
    }

    /**
     * Returns at once when checkNetwork fails. Otherwise it shows progress, hides any error and
     * empties the adapter before the request starts, so rows from an earlier range never mix with
     * the new ones.
     */
    void load(final long startDate, final long endDate) {
        if (!checkNetwork()) {
            return;
        }
        tryShowProgress();
        tryHideError();
        mAdapter.clear();
        // Times are converted from milliseconds to whole seconds, e.g. 1,500,999 ms becomes 1,500
        // s. The driver id string is parsed as an int, so a non-numeric id throws
        // NumberFormatException here, before any request is made.
        Subscription subscription = NetworkFactory.getInstance()
                .getAuthorisedOlaPapiService(getContext())
                .getDriverPerformanceDetails(TimeUnit.MILLISECONDS.toSeconds(startDate), TimeUnit.MILLISECONDS.toSeconds(endDate), Integer.parseInt(mFleetDriver.id), mFleetDriver.sugarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DriverPerformanceListResponse>() {
                    @Override
                    public void call(DriverPerformanceListResponse driverPerformanceListResponse) {
                        // A null response leaves the list empty as cleared and leaves the empty
                        // view alone. A non-empty list fills the adapter and hides the empty view;
                        // zero items show it. Errors go to mNetworkError and completion to
                        // mOnComplete.
                        if (driverPerformanceListResponse != null) {
                            int listSize = driverPerformanceListResponse.data.size();
                            if (listSize > 0) {
                                mAdapter.add(driverPerformanceListResponse.data);
                                tryShowEmpty(false);

                            } else if (listSize == 0) {
                                tryShowEmpty(true);
                            }
                        }

                    }
                }, mNetworkError, mOnComplete);
        // The subscription is kept in mCompositeSubscription together with this fragment's other
        // requests.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Stores the range before loading it, so a later onErrorRefresh retries the same dates.
     */
    @Override
    public void onDateSelectionChangeForCachedEvent(long startDate, long endDate) {
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        load(startDate, endDate);
    }

    /**
     * Date events on the non-cached path are ignored here.
     */
    @Override
    public void onDateSelectionChangeForNonCachedEvent(long startDate, long endDate) {

    }
}
