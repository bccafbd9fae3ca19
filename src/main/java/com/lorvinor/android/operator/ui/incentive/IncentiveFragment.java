/*
 * Loads the cars eligible for incentives from the network and shows them, or an empty or error
 * state, with swipe-to-refresh. load runs the request on an io thread and handles the result on
 * the main thread, filling the adapter and toggling the empty layout. The error and complete
 * callbacks stop the refresh spinner, and the subscription goes into the base fragment's composite
 * subscription. Tapping an eligible car opens a web view whose address is built from a configured
 * template, while any other car shows a snackbar. Each resume logs a screen visit to analytics.
 */
package com.lorvinor.android.operator.ui.incentive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.incentive.IncentiveModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IncentiveFragment extends BaseFragment implements RecyclerViewItemClickListener{

    private static final String TAG = DLogger.makeLogTag("IncentiveFragment");

    View mRootView;
    View mLayoutView;
    RecyclerView mIncentiveCarRV;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView mErrorMsgTextView;
    IncentiveCarAdapter mAdapter;
    View mEmptyLayout;
    View mViewDivider;
    /**
     * Reused for each visit event and cleared after logging, so no keys carry over to the next
     * event.
     */
    private Map<String, String> mAnalyticsMap = new HashMap<>();

    public static IncentiveFragment newInstance() {
        return new IncentiveFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsMap.put("visited", "true");
        AnalyticsManager.getInstance().logEvent("Incentive Screen Call", mAnalyticsMap);
        DLogger.i(TAG, "Analytics Map: " + mAnalyticsMap.toString());
        mAnalyticsMap.clear();
    }

    public IncentiveFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_incentive, container, false);
        mIncentiveCarRV = mRootView.findViewById(R.id.rv_car_incentive);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.srl_incentives_swipe_container);
        mViewDivider = mRootView.findViewById(R.id.view_divider);

        // init view
        mEmptyLayout = mRootView.findViewById(R.id.ll_incentive_error_empty);
        mErrorMsgTextView = mRootView.findViewById(R.id.tv_incentive_error_msg);
        mLayoutView = mRootView.findViewById(R.id.fl_incentive);
        // The adapter calls back into this fragment when a row is tapped.
        mAdapter = new IncentiveCarAdapter(this);
        mIncentiveCarRV.setAdapter(mAdapter);
        mIncentiveCarRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mErrorMsgTextView = mRootView.findViewById(R.id.tv_incentive_error_msg);
        mViewDivider = mRootView.findViewById(R.id.view_divider);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only while the spinner is showing, which the layout turns on when the
                // user pulls.
                if(mSwipeRefreshLayout.isRefreshing()) {
                    load();
                }
            }
        });
        // The first request starts as soon as the view is built.
        load();
        return mRootView;
    }

    protected void load(){

        // checkNetwork comes from BaseFragment; when it returns false, no request is made.
        if(checkNetwork()) {
            showHideSwipeRefresh(true);
        Subscription subscription = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext()).
                getIncentiveCars("INCENTIVES").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<IncentiveModel>() {
                            @Override
                            public void call(final IncentiveModel incentiveModel) {
                                // A null result leaves the views unchanged; the complete callback
                                // still stops the spinner.
                                if (null == incentiveModel) {
                                    return;
                                }
                                mAdapter.setData(incentiveModel);
                                // Passing true lets the empty layout show the no-incentives
                                // message when the model has no eligible cars.
                                setEmptyLayoutView(mAdapter.getItemCount(), true);

                            }
                        },
                        mNetworkError,
                        mOnComplete
                );
        // Kept in the base fragment's composite subscription alongside its other requests.
        mCompositeSubscription.add(subscription);
        }else{
                // When offline, the spinner stops and the empty layout appears with its text
                // unchanged, and a long snackbar shows the warning.
                showHideSwipeRefresh(false);
                setEmptyLayoutView(0, false);
                Snackbar.make(mLayoutView, mLocalisation.getString("no_internet_connection_warning", R.string.no_internet_connection_warning),
                        Snackbar.LENGTH_LONG).show();
            }

    }

    @Override
    public void onDestroyView() {

        // Stops the spinner and its animation before the view goes away; the null check covers a
        // view that was never created.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
        super.onDestroyView();
    }



    @Override
    public void onRVItemClick(View view, int position, Object object) {
        // The snackbar is anchored to the same frame that the no-network snackbar uses.
        View mLay  = mRootView.findViewById(R.id.fl_incentive);
        FleetCar car = (FleetCar)object;
        if(car.isEligibleForIncentive) {
            HashMap<String, String> analyticsMap = new HashMap<String, String>();
            analyticsMap.put("Incentive event type", "Clicked on car card");
            AnalyticsManager.getInstance().logEvent("Incentive", analyticsMap);
            PartnerSharedPreference preference = PartnerSharedPreference.getInstance(getActivity());
            // The current locale from preferences goes through Localisation's accounting mapping
            // before it fills the locale placeholder.
            String locale = Localisation.getInstance().getLocaleMappingForAccounting(preference.getCurrentLocale());
            Intent intent = new Intent(getActivity(), OperatorAppWebViewActivity.class);
            // Each placeholder in the configured incentive URL is replaced with the car's field,
            // or with an empty string when the field is null. Example: a template ending
            // ?car={{licenseNumber}} with license AB12 gives ?car=AB12.
            intent.putExtra("extra_base_url",
                    OCApplication.getWebViewUrl("incentive", "scheme").replace("{{licenseNumber}}", car.licenseNumber != null ? car.licenseNumber : "")
                            .replace("{{carCategory}}", car.type != null ? car.type : "")
                            .replace("{{carModel}}", car.model != null ? car.model : "")
                            .replace("{{locale}}", locale));
            startActivity(intent);
        }
        else{
            Snackbar.make(mLay, mLocalisation.getString("incentive_not_enabled", R.string.incentive_not_enabled), Snackbar.LENGTH_LONG).show();
        }
    }



    private void showHideSwipeRefresh(final boolean toBeShown) {
        // Posted to the layout's queue, so the change runs on the UI thread after pending view
        // work, including when load is called from onCreateView.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(toBeShown);
            }
        });
    }

    /**
     * SetEmptyLayoutView
     *
     * @param itemCount number of cars shown
     */
    private void setEmptyLayoutView(int itemCount, boolean isClick) {
        // Does nothing until onCreateView has found the empty layout.
        if (mEmptyLayout != null) {
            // Example: a count of 0 hides the list and divider and shows the empty layout, and
            // isClick true also sets the no-incentives text; a count of 1 or more reverses this.
            if (itemCount < 1) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mIncentiveCarRV.setVisibility(View.GONE);
                mViewDivider.setVisibility(View.GONE);
                if (isClick) {
                    mErrorMsgTextView.setText(mLocalisation.getString("incentive_empty_message", R.string.incentive_empty_message));
                }
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                mIncentiveCarRV.setVisibility(View.VISIBLE);
                mViewDivider.setVisibility(View.VISIBLE);
            }
        }

    }



    /**
     * OnError
     */
    protected Action1<Throwable> mNetworkError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // A failed request shows the empty layout with its text unchanged, stops the spinner
            // and hands the error to NetworkContractImpl's logError.
            setEmptyLayoutView(0, false);
            showHideSwipeRefresh(false);
            final NetworkContractImpl impl = NetworkContractImpl.getInstance();
            impl.logError(throwable);
        }
    };
    /**
     * OnComplete
     */
    protected Action0 mOnComplete = new Action0() {
        @Override
        public void call() {
            // Stops the spinner once the stream has ended.
            showHideSwipeRefresh(false);
        }
    };

    @Override
    protected String getScreenId() {
        return "Incentive";
    }

    @Override
    protected String getScreenName() {
            return "Incentive";
    }
}
