/*
 * Shows performance records for one fleet car over a date range chosen in a date picker widget.
 * The car arrives as a Parcelable argument from newInstance and is read back when the view is
 * built, together with a vertical list backed by a CarPerformanceAdapter. When the picker reports
 * a cached selection, the range is stored and load fetches the records on an IO thread, then fills
 * the adapter or shows the empty state on the main thread. The stored range lets onErrorRefresh
 * repeat the same request.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.main.performance.CarPerformanceListResponse;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.ui.performance.adapter.CarPerformanceAdapter;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarPerformanceFragment extends PerformanceBaseFragment implements DatePickerWidget.OnDateSelectionChangeListener {

    private static final String TAG = DLogger.makeLogTag("DriverPerformanceFragment");
    /**
     * Argument key shared by newInstance, which writes the car, and onCreateView, which reads it
     * back.
     */
    private static final String FLEET_CAR_PARCELABLE_KEY = "fleet_car_parcelable_key";
    RecyclerView mCarPerformanceRV;
    DatePickerWidget mDatePickerWidget;
    private long mStartDate;
    private long mEndDate;
    private CarPerformanceAdapter mAdapter;
    private FleetCar mFleetCar;
    private View mRootView;

    /**
     * Creates a new instance of {@link CarPerformanceFragment}
     */
    public static CarPerformanceFragment newInstance(FleetCar fleetCar) {
        CarPerformanceFragment carPerformanceFragment = new CarPerformanceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(FLEET_CAR_PARCELABLE_KEY, fleetCar);
        carPerformanceFragment.setArguments(bundle);
        return carPerformanceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_performance, container, false);
        mCarPerformanceRV = mRootView.findViewById(R.id.rv_car_performance);
        mDatePickerWidget = mRootView.findViewById(R.id.datepicker_widget);
        // getArguments() is only set when the fragment comes from newInstance; the car read here
        // supplies the id and sugarId that load sends.
        mFleetCar = getArguments().getParcelable(FLEET_CAR_PARCELABLE_KEY);
        mCarPerformanceRV.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCarPerformanceRV.setLayoutManager(linearLayoutManager);
        mAdapter = new CarPerformanceAdapter(getContext());
        mCarPerformanceRV.setAdapter(mAdapter);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is undone in onDestroyView, which also detaches this fragment as the
        // picker listener set in prepareView.
        mDatePickerWidget.registerEventBus(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDatePickerWidget.registerEventBus(false);
        mDatePickerWidget.clearDateSelectionChangeListener();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView(view);
    }

    private void prepareView(View view) {
        DLogger.i(TAG, "prepareView called");
        mDatePickerWidget.setDateSelectionChangeListener(this);
    }

    @Override
    protected void onErrorRefresh() {
        // Retries with the last stored range; without a connection it shows a toast, and only
        // while the fragment is still attached.
        if (NetworkUtils.isNetworkConnected(OCApplication.getAppContext())) {
            load(mStartDate, mEndDate);
        } else if (isAdded()) {
            showShortToastAtBottom(mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion));
        }
    }

    /**
     * Takes millisecond bounds and sends seconds, with toSeconds truncating, so 1500 ms becomes 1.
     * The car id must be a decimal integer string, otherwise Integer.parseInt throws
     * NumberFormatException before any request is made.
     */
    void load(long startDate, long endDate) {
        if (!checkNetwork())
            return;
        tryShowProgress();
        tryHideError();
        // Old rows are removed before the request, so earlier results stay hidden while loading
        // and after an empty response.
        mAdapter.clear();
        Subscription subscription = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext())
                .getCarPerformanceDetails(TimeUnit.MILLISECONDS.toSeconds(startDate), TimeUnit.MILLISECONDS.toSeconds(endDate), Integer.parseInt(mFleetCar.id), mFleetCar.sugarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarPerformanceListResponse>() {
                    @Override
                    public void call(CarPerformanceListResponse response) {
                        if (response != null) {

                            // A non-empty list is appended and the empty state hidden; an empty
                            // list shows the empty state and leaves the adapter cleared.
                            if (response.data.size() > 0) {
                                mAdapter.add(response.data);
                                tryShowEmpty(false);
                            } else if (response.data.size() == 0) {
                                tryShowEmpty(true);
                            }
                        }
                    }
                }, mNetworkError, mOnComplete);
        // Added to the inherited composite subscription so this request is tracked with the
        // fragment's others.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Non-cached selections are ignored; only cached ones trigger a load.
     */
    @Override
    public void onDateSelectionChangeForNonCachedEvent(long startDate, long endDate) {

    }

    @Override
    public void onDateSelectionChangeForCachedEvent(long startDate, long endDate) {
        // Stored before loading so onErrorRefresh can repeat this exact range.
        mStartDate = startDate;
        mEndDate = endDate;
        load(startDate, endDate);
    }
}
