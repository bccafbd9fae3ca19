/*
 * Shows one driver's trend charts for completed bookings, login hours and bookings cancelled by
 * the driver over a date range from a date picker, with links to timeline and cash-collected web
 * pages. The driver is read in onViewCreated from the arguments under "intent_extra_fleet_object";
 * newInstance sets no arguments, so the creator must supply them, or no load starts and the
 * timeline link does nothing. Each cached date selection stores the range in milliseconds and
 * calls prepareView, which requests graph data in seconds and hands each series to its chart.
 * onClick builds the web page URLs from the same stored range.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.model.performance.DriverPerformanceDetailsResponse;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.ui.widget.PerformanceBarChartView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DriverPerformanceDetailFragment extends BaseFragment implements DatePickerWidget.OnDateSelectionChangeListener {

    private static final String TAG = DLogger.makeLogTag("DriverPerformanceDetailFragment");
    TextView mCashCollectedTv;
    TextView mTimelineTv;
    PerformanceBarChartView mPerformanceBookingCompletedChartView;
    PerformanceBarChartView mPerformanceCancelledDriverChartView;
    PerformanceBarChartView mPerformanceLoginHoursChartView;
    DatePickerWidget mDatePickerWidget;
    /**
     * Range bounds in milliseconds, set only by cached date selections; both stay 0 until the
     * first one.
     */
    private long mStartTime;
    private long mEndTime;
    private FleetDriver mFleetDriver;
    /**
     * Reused for every visibility event and emptied after each log, so entries never carry over to
     * the next event.
     */
    private Map<String, String> mAnalyticsMap = new HashMap<>();

    public DriverPerformanceDetailFragment() {
    }

    public static DriverPerformanceDetailFragment newInstance() {
        return new DriverPerformanceDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_driver_performance_detail, container, false);
        mDatePickerWidget = rootView.findViewById(R.id.datepicker_widget);
        mPerformanceBookingCompletedChartView = rootView.findViewById(R.id.perf_trend_booking_completed);
        mPerformanceLoginHoursChartView = rootView.findViewById(R.id.perf_trend_login_hours);
        mPerformanceCancelledDriverChartView = rootView.findViewById(R.id.perf_trend_booking_cancelled_by_driver);
        mTimelineTv = rootView.findViewById(R.id.tv_timeline);
        mCashCollectedTv = rootView.findViewById(R.id.tv_cash_collected);
        // Chart headings, link texts and the picker prompt are localized once here, each fetched
        // by key with a string resource id passed alongside.
        mPerformanceBookingCompletedChartView.setHeading(mLocalisation.getString("performance_bar_booking_completed_title", R.string.performance_bar_booking_completed_title));
        mPerformanceLoginHoursChartView.setHeading(mLocalisation.getString("performance_bar_login_hours_title", R.string.performance_bar_login_hours_title));
        mPerformanceCancelledDriverChartView.setHeading(mLocalisation.getString("booking_cancelled_by_driver", R.string.booking_cancelled_by_driver));
        mLocalisation.setString(mTimelineTv, "view_timeline");
        mLocalisation.setString(mCashCollectedTv, "cash_collected1");
        mDatePickerWidget.setPrompt(mLocalisation.getString("check_details_for", R.string.check_details_for));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This listener is detached again in onDestroyView.
        mDatePickerWidget.setDateSelectionChangeListener(this);

        Bundle args = getArguments();
        if (args != null) {
            mFleetDriver = args.getParcelable("intent_extra_fleet_object");
        }

        // All three views route to onClick, which tells them apart by view id.
        view.findViewById(R.id.tv_timeline).setOnClickListener(this::onClick);
        view.findViewById(R.id.refresh_button).setOnClickListener(this::onClick);
        view.findViewById(R.id.tv_cash_collected).setOnClickListener(this::onClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDatePickerWidget.registerEventBus(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, one analytics event with visited set to true is
        // logged; becoming hidden logs nothing.
        if (isVisibleToUser) {
            mAnalyticsMap.put("visited", "true");
            AnalyticsManager.getInstance().logEvent("Driver Performance Screen Call", mAnalyticsMap);
            DLogger.i(TAG, "Analytics Map: " + mAnalyticsMap.toString());
            mAnalyticsMap.clear();
        }
    }

    @Override
    protected String getScreenId() {
        return "PerformanceDetails";
    }

    @Override
    protected void onErrorRefresh() {
        // Reloads the charts with the stored range; offline it shows a toast, and only while the
        // fragment is attached.
        if (NetworkUtils.isNetworkConnected(OCApplication.getAppContext())) {
            prepareView();
        } else if (isAdded()) {
            showShortToastAtBottom(mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion));
        }
    }

    private void prepareView() {
        // Every guard returns before progress is shown, so a blocked call, no connection or a
        // missing driver leaves no progress indicator behind.
        if (NetworkContractImpl.getInstance().shouldPreventNetworkCall(getActivity())) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getContext()) || mFleetDriver == null)
            return;

        tryShowProgress();
        tryHideError();

        AuthorisedOlaPapiService authorisedOlaPapiService = NetworkFactory.getInstance()
                .getAuthorisedOlaPapiService(getContext());

        // Millisecond bounds become seconds by integer division. A 2-day range is 172800 s, below
        // 518400 s, so the start moves back 518400 s and 8 days are requested; a 7-day range is
        // sent unchanged.
        long startTime = mStartTime / 1000;
        long endTime = mEndTime / 1000;
        // ranges shorter than six days are moved six days further back at the start
        if (endTime - startTime < 6 * 24 * 3600) {
            startTime -= 6 * 24 * 3600;
        }

        Subscription subscription = authorisedOlaPapiService.getPerformanceGraphData(mFleetDriver.sugarId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DriverPerformanceDetailsResponse>() {
                               @Override
                               public void call(DriverPerformanceDetailsResponse response) {

                                   // A null response or null data leaves the charts as they were;
                                   // each series goes to the chart whose heading matches it.
                                   if (response != null && response.data != null) {
                                       mPerformanceBookingCompletedChartView.setBookingCompletedData(response.data.bookingsCompleted);
                                       mPerformanceLoginHoursChartView.setLoginHoursData(response.data.loginHours);
                                       mPerformanceCancelledDriverChartView.setBookingCancelledDriverData(response.data.bookingsCancelledDriver);
                                   }
                               }
                           },
                        mNetworkError, mOnComplete);

        // Added to the inherited composite subscription so this request is tracked with the
        // fragment's others.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDatePickerWidget.registerEventBus(false);
        mDatePickerWidget.clearDateSelectionChangeListener();
    }

    /**
     * Non-cached selections are ignored; the charts reload only on cached ones.
     */
    @Override
    public void onDateSelectionChangeForNonCachedEvent(long mStartDate, long mEndDate) {

    }

    @Override
    public void onDateSelectionChangeForCachedEvent(long mStartDate, long mEndDate) {
        // Stored before prepareView so the refresh button and both web links use this same range.
        this.mStartTime = mStartDate;
        this.mEndTime = mEndDate;
        prepareView();
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after the fragment is detached are dropped, since startActivity on a
        // detached fragment throws IllegalStateException.
        if (!isAdded()) {
            return;
        }
        if (view.getId() == R.id.tv_timeline) {
            if (mFleetDriver != null) {
                Intent intent = new Intent(getActivity(), OperatorAppWebViewActivity.class);
                // The timeline page takes seconds: the template placeholders are filled in, a null
                // sugarId becomes an empty string and the map flag is always false.
                long startDate = mStartTime / 1000;
                long endDate = mEndTime / 1000;
                String timelineUrl = OCApplication.getWebViewUrl("track", "timeline")
                        .replace("{{sugarId}}", mFleetDriver.sugarId != null ? mFleetDriver.sugarId : "")
                        .replace("{{startTime}}", String.valueOf(startDate))
                        .replace("{{endTime}}", String.valueOf(endDate))
                        .replace("{{isMapReqd}}", String.valueOf(false));
                intent.putExtra("extra_base_url", timelineUrl);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.refresh_button) {
            onErrorRefresh();
        } else if (view.getId() == R.id.tv_cash_collected) {
                Intent intent = new Intent(getActivity(), OperatorAppWebViewActivity.class);
                String cashCollectedUrl = OCApplication.getWebViewUrl("earnings", "cashCollected");
                // The cash page takes calendar dates instead, formatted as yyyy-MM-dd from the
                // millisecond bounds in the device's default time zone.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mStartTime);
                String fromDate = dateFormat.format(calendar.getTime());
                calendar.setTimeInMillis(mEndTime);
                String toDate = dateFormat.format(calendar.getTime());
                PartnerSharedPreference mOperatorPrefs = PartnerSharedPreference.getInstance(getActivity());
                // The stored preference locale is mapped through Localisation before it goes into
                // the URL.
                String locale = Localisation.getInstance().getLocaleMappingForAccounting(mOperatorPrefs.getCurrentLocale());
                // The click event is logged even when no driver is set, but the page opens only
                // when one is.
                AnalyticsManager.getInstance().logEvent("Click on Cash Collected - Performance");
                if (mFleetDriver != null) {
                    cashCollectedUrl = cashCollectedUrl.replace("{{fromDate}}", fromDate).replace("{{toDate}}", toDate).replace("{{locale}}", locale)
                            .replace("{{countryCode}}", mOperatorPrefs.getOperatingCountry());
                    intent.putExtra("extra_base_url", cashCollectedUrl);
                    startActivity(intent);
                }
        }
    }

    @Override
    protected String getScreenName() {
        return "Driver Performance Detail";
    }
}
