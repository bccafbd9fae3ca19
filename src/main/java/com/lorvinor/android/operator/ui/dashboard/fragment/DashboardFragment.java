/*
 * Builds the operator dashboard screen. It shows live active and inactive car counts, driver and
 * car performance cards for the date range chosen in the date picker, and an accounting section
 * whose rows are inflated from a server-supplied list. onResume, swipe-to-refresh and cached date
 * changes start network requests on the io scheduler, observe them on the main thread, and add
 * them to the inherited composite subscription. All of them share one ProgressVisibilityCounter,
 * so the refresh spinner stays on until the outstanding count drops to zero. They also share one
 * EventBeacon, so a batch of failures shows a single error snackbar. Good accounting responses are
 * saved as a skeleton in shared preferences and replayed with placeholder amounts when offline or
 * on failure.
 */
package com.lorvinor.android.operator.ui.dashboard.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.eventbus.NewNotificationEvent;
import com.lorvinor.android.operator.model.dashboard.CarPerformanceCard;
import com.lorvinor.android.operator.model.dashboard.DriverPerformanceCard;
import com.lorvinor.android.operator.model.dashboard.DynamicAccountInfoModel;
import com.lorvinor.android.operator.model.dashboard.TrackCarLiveSmallModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.dashboard.accountstatement.AccountStatementMenuActivity;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryHelper;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.performance.PerformanceActivity;
import com.lorvinor.android.operator.ui.performance.fragment.PerformanceBaseFragment;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.OCUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Listens for date-picker changes through DatePickerWidget.OnDateSelectionChangeListener. It
 * relies on mLocalisation, mCompositeSubscription and mFragmentStartTime, which it uses but does
 * not declare here.
 */
public class DashboardFragment extends BaseFragment implements DatePickerWidget.OnDateSelectionChangeListener {

    private static final String TAG = DLogger.makeLogTag("DashboardFragment");
    protected long mScreenStartTime = 0;
    /**
     * Each of these maps collects the parameters for one analytics event. Each is filled before or
     * during a request and cleared after the event is logged or the request fails, so one event's
     * values never carry into the next.
     */
    protected Map<String, String> mAnalyticsParamsCarActiveInactiveDisplayed = new HashMap<>();
    protected Map<String, String> mAnalyticsParamsEarningsMeasured = new HashMap<>();
    protected Map<String, String> mAnalyticsParamsCustomEarningsMeasured = new HashMap<>();
    protected Map<String, String> mAnalyticsParamsDashboardLoaded = new HashMap<>();
    /**
     * Holds the data bean from the latest live-cars response and may be null. When it is null, the
     * count texts keep whatever they showed before.
     */
    private TrackCarLiveSmallModel.DataBean mLiveCarData;
    DatePickerWidget mDatePickerWidget;
    TextView mCarOnDutyLabelText;
    TextView mCarOnDutyCountText;
    TextView mCarOffDutyLabelText;
    TextView mCarOffDutyCountText;
    TextView mDriverPerformanceLabel;
    TextView mPerDriverLabel;
    TextView mDriverLoggedInLabel;
    TextView mPerDayDriverBookingText;
    TextView mOlaScoreText;
    TextView mLoginHoursPerDriverLabel;
    TextView mDriverCancellationLabel;
    TextView mUnderWarningLabel;
    TextView mCarPerformanceLabel;
    TextView mPerCarLabel;
    TextView mCarDrivenLabel;
    TextView mPerCarBookingsLabel;
    TextView mKmsPerCarLabel;
    TextView mEarningPerDayLabel;
    TextView mTvDriversLoggedIn;
    TextView mTvBookingsPerDriver;
    TextView mTvAvgOlaScore;
    TextView mTvLoginHrsPerDriver;
    TextView mTvCancellationsPerDriver;
    TextView mTvDriversUnderWarning;
    TextView mTvCarsDriven;
    TextView mTvBookingsPerCar;
    TextView mTvKmsPerCar;
    TextView mTvEarningsPerCar;
    TextView mTvLowCurrentBalCars;
    TextView mGetAccountStatementView;
    /**
     * The card wrapping dateIndependentView; it is hidden or shown as a whole when the
     * date-independent list is empty or not.
     */
    View dateIndependentCardView;
    ViewGroup dateDependentView;
    ViewGroup dateIndependentView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set in onCreate and cleared after the first accounting response or error, so the "Dashboard
     * Load" event is logged at most once per fragment instance.
     */
    private boolean isMeasuringDashboardScreenLoadTime;
    /**
     * Copied from the date picker's custom-range state by invalidateAccountInfo. It decides which
     * analytics map and event name the accounting request reports under.
     */
    private boolean isMeasuringCustomAnalytics;
    /**
     * Counts requests whose spinner increment has run but whose completion has not yet been
     * posted.
     */
    private ProgressVisibilityCounter mProgressVisibilityCounter;
    private PartnerSharedPreference mPartnerSharedPreference;
    /**
     * Placeholder text for missing live counts and accounting amounts. The performance cards use
     * an empty string instead.
     */
    private String emptyText = "--";
    /**
     * Shared by all requests in a batch. It is replaced only when null or already fired, so
     * several failures from one refresh produce one snackbar, while a later refresh can show a new
     * one.
     */
    private EventBeacon mEventBeacon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the dashboard layout and binds every view field; the later fetch and clear
        // methods assume these references are set.
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        mDatePickerWidget = rootView.findViewById(R.id.datepicker_widget);
        mCarOnDutyLabelText = rootView.findViewById(R.id.tv_car_on_duty_label);
        mCarOnDutyCountText = rootView.findViewById(R.id.tv_car_on_duty_count);
        mCarOffDutyLabelText = rootView.findViewById(R.id.tv_car_off_duty_label);
        mCarOffDutyCountText = rootView.findViewById(R.id.tv_car_off_duty_count);
        mDriverPerformanceLabel = rootView.findViewById(R.id.tv_driver_performance_label);
        mPerDriverLabel = rootView.findViewById(R.id.tv_driver_performance_duration);
        mDriverLoggedInLabel = rootView.findViewById(R.id.tv_drivers_logged_in_label);
        mPerDayDriverBookingText = rootView.findViewById(R.id.tv_bookings_per_driver_label);
        mOlaScoreText = rootView.findViewById(R.id.tv_ola_score_label);
        mLoginHoursPerDriverLabel = rootView.findViewById(R.id.tv_driver_login_hrs_per_driver_label);
        mDriverCancellationLabel = rootView.findViewById(R.id.tv_cancellations_per_driver_label);
        mUnderWarningLabel = rootView.findViewById(R.id.tv_drivers_under_warning_label);
        mCarPerformanceLabel = rootView.findViewById(R.id.tv_car_performance_label);
        mPerCarLabel = rootView.findViewById(R.id.tv_car_performance_duration);
        mCarDrivenLabel = rootView.findViewById(R.id.tv_cars_driven_label);
        mPerCarBookingsLabel = rootView.findViewById(R.id.tv_bookings_per_car_label);
        mKmsPerCarLabel = rootView.findViewById(R.id.tv_kms_per_car_label);
        mEarningPerDayLabel = rootView.findViewById(R.id.tv_earnings_per_car_label);
        mTvDriversLoggedIn = rootView.findViewById(R.id.tv_drivers_logged_in);
        mTvBookingsPerDriver = rootView.findViewById(R.id.tv_bookings_per_driver);
        mTvAvgOlaScore = rootView.findViewById(R.id.tv_ola_score);
        mTvLoginHrsPerDriver = rootView.findViewById(R.id.tv_driver_login_hrs_per_driver);
        mTvCancellationsPerDriver = rootView.findViewById(R.id.tv_cancellations_per_driver);
        mTvDriversUnderWarning = rootView.findViewById(R.id.tv_drivers_under_warning);
        mTvCarsDriven = rootView.findViewById(R.id.tv_cars_driven);
        mTvBookingsPerCar = rootView.findViewById(R.id.tv_bookings_per_car);
        mTvKmsPerCar = rootView.findViewById(R.id.tv_kms_per_car);
        mTvEarningsPerCar = rootView.findViewById(R.id.tv_earnings_per_car);
        mTvLowCurrentBalCars = rootView.findViewById(R.id.tv_low_current_balance_cars);
        mGetAccountStatementView = rootView.findViewById(R.id.tv_get_account_statmt);
        dateIndependentCardView = rootView.findViewById(R.id.card_view_date_independent);
        dateDependentView = rootView.findViewById(R.id.ll_date_dependent);
        dateIndependentView = rootView.findViewById(R.id.ll_date_independent);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeContainer);

        // The five tappable containers all go to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.ll_active).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.ll_inactive).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.rl_driver_performance).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.rl_car_performance).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.ll_get_account_statmt).setOnClickListener(this::onClick);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // prepareView and setTextFromMap need the views bound in onCreateView. The preference
        // instance is assigned here, before onResume starts any request that may read the saved
        // skeleton through clearAccountInfo.
        prepareView();
        setTextFromMap();
        mPartnerSharedPreference = PartnerSharedPreference.getInstance(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the screen-load measurement. The network type is recorded now, and the load time
        // is added when the first accounting response arrives in fetchDynamicAccountInfo.
        isMeasuringDashboardScreenLoadTime = true;
        mScreenStartTime = System.currentTimeMillis();
        mAnalyticsParamsDashboardLoaded.put("Network Type", NetworkUtils.getConnectivityType(OCApplication.getAppContext()));

        // Without this call the system would not invoke onCreateOptionsMenu, and the notification
        // badge would never appear.
        setHasOptionsMenu(true);
        mProgressVisibilityCounter = new ProgressVisibilityCounter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so new-notification events are received only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Rebuilds the options menu so onCreateOptionsMenu reads the unread count again, and asks the
     * host to refresh its own count. The isAdded guard avoids a null activity, and the cast
     * assumes the host is MainActivity.
     */
    private void updateDashboardAndNavDrawerOnNewNoti() {
        if (isAdded()) {
            ActivityCompat.invalidateOptionsMenu(getActivity());
            ((MainActivity) getActivity()).updateNotificationCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The widget's own event-bus registration is undone in onDestroyView.
        mDatePickerWidget.registerEventBus(true);

        // Every resume refetches all four data sources with the currently selected dates. Each
        // request that actually starts increments the progress counter once.
        fetchCarLiveSmall();
        invalidateAccountInfo(DatePickerWidget.getSelectedDate(DatePickerWidget.START_DATE), DatePickerWidget.getSelectedDate(DatePickerWidget.END_DATE));
        fetchPerformanceCardData();
        updateDashboardAndNavDrawerOnNewNoti();
    }

    private void setTextFromMap() {
        // Each label takes its text from mLocalisation under the given key, replacing the text
        // inflated from the layout.
        mLocalisation.setString(mCarOnDutyLabelText, "cars_active");
        mLocalisation.setString(mCarOffDutyLabelText, "cars_inactive");
        mLocalisation.setString(mDriverPerformanceLabel, "driver_performance_label");
        mLocalisation.setString(mPerDriverLabel, "per_driver");
        mLocalisation.setString(mDriverLoggedInLabel, "drivers_logged_in");
        mLocalisation.setString(mPerDayDriverBookingText, "bookings_per_day");
        mLocalisation.setString(mOlaScoreText, "average_ola_score");
        mLocalisation.setString(mLoginHoursPerDriverLabel, "login_hours_per_day");
        mLocalisation.setString(mDriverCancellationLabel, "cancellation_per_day");
        mLocalisation.setString(mUnderWarningLabel, "non_top_performers");
        mLocalisation.setString(mCarPerformanceLabel, "car_performance");
        mLocalisation.setString(mPerCarLabel, "per_car");
        mLocalisation.setString(mCarDrivenLabel, "cars_driven");
        mLocalisation.setString(mPerCarBookingsLabel, "bookings_per_day");
        mLocalisation.setString(mKmsPerCarLabel, "kms_per_day");
        mLocalisation.setString(mEarningPerDayLabel, "earnings_per_day");
        mLocalisation.setString(mGetAccountStatementView, "get_account_statement_via_email");

        // The key is looked up first, with the string resource given as the fallback.
        mDatePickerWidget.setPrompt(mLocalisation.getString("check_details_for", R.string.check_details_for));
    }

    /**
     * Delivered on the main thread because the handler invalidates the menu and touches the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewGCMNotification(NewNotificationEvent event) {
        updateDashboardAndNavDrawerOnNewNoti();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The notification item uses a custom action view holding an icon and a count badge. Both
        // are looked up inside that view rather than through the menu.
        inflater.inflate(R.menu.menu_dashboard, menu);
        MenuItem menuItem = menu.findItem(R.id.action_notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // notification menu
        if (actionView != null) {
            final TextView notiCountTextview = actionView
                    .findViewById(R.id.actionbar_notifcation_textview);
            ImageView notiImageView = actionView
                    .findViewById(R.id.message_notification_icon);
            // Tapping the icon opens the "messages" drawer entry through the host activity's
            // navigation list, but only while the fragment is attached.
            notiImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAdded()) {
                        MainActivity activity = ((MainActivity) getActivity());
                        int position = activity.getPositionFromNavList("messages");
                        activity.performDrawerItemClick(position, true);
                    }
                }
            });
            // The unread count is read from the inbox database every time the menu is rebuilt. For
            // example, 3 shows the badge with "3", while 0 makes it INVISIBLE, so the badge keeps
            // its layout space.
            int unreadMsgCount = InboxDataBaseManager.getInstance().getTotalUnreadMessages();
            if (notiCountTextview != null) {
                if (unreadMsgCount > 0) {
                    notiCountTextview.setVisibility(View.VISIBLE);
                    notiCountTextview.setText(String.valueOf(unreadMsgCount));
                } else {
                    notiCountTextview.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Leaving the screen stops the spinner and zeroes the counter. Responses still in flight
        // then decrement from zero, and decrease clamps its returned value at zero.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mProgressVisibilityCounter.reset();
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void prepareView() {
        // Active and inactive counts get different font weights, loaded from the app's asset fonts
        // through OCUtils.
        Typeface robotoMedium = OCUtils.getFont(getActivity(), "fonts/Roboto-Medium.ttf");
        Typeface robotoLight = OCUtils.getFont(getActivity(), "fonts/Roboto-Light.ttf");

        mCarOnDutyCountText.setTypeface(robotoMedium, Typeface.NORMAL);
        mCarOffDutyCountText.setTypeface(robotoLight, Typeface.NORMAL);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // While online, the swipe refetches accounting, live counts and both performance
                // cards, but only while the layout reports it is refreshing. Offline, it posts a
                // decrement to stop the spinner and shows the no-connection snackbar.
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        invalidateAccountInfo(DatePickerWidget.getSelectedDate(DatePickerWidget.START_DATE), DatePickerWidget.getSelectedDate(DatePickerWidget.END_DATE));
                        fetchCarLiveSmall();
                        fetchPerformanceCardData();
                    }
                } else {
                    cancelSwipeRefresh();
                    showNoInternetConnectionSnackBar();
                }
            }
        });
        DLogger.i(TAG, "prepareView called");
        // The listener is cleared again in onDestroyView.
        mDatePickerWidget.setDateSelectionChangeListener(this);
    }

    /**
     * When offline, the count texts fall back to the placeholder and a snackbar is shown. When
     * shouldPreventNetworkCall says no, the method returns without touching the spinner or the
     * texts.
     */
    private void fetchCarLiveSmall() {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            clearCarLiveInfo();
            showNoInternetConnectionSnackBar();
            return;
        }

        if (NetworkContractImpl.getInstance().shouldPreventNetworkCall(getActivity())) {
            return;
        }

        // The increment is posted to the layout's queue before the request starts. The response's
        // decrement is posted to the same main-thread queue later, so it always runs after the
        // increment.
        showSwipeRefresh();

        AuthorisedOlaPapiService service =
                NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext());
        // The network type is recorded now. onNext adds the response time and then logs the event.
        mAnalyticsParamsCarActiveInactiveDisplayed.put("Network Type", NetworkUtils.getConnectivityType(getContext()));
        final long networkStart = System.currentTimeMillis();

        // A new beacon is created only if there is none or the old one has fired, so requests
        // started together share one.
        if (mEventBeacon == null || mEventBeacon.isFired()) {
            mEventBeacon = new EventBeacon();
        }
        Subscription s = service.getLiveCarsSmall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrackCarLiveSmallModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the counts are reset, the shared beacon shows its snackbar at
                        // most once, and the partly filled analytics params are dropped instead of
                        // being logged. The spinner decrement still runs.
                        clearCarLiveInfo();
                        if (mEventBeacon != null) {
                            mEventBeacon.fire();
                        }
                        mAnalyticsParamsCarActiveInactiveDisplayed.clear();
                        DLogger.i(TAG, "Could not fetch data!! Request failed with error: " + e);
                        NetworkContractImpl.getInstance().logError(e);
                        cancelSwipeRefresh();
                    }

                    @Override
                    public void onNext(TrackCarLiveSmallModel trackCarLiveSmallModel) {
                        DLogger.i(TAG, "Response Received");
                        // Elapsed milliseconds since the request was built. For example, a start
                        // at 1000 and a response at 1350 give "350".
                        mAnalyticsParamsCarActiveInactiveDisplayed.put("Network Response Time", String.valueOf(System.currentTimeMillis() - networkStart));
                        mLiveCarData = trackCarLiveSmallModel.getData();
                        if (null != mLiveCarData) {
                            // A null active or inactive value shows the placeholder instead of the
                            // text "null".
                            mCarOnDutyCountText.setText(null == mLiveCarData.getActive() ? emptyText : String.valueOf(mLiveCarData.getActive()));
                            mCarOffDutyCountText.setText(null == mLiveCarData.getInactive() ? emptyText : String.valueOf(mLiveCarData.getInactive()));
                        }

                        AnalyticsManager.getInstance().logEvent("Dashboard Active/Inactive", mAnalyticsParamsCarActiveInactiveDisplayed);
                        mAnalyticsParamsCarActiveInactiveDisplayed.clear();

                        cancelSwipeRefresh();
                    }
                });
        // The subscription is kept with the fragment's other requests in the inherited composite
        // subscription.
        mCompositeSubscription.add(s);
    }

    /**
     * Does nothing unless both count views are bound.
     */
    private void clearCarLiveInfo() {
        if (null == mCarOnDutyCountText || null == mCarOffDutyCountText) {
            return;
        }
        mCarOnDutyCountText.setText(emptyText);
        mCarOffDutyCountText.setText(emptyText);
    }

    private void showNoInternetConnectionSnackBar() {
        // Skipped when the fragment has no view. The snackbar is anchored on the swipe container
        // so it appears inside the dashboard.
        if (null != getView()) {
            Snackbar.make(getView().findViewById(R.id.swipeContainer),
                    getString(R.string.no_internet_connection_suggestion),
                    Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.parseColor("#efff21")).show();
        }
    }

    /**
     * Posted so it runs on the main thread after any earlier posted increment. The spinner stops
     * only when the decrement brings the count to zero: three requests give 3, two responses leave
     * 1 and the spinner stays, and the third brings it to 0 and hides it.
     */
    private void cancelSwipeRefresh() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressVisibilityCounter.decrease() == 0 && mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                DLogger.d(TAG, "progress counter --> " + mProgressVisibilityCounter.counter);
            }
        });
    }

    /**
     * Driver card first, then car card. Each checks the network and the prevention rule on its
     * own.
     */
    private void fetchPerformanceCardData() {
        fetchDriverPerformanceCardData();
        fetchCarPerformanceCardData();
    }

    /**
     * The prevention rule is checked before connectivity here. Offline, the card is left as it is
     * and no snackbar is shown by this method.
     */
    private void fetchCarPerformanceCardData() {
        if (NetworkContractImpl.getInstance().shouldPreventNetworkCall(getActivity())) {
            return;
        }
        if (NetworkUtils.isNetworkConnected(getContext())) {

            // The picker returns milliseconds and the endpoint takes seconds. Integer division
            // truncates, so 90,500 ms becomes 90 s.
            long startTime = DatePickerWidget.getSelectedDate(DatePickerWidget.START_DATE) / 1000;
            long endTime = DatePickerWidget.getSelectedDate(DatePickerWidget.END_DATE) / 1000;

            showSwipeRefresh();

            if (mEventBeacon == null || mEventBeacon.isFired()) {
                mEventBeacon = new EventBeacon();
            }

            Subscription s = NetworkFactory.getInstance()
                    .getAuthorisedOlaPapiService(getContext())
                    .getCarPerformanceCard(startTime, endTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CarPerformanceCard>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            DLogger.i(TAG, "Could not fetch data!! Request failed with error: " + e);
                            if (mEventBeacon != null) {
                                mEventBeacon.fire();
                            }
                            cancelSwipeRefresh();
                            // A failed request blanks every car-card field, unlike success, which
                            // only overwrites the fields when data is present.
                            clearCarPerformanceCard();
                            NetworkContractImpl.getInstance().logError(e);
                        }

                        @Override
                        public void onNext(CarPerformanceCard carPerformanceCard) {
                            DLogger.i(TAG, "car performance data: " + carPerformanceCard.data);
                            if (carPerformanceCard.data != null) {
                                // A null field shows an empty string, and data == null leaves the
                                // previous values in place.
                                mTvCarsDriven.setText(carPerformanceCard.data.carsDriven == null ? "" : carPerformanceCard.data.carsDriven);
                                mTvBookingsPerCar.setText(carPerformanceCard.data.bookingsPerCar == null ? "" : carPerformanceCard.data.bookingsPerCar);
                                mTvKmsPerCar.setText(carPerformanceCard.data.kmsPerCar == null ? "" : carPerformanceCard.data.kmsPerCar);
                                // Earnings get the country currency string and a space in front,
                                // for example the currency followed by " 1200".
                                mTvEarningsPerCar.setText(carPerformanceCard.data.earningsPerCar == null ? "" : CountryHelper.getCountryCurrency() + " " + carPerformanceCard.data.earningsPerCar);
                                mTvLowCurrentBalCars.setText(carPerformanceCard.data.lowCurrentBalanceCars == null ? "" : carPerformanceCard.data.lowCurrentBalanceCars);
                            }
                            cancelSwipeRefresh();
                        }
                    });
            mCompositeSubscription.add(s);
        }
    }

    /**
     * Mirrors fetchCarPerformanceCardData for the driver card, with the same checks, second
     * conversion and spinner handling.
     */
    private void fetchDriverPerformanceCardData() {
        if (NetworkContractImpl.getInstance().shouldPreventNetworkCall(getActivity())) {
            return;
        }
        if (NetworkUtils.isNetworkConnected(getContext())) {

            long startTime = DatePickerWidget.getSelectedDate(DatePickerWidget.START_DATE) / 1000;
            long endTime = DatePickerWidget.getSelectedDate(DatePickerWidget.END_DATE) / 1000;

            showSwipeRefresh();

            if (mEventBeacon == null || mEventBeacon.isFired()) {
                mEventBeacon = new EventBeacon();
            }

            Subscription s = NetworkFactory.getInstance()
                    .getAuthorisedOlaPapiService(getContext())
                    .getDriverPerformanceCard(startTime, endTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DriverPerformanceCard>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            DLogger.i(TAG, "Could not fetch data!! Request failed with error: " + e);
                            if (mEventBeacon != null) {
                                mEventBeacon.fire();
                            }
                            cancelSwipeRefresh();
                            clearDriverPerformanceCard();
                            NetworkContractImpl.getInstance().logError(e);
                        }

                        @Override
                        public void onNext(DriverPerformanceCard driverPerformanceCard) {
                            DLogger.i(TAG, "driver performance data: " + driverPerformanceCard.data);
                            if (driverPerformanceCard.data != null) {
                                mTvDriversLoggedIn.setText(driverPerformanceCard.data.numDriversLoggedIn == null ? "" : driverPerformanceCard.data.numDriversLoggedIn);
                                mTvBookingsPerDriver.setText(driverPerformanceCard.data.bookingsPerDriver == null ? "" : driverPerformanceCard.data.bookingsPerDriver);
                                // The score is shown as "current/max" only when both parts are
                                // present. For example, 4.5 and 5 show "4.5/5", and if either is
                                // missing the text is empty.
                                mTvAvgOlaScore.setText(driverPerformanceCard.data.currentAvgOlaScore != null && driverPerformanceCard.data.maxOlaScore != null
                                        ? (driverPerformanceCard.data.currentAvgOlaScore + "/" + driverPerformanceCard.data.maxOlaScore) : "");
                                mTvLoginHrsPerDriver.setText(driverPerformanceCard.data.loginHoursPerDriver == null ? "" : driverPerformanceCard.data.loginHoursPerDriver);
                                mTvCancellationsPerDriver.setText(driverPerformanceCard.data.cancellationsPerDriver == null ? "" : driverPerformanceCard.data.cancellationsPerDriver);
                                mTvDriversUnderWarning.setText(driverPerformanceCard.data.driversUnderWarning == null ? "" : driverPerformanceCard.data.driversUnderWarning);
                            }
                            cancelSwipeRefresh();
                        }
                    });
            mCompositeSubscription.add(s);
        }
    }

    /**
     * Blanks all six driver fields, but only when every one of them is bound.
     */
    private void clearDriverPerformanceCard() {
        if (mTvDriversLoggedIn == null || mTvBookingsPerDriver == null || mTvAvgOlaScore == null ||
                mTvLoginHrsPerDriver == null || mTvCancellationsPerDriver == null || mTvDriversUnderWarning == null) {
            return;
        }
        mTvDriversLoggedIn.setText("");
        mTvBookingsPerDriver.setText("");
        mTvAvgOlaScore.setText("");
        mTvLoginHrsPerDriver.setText("");
        mTvCancellationsPerDriver.setText("");
        mTvDriversUnderWarning.setText("");
    }

    /**
     * Blanks all five car fields, but only when every one of them is bound.
     */
    private void clearCarPerformanceCard() {
        if (mTvCarsDriven == null || mTvBookingsPerCar == null || mTvKmsPerCar == null ||
                mTvEarningsPerCar == null || mTvLowCurrentBalCars == null) {
            return;
        }
        mTvCarsDriven.setText("");
        mTvBookingsPerCar.setText("");
        mTvKmsPerCar.setText("");
        mTvEarningsPerCar.setText("");
        mTvLowCurrentBalCars.setText("");
    }


    private void invalidateAccountInfo(long from, long to) {
        // The custom-range flag is captured before the request, so its analytics go to the custom
        // map and the "Date Selector " event.
        isMeasuringCustomAnalytics = mDatePickerWidget.isCustomSelected();
        fetchDynamicAccountInfo(from, to);
    }

    /**
     * Fills one inflated accounting row: icon, name, amount and an optional web link. isError is
     * true when the item comes from the saved skeleton instead of a live response.
     */
    private void updateDynamicViewsWithValues(View rootView, final DynamicAccountInfoModel.AccountData.AccountInfoDynamicItem accountInfoDynamicItem, boolean isError) {
        ImageView iconImageView = rootView.findViewById(R.id.iv_parent_icon);
        String imageUrl;
        if (!TextUtils.isEmpty(accountInfoDynamicItem.iconUrl)) {
            // The icon URL is a template, and each "{{dp}}" is replaced with the value from
            // ImageUtils.getScreenDensity.
            imageUrl = accountInfoDynamicItem.iconUrl.replace("{{dp}}", ImageUtils.getScreenDensity());
        } else {
            imageUrl = "";
        }

        // While the image loads, and if it fails, Glide shows the default earnings icon.
        // DiskCacheStrategy.ALL caches both the source and the resized image.
        Glide
                .with(getActivity())
                .load(imageUrl)
                .crossFade()
                .thumbnail(0.5f)
                .centerCrop()
                .placeholder(R.drawable.ic_nav_earnings_normal)
                .error(R.drawable.ic_nav_earnings_normal)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconImageView);

        TextView displayNameTextView = rootView.findViewById(R.id.tv_display_name);
        TextView amountTextView = rootView.findViewById(R.id.tv_amount);
        ImageView weblinkImageView = rootView.findViewById(R.id.iv_weblink);

        displayNameTextView.setText(accountInfoDynamicItem.displayName);

        // isCurrency is a nullable Boolean, so null is treated as false.
        boolean showCurrencySymbol = accountInfoDynamicItem.isCurrency != null && accountInfoDynamicItem.isCurrency;
        String amount = emptyText;

        /* On error (cached skeleton) we show default(i.e empty) values */
        if (!isError) {
            if (accountInfoDynamicItem.amount != null) {
                amount = accountInfoDynamicItem.amount;
            }
            if (showCurrencySymbol) {
                amount = CountryHelper.getCountryCurrency() + " " + amount;
            }
        } else {
            amount = emptyText;
        }

        amountTextView.setText(amount);
        // Only items with a web link show the link icon and become clickable. The row then opens
        // the web view at the "earnings" base URL with the item's path appended.
        if (accountInfoDynamicItem.weblink != null && accountInfoDynamicItem.weblink.url != null) {
            weblinkImageView.setVisibility(View.VISIBLE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance().logEvent("Accounting Dashboard item - " + accountInfoDynamicItem.displayName);
                    String baseUrl = OCApplication.getWebViewUrl("earnings") + accountInfoDynamicItem.weblink.url;
                    Intent intent = new Intent(getActivity(), OperatorAppWebViewActivity.class);
                    intent.putExtra("extra_base_url", baseUrl);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Renders a full accounting response into the two sections. It expects accountInfoModel.data
     * to be non-null.
     */
    private void createViewsDynamically(DynamicAccountInfoModel accountInfoModel, boolean isError) {
        if (!isError) {
            // Only real responses are saved, so rendering the skeleton never overwrites it with
            // itself.
            mPartnerSharedPreference.saveAccountingDashboardSkeleton(accountInfoModel);
        }

        List<DynamicAccountInfoModel.AccountData.AccountInfoDynamicItem> dateIndependentData = accountInfoModel.data.dateIndependent;
        List<DynamicAccountInfoModel.AccountData.AccountInfoDynamicItem> dateDependentData = accountInfoModel.data.dateDependent;


        // A null or empty list hides the whole section. Otherwise the section is shown and its
        // rows are rebuilt.
        if (dateIndependentData == null || dateIndependentData.isEmpty()) {
            dateIndependentCardView.setVisibility(View.GONE);
        } else {
            dateIndependentCardView.setVisibility(View.VISIBLE);
            createDynamicSubViews(dateIndependentData, dateIndependentView, isError);
        }

        if (dateDependentData == null || dateDependentData.isEmpty()) {
            dateDependentView.setVisibility(View.GONE);
        } else {
            dateDependentView.setVisibility(View.VISIBLE);
            createDynamicSubViews(dateDependentData, dateDependentView, isError);
        }

    }


    /**
     * Replays the last good response with isError set, so names and icons stay and every amount
     * shows the placeholder. With nothing saved, both sections are hidden.
     */
    private void clearAccountInfo() {
        DynamicAccountInfoModel savedDynamicAccountInfoModel = mPartnerSharedPreference.getAccountingDashboardSkeleton();
        if (savedDynamicAccountInfoModel != null) {
            createViewsDynamically(savedDynamicAccountInfoModel, true);
        } else {
            dateIndependentCardView.setVisibility(View.GONE);
            dateDependentView.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds one section as a flat list of views inside the parent. For example, items A, B
     * (children B1 and B2) and C produce A, separator, B, B1, B2, separator, C, which is seven
     * views. An empty or null list returns before clearing, leaving the old rows.
     */
    private void createDynamicSubViews(List<DynamicAccountInfoModel.AccountData.AccountInfoDynamicItem> accountInfoDynamicItemList, ViewGroup parent, boolean isError) {
        if (parent == null || accountInfoDynamicItemList == null || accountInfoDynamicItemList.isEmpty()) {
            return;
        }
        // Clearing first means each refresh replaces the rows instead of appending to them.
        parent.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < accountInfoDynamicItemList.size(); i++) {
            final DynamicAccountInfoModel.AccountData.AccountInfoDynamicItem accountInfoDynamicItem = accountInfoDynamicItemList.get(i);
            View subView = layoutInflater.inflate(R.layout.layout_dashboard_accounting_parent_item, parent, false);
            updateDynamicViewsWithValues(subView, accountInfoDynamicItem, isError);
            // A parent row swaps its bottom padding for top padding, and its children follow it
            // directly in the same container.
            boolean isParent = accountInfoDynamicItem.children != null && !accountInfoDynamicItem.children.isEmpty();
            if (isParent) {
                subView.findViewById(R.id.view_padding_bottom).setVisibility(View.GONE);
                subView.findViewById(R.id.view_padding_top).setVisibility(View.VISIBLE);
            }
            parent.addView(subView);

            if (isParent) {
                for (DynamicAccountInfoModel.AccountData.AccountInfoDynamicItem accountInfoChildItem : accountInfoDynamicItem.children) {
                    View subViewChild = layoutInflater.inflate(R.layout.layout_dashboard_accounting_child_item, parent, false);
                    updateDynamicViewsWithValues(subViewChild, accountInfoChildItem, isError);
                    parent.addView(subViewChild);
                }
            }
            // Separators go only between top-level items, never after the last one or between
            // children.
            if (i != accountInfoDynamicItemList.size() - 1) {
                View separator = layoutInflater.inflate(R.layout.layout_dashboard_accounting_item_separator, parent, false);
                parent.addView(separator);
            }
        }
    }

    /**
     * Fetches the accounting data for [from, to] in milliseconds. When detached it does nothing.
     * Offline, it shows the saved skeleton and a snackbar without touching the spinner counter.
     */
    private void fetchDynamicAccountInfo(final long from, final long to) {
        if (!isAdded()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            clearAccountInfo();
            showNoInternetConnectionSnackBar();
            return;
        }

        showSwipeRefresh();

        // The day count and network type go into the map that matches the custom-range flag
        // captured in invalidateAccountInfo.
        if (isMeasuringCustomAnalytics) {
            mAnalyticsParamsCustomEarningsMeasured.put("Number of days", DateUtils.getDaysBetween(from, to) + "");
            mAnalyticsParamsCustomEarningsMeasured.put("Network Type", NetworkUtils.getConnectivityType(OCApplication.getAppContext()));
        } else {
            mAnalyticsParamsEarningsMeasured.put("Number of days", DateUtils.getDaysBetween(from, to) + "");
            mAnalyticsParamsEarningsMeasured.put("Network Type", NetworkUtils.getConnectivityType(OCApplication.getAppContext()));
        }

        final long networkStart = System.currentTimeMillis();
        if (mEventBeacon == null || mEventBeacon.isFired()) {
            mEventBeacon = new EventBeacon();
        }

        // TimeUnit conversion truncates milliseconds to whole seconds, as the performance requests
        // do.
        Subscription s = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getActivity())
                .getAccountDynamicDashboardInfo(TimeUnit.MILLISECONDS.toSeconds(from), TimeUnit.MILLISECONDS.toSeconds(to))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DynamicAccountInfoModel>() {
                    @Override
                    public void call(DynamicAccountInfoModel accountInfoModel) {
                        mAnalyticsParamsEarningsMeasured.put("Network Response Time", String.valueOf(System.currentTimeMillis() - networkStart));
                        // An invalid response is treated like a failure for display and falls back
                        // to the skeleton, but the analytics below are still logged.
                        if (accountInfoModel.isValid()) {
                            createViewsDynamically(accountInfoModel, false);
                        } else {
                            clearAccountInfo();
                        }
                        // Logging resets the custom flag, so later non-custom refreshes report
                        // under the summary event.
                        if (isMeasuringCustomAnalytics) {
                            mAnalyticsParamsCustomEarningsMeasured.put("Number of days", DateUtils.getDaysBetween(from, to) + "");
                            AnalyticsManager.getInstance().logEvent("Date Selector ", mAnalyticsParamsCustomEarningsMeasured);
                            mAnalyticsParamsCustomEarningsMeasured.clear();
                            isMeasuringCustomAnalytics = false;
                        } else {
                            mAnalyticsParamsEarningsMeasured.put("Number of days", DateUtils.getDaysBetween(from, to) + "");
                            AnalyticsManager.getInstance().logEvent("Dashboard Earnings - Summary ", mAnalyticsParamsEarningsMeasured);
                            mAnalyticsParamsEarningsMeasured.clear();
                        }
                        // The load time is measured from the inherited mFragmentStartTime and
                        // logged only once.
                        if (isMeasuringDashboardScreenLoadTime) {
                            mAnalyticsParamsDashboardLoaded.put("Screen Load Time", String.valueOf(System.currentTimeMillis() - mFragmentStartTime));
                            AnalyticsManager.getInstance().logEvent("Dashboard Load", mAnalyticsParamsDashboardLoaded);
                            mAnalyticsParamsDashboardLoaded.clear();
                            isMeasuringDashboardScreenLoadTime = false;
                        }
                        cancelSwipeRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure shows the skeleton, fires the shared beacon, drops the pending
                        // analytics params and ends the load measurement without logging it.
                        clearAccountInfo();
                        if (mEventBeacon != null) {
                            mEventBeacon.fire();
                        }
                        if (isMeasuringCustomAnalytics) {
                            mAnalyticsParamsCustomEarningsMeasured.clear();
                        } else {
                            mAnalyticsParamsEarningsMeasured.clear();
                        }
                        if (isMeasuringDashboardScreenLoadTime) {
                            mAnalyticsParamsDashboardLoaded.clear();
                            isMeasuringDashboardScreenLoadTime = false;
                        }
                        cancelSwipeRefresh();
                        NetworkContractImpl.getInstance().logError(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        DLogger.i("ES: ", "getOperatorEmailPreference call onComplete");
                    }
                });

        mCompositeSubscription.add(s);
    }

    /**
     * Posted so the increment runs on the main thread in queue order with the matching decrement
     * posted by cancelSwipeRefresh.
     */
    private void showSwipeRefresh() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mProgressVisibilityCounter.increase();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                DLogger.d(TAG, "progress counter --> " + mProgressVisibilityCounter.counter);
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        // Ignored when detached, because every branch needs the activity.
        if (!isAdded()) {
            return;
        }
        // Active and inactive both open the "track" web page with a different filter and tag the
        // drawer item as "track".
        if (v.getId() == R.id.ll_active) {
            Intent intent = new Intent(getActivity(), OperatorAppWebViewActivity.class);
            intent.putExtra("extra_base_url", OCApplication.getWebViewUrl("track", "active"));
            intent.putExtra("extra_drawer_item_code", "track");
            AnalyticsManager.getInstance().logEvent("Active cars clicked");
            startActivity(intent);
        } else if (v.getId() == R.id.ll_inactive) {
            Intent intent = new Intent(getActivity(), OperatorAppWebViewActivity.class);
            intent.putExtra("extra_base_url", OCApplication.getWebViewUrl("track", "inactive"));
            intent.putExtra("extra_drawer_item_code", "track");
            AnalyticsManager.getInstance().logEvent("Inactive cars clicked");
            startActivity(intent);
        } else if (v.getId() == R.id.rl_driver_performance) {
            HashMap<String, String> eventInfo = new HashMap<>();
            eventInfo.put("Driver Performance Event Type", "Click on Driver Performance");
            AnalyticsManager.getInstance().logEvent("Driver Performance", eventInfo);
            Intent intent = new Intent(getActivity(), PerformanceActivity.class);
            intent.putExtra("tab_to_open", PerformanceBaseFragment.PERFORMANCE_TAB_DRIVER_FRAGMENT);
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.rl_car_performance) {
            HashMap<String, String> eventInfo = new HashMap<>();
            eventInfo.put("Car performance event type", "Clicked on Car Performance");
            AnalyticsManager.getInstance().logEvent("Car performance", eventInfo);
            Intent intent = new Intent(getActivity(), PerformanceActivity.class);
            intent.putExtra("tab_to_open", PerformanceBaseFragment.PERFORMANCE_TAB_CAR_FRAGMENT);
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.ll_get_account_statmt) {
            AnalyticsManager.getInstance().logEvent("Get Account Statement");
            // Started through the activity, so the result is delivered to the activity rather than
            // to this fragment.
            getActivity().startActivityForResult(new Intent(getActivity(), AccountStatementMenuActivity.class), 3);
        }

    }

    @Override
    public String getSurveyTag() {
        return "";
    }

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    protected String getScreenName() {
        return "Dashboard";
    }

    @Override
    protected String getScreenId() {
        return "Dashboard";
    }

    @Override
    public boolean shouldCheckForSurvey() {
        return true;
    }

    @Override
    public boolean isSurveyToBeLaunchedByDefault() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Undoes the widget's event-bus registration and the listener set in prepareView before
        // the views go away.
        mDatePickerWidget.registerEventBus(false);
        mDatePickerWidget.clearDateSelectionChangeListener();
        super.onDestroyView();
    }

    /**
     * Only cached date changes trigger a refetch; this callback does nothing.
     */
    @Override
    public void onDateSelectionChangeForNonCachedEvent(long from, long to) {
    }

    @Override
    public void onDateSelectionChangeForCachedEvent(long from, long to) {
        // A date change refreshes accounting and both performance cards. Live car counts do not
        // depend on the dates, so they are left alone.
        invalidateAccountInfo(from, to);
        fetchPerformanceCardData();
    }

    /**
     * A plain counter used only on the main thread, through posted runnables and onPause.
     */
    private class ProgressVisibilityCounter {
        public int counter = 0;

        public int increase() {
            return ++counter;
        }

        /**
         * Only the returned value is clamped. For example, from 0 the field becomes -1 while 0 is
         * returned, which still lets the caller stop the spinner.
         */
        public int decrease() {
            --counter;
            return counter < 0 ? 0 : counter;
        }

        public void reset() {
            counter = 0;
        }
    }

    /**
     * A one-shot error notice shared by the requests of one batch.
     */
    private class EventBeacon {
        private boolean isFired;

        /**
         * The first fire with an attached activity shows the error snackbar, if a view exists, and
         * marks the beacon fired. Later calls, or calls while detached, only log, and a detached
         * call leaves the beacon unfired.
         */
        public void fire() {
            if (getActivity() != null && !isFired) {
                isFired = true;
                if (getView() != null) {
                    Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swipeContainer),
                            mLocalisation.getString("error_occurred_while_fetching_data", R.string.error_occurred_while_fetching_data),
                            Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                DLogger.d(TAG, "Beacon already fired.");
            }
        }

        public boolean isFired() {
            return isFired;
        }
    }
}
