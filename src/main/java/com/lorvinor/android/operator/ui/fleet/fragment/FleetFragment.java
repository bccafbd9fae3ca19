/*
 * Shows a fleet screen with a drivers tab and a cars tab, fetches fleet details from the network
 * and hands each list to its tab fragment. onCreate reads the launch arguments and creates both
 * child fragments. onViewCreated wires the add button and starts the first load. Each successful
 * load stores the response in mFleetData, which the search menu item and the add button later pass
 * on. The add button stays hidden until a response arrives and the addFleet feature is on, and a
 * successful return from the add screen triggers a reload.
 */
package com.lorvinor.android.operator.ui.fleet.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.model.fleet.FleetModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.fleet.FleetAddActivity;
import com.lorvinor.android.operator.ui.main.fragment.TabbedFragment;
import com.lorvinor.android.operator.ui.search.FleetSearchActivity;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FleetFragment extends TabbedFragment {

    /**
     * Static, so it is shared by every instance, and filled in onCreate; getFragmentCount and
     * getTabTitle read it, so they rely on onCreate having run. Index 0 holds the drivers title
     * and index 1 the cars title, matching the tab constants.
     */
    private static String[] TAB_TITLES_RES_ID;

    /**
     * Matched against the add screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_FLEET_ITEM = 100;

    /**
     * Tab positions, also accepted as the tab_to_open argument and used as the cases in
     * getFragmentAt.
     */
    public static final int FLEET_TAB_DRIVER_FRAGMENT = 0;
    public static final int FLEET_TAB_CAR_FRAGMENT = 1;
    private FleetTabDriversFragment mDriversFragment;
    private FleetTabCarsFragment mCarsFragment;
    private FloatingActionButton mFloatingAddButton;
    private int mDefaultTab = FLEET_TAB_DRIVER_FRAGMENT;
    /**
     * Last successful fleet response; it stays null until the first load succeeds, and search and
     * add do nothing while it is null.
     */
    private FleetModel mFleetData;

    private boolean mIsAddEnabled;
    /**
     * Set from the fleet_addition_success argument and returned by shouldCheckForSurvey.
     */
    private boolean isFleetProcessCompletionFlow = false;

    public static FleetFragment newInstance() {
        return new FleetFragment();
    }

    @Override
    public int getFragmentCount() {
        return TAB_TITLES_RES_ID.length;
    }

    @Override
    public CharSequence getTabTitle(int position) {
        return TAB_TITLES_RES_ID[position];
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the search item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fleet_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            launchSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void launchSearch() {
        // Without a loaded response the tap does nothing; otherwise the whole FleetModel goes to
        // the search screen as an extra.
        if (mFleetData != null) {
            Intent intent = new Intent(getActivity(), FleetSearchActivity.class);
            intent.putExtra("intent_extra_fleet_data", mFleetData);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; a missing bundle keeps the drivers tab and
        // turns off the survey check.
        Bundle args = getArguments();
        if (args != null) {
            mDefaultTab = args.getInt("tab_to_open", FLEET_TAB_DRIVER_FRAGMENT);
            isFleetProcessCompletionFlow = args.getBoolean("fleet_addition_success", false);
        }
        super.onCreate(savedInstanceState);
        // Rebuilt on each onCreate, so the strings of the most recently created instance are the
        // ones every instance shares.
        TAB_TITLES_RES_ID = new String[] {mLocalisation.getString("all_drivers", R.string.all_drivers),
        mLocalisation.getString("all_cars", R.string.all_cars)};

        // Both tabs are created up front so load can hand them data even before their views exist.
        mCarsFragment = FleetTabCarsFragment.newInstance();
        mDriversFragment = FleetTabDriversFragment.newInstance();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mFloatingAddButton = v.findViewById(R.id.fab_add);
        // Hidden until a load shows that adding fleet items is enabled.
        mFloatingAddButton.setVisibility(View.GONE);
        mFloatingAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> param = new HashMap<>();
                param.put("Fleet Add Event", "Clicked On Add Fleet");
                AnalyticsManager.getInstance().
                        logEvent("Fleet Add", param);

                // Adding requires the PAN flag stored in preferences; idCardKey names the identity
                // document shown in the dialog.
                PartnerSharedPreference partnerSharedPreference = PartnerSharedPreference.getInstance(getContext());
                boolean isPanValid = partnerSharedPreference.getIsPanValid();
                String idCardKey = partnerSharedPreference.getIdentityCardKey();
                if (!isPanValid) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("Fleet Add Event", "PAN unavailable");
                    AnalyticsManager.getInstance().
                            logEvent("Fleet Add", paramMap);
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(v.getContext(), R.style.CustomAlertDialogTheme));
                    // The identity-card name, looked up by idCardKey with "PAN Number" passed as
                    // its default, is formatted into the update message.
                    alertBuilder.setMessage(String.format(
                            mLocalisation.getString("update_id_display_msg", R.string.update_id_display_msg),
                            mLocalisation.getString(idCardKey, "PAN Number")));
                    alertBuilder.setCancelable(true);
                    alertBuilder.setPositiveButton(mLocalisation.getString("action_ok", R.string.action_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                    AnalyticsManager.getInstance().logEvent("Add Fleet - PAN invalid");
                } else {
                    // Without fleet data there are no URLs to pass, so nothing happens; the result
                    // comes back to onActivityResult.
                    if (mFleetData != null) {
                        Intent intent = new Intent(getActivity(), FleetAddActivity.class);
                        intent.putExtra("suvidha_add_driver-intent", mFleetData.data.suvidhaAddDriverUrl);
                        intent.putExtra("suvidha_add_car-intent", mFleetData.data.suvidhaAddCarUrl);
                        startActivityForResult(intent, REQUEST_CODE_ADD_FLEET_ITEM);
                        AnalyticsManager.getInstance().logEvent("Add Fleet - PAN valid");
                    }
                }
            }
        });
        // The first fetch starts only after the add button is found, because the response callback
        // changes its visibility.
        load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_ADD_FLEET_ITEM && resultCode == Activity.RESULT_OK) {

            // Reloads only while neither tab fragment is being removed, since load pushes new
            // lists into each of them.
            if (mDriversFragment != null && !mDriversFragment.isRemoving()) {
                if (mCarsFragment != null && !mCarsFragment.isRemoving()) {
                    load();
                }
            }
        }
    }

    protected void load() {
        // Nothing is fetched when checkNetwork fails.
        if (checkNetwork()) {
            tryHideError();
            tryShowProgress();

            AuthorisedOlaPapiService olaPapiService =
                    NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext());

            // Taken before subscribing so the reported response time covers the whole request.
            final long networkStart = System.currentTimeMillis();
            // The request runs on the IO scheduler and the callback on the main thread, where it
            // touches views; errors go to mNetworkError and completion to mOnComplete.
            Subscription subscription = olaPapiService.getFleetDetailsV2(null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FleetModel>() {
                        @Override
                        public void call(FleetModel fleetModel) {
                            // A null response sets the Screen Load Time key, so the next
                            // successful load drops that metric instead of reporting it.
                            if (fleetModel == null) {
                                mAnalyticsParams.put("Screen Load Time", null);
                                return;
                            }

                            mAnalyticsParams.put("Network Response Time", String.valueOf(System.currentTimeMillis() - networkStart));
                            mFleetData = fleetModel;
                            mDriversFragment.load(mFleetData.data.fleetDrivers, mFleetData.data.suvidhaDriverApplicationStatusUrl);
                            mCarsFragment.load(mFleetData.data.fleetCars, mFleetData.data.suvidhaCarApplicationStatusUrl);

                            // The feature flag is checked on every response, so the button follows
                            // the latest setting.
                            mIsAddEnabled = isFleetAdditionEnabledForOperator();
                            mFloatingAddButton.setVisibility(mIsAddEnabled ? View.VISIBLE : View.GONE);
                            // A present key means this load followed an error retry or a null
                            // response, so the key is removed and no load time is sent. Otherwise
                            // it is measured from mFragmentStartTime, for example a start at 1000
                            // ms and a response at 3500 ms reports 2500.
                            if (mAnalyticsParams.containsKey("Screen Load Time")) {
                                mAnalyticsParams.remove("Screen Load Time");
                            } else {
                                mAnalyticsParams.put("Screen Load Time", String.valueOf(System.currentTimeMillis() - mFragmentStartTime));
                            }
                            AnalyticsManager.getInstance().logEvent("Fleet", mAnalyticsParams);
                        }
                    }, mNetworkError, mOnComplete);

            // Kept in the inherited composite subscription along with the fragment's other
            // requests.
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * Asks the shared network contract whether the addFleet feature is enabled.
     */
    private boolean isFleetAdditionEnabledForOperator() {
        NetworkContractImpl networkContract = NetworkContractImpl.getInstance();
        return networkContract.isFeatureEnabledForItem("addFleet");
    }

    @Override
    protected void onErrorRefresh() {
        // Marks the retry so the next successful response omits Screen Load Time.
        mAnalyticsParams.put("Screen Load Time", null);
        load();
    }

    @Override
    public int getDefaultTab() {
        return mDefaultTab;
    }

    @Override
    public Fragment getFragmentAt(int position) {
        // Any position other than the two tab constants yields null.
        switch (position) {
            case FLEET_TAB_DRIVER_FRAGMENT:
                return mDriversFragment;
            case FLEET_TAB_CAR_FRAGMENT:
                return mCarsFragment;
        }
        return null;
    }

    @Override
    protected String getScreenId() {
        return "Fleet";
    }

    @Override
    protected String getScreenName() {
        return "Fleet";
    }

    @Override
    public String getSurveyTag() {
        return "FleetAddition";
    }

    @Override
    public boolean isSurveyToBeLaunchedByDefault() {
        return true;
    }

    @Override
    public boolean shouldCheckForSurvey() {
        // Only a screen opened with fleet_addition_success set asks for the survey check.
        return isFleetProcessCompletionFlow;
    }
}
