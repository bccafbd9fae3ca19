/*
 * Shows a list of cars with a status filter picker above it. The parent fleet screen pushes the
 * car list and status URL through load. If the view is not built yet, the data is kept and
 * replayed from onViewCreated. Each load sorts the cars and rebuilds the filter entries from the
 * app config's status map, keeping only statuses present among the cars plus a default entry, then
 * refills the adapter with the cars that match the selected entry. Tapping a car opens its
 * profile, and the driver-app button sends a request for the driver app message.
 */
package com.lorvinor.android.operator.ui.fleet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.fleet.adapter.FleetTabCarAdapter;
import com.lorvinor.android.operator.ui.profile.ProfileActivity;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FleetTabCarsFragment extends BaseFragment implements RecyclerViewItemClickListener, MessageTypePickerWidget.OnMessageTypeChangeListener {

    private static final String TAG = DLogger.makeLogTag("FleetTabCarsFragment");

    private FleetTabCarAdapter mAdapter;
    private List<FleetCar> mFleetCars;
    private String mSuvidhaCarStatusUrl;

    /**
     * Both widgets are set in onCreateView; load reaches them only after the adapter exists, which
     * is built in that same method.
     */
    RecyclerView mCarFleetRV;

    MessageTypePickerWidget mMessageTypePickerWidget;

    private View mRootView;
    /**
     * Index into mTypeList; 0 is the default entry that shows every car.
     */
    private int mSelectedSpinnerPosition;
    private String mSpinnerTitle;
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Label-to-status-code map from the app config plus the default label at 0, pruned and ordered
     * by code; getKeyFromValue reads it to map a car's code back to a label.
     */
    private HashMap<String, Integer> mFleetStatusMap;

    public static FleetTabCarsFragment newInstance() {

        return new FleetTabCarsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_fleet_tab_cars, container, false);
        mCarFleetRV = mRootView.findViewById(R.id.rv_car_fleet);
        mMessageTypePickerWidget = mRootView.findViewById(R.id.messagepicker_widget);

        mCarFleetRV.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mCarFleetRV.setLayoutManager(llm);
        mAdapter = new FleetTabCarAdapter(this, getActivity());
        mCarFleetRV.setAdapter(mAdapter);
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Orders the entries by ascending value; keys sharing a value are taken in alphabetical order.
    public LinkedHashMap<String, Integer> sortHashMapByValues(HashMap<String, Integer> passedMap) {
        List<String> mapKeys = new ArrayList<>(passedMap.keySet());
        List<Integer> mapValues = new ArrayList<>(passedMap.values());
        Collections.sort(mapValues);
        Collections.sort(mapKeys);

        LinkedHashMap<String, Integer> sortedMap = new LinkedHashMap<>();

        // Example: {b=2, a=2, c=1} gives values [1, 2, 2] and keys [a, b, c]; 1 takes c, the first
        // 2 takes a and the second takes b, so the result is c, a, b. Each matched key is removed
        // so that a repeated value moves on to the next key.
        Iterator<Integer> valueIt = mapValues.iterator();
        while (valueIt.hasNext()) {
            Integer val = valueIt.next();
            Iterator<String> keyIt = mapKeys.iterator();

            while (keyIt.hasNext()) {
                String key = keyIt.next();
                Integer comp1 = passedMap.get(key);

                if (comp1 == val) {
                    keyIt.remove();
                    sortedMap.put(key, val);
                    break;
                }
            }
        }
        return sortedMap;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMessageTypePickerWidget.setMessageTypeChangeListener(this);
        final String cars = mLocalisation.getString("cars", R.string.cars);
        mMessageTypePickerWidget.setupAdapter(this.mTypeList, cars);
        mMessageTypePickerWidget.setPrompt(cars);
        // Fleet data that arrived before this view existed is shown now.
        if (mFleetCars != null) {
            load(mFleetCars, mSuvidhaCarStatusUrl);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onMessageTypePickerWidgetReady() {

    }

    public void load(List<FleetCar> fleetData, String suvidhaCarStatusUrl) {
        mFleetCars = fleetData;
        mSuvidhaCarStatusUrl = suvidhaCarStatusUrl;
        // Without its view (and adapter) yet, the tab keeps the data for onViewCreated.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setSuvidhaApplicationUrl(suvidhaCarStatusUrl);
        // Sorts in place by FleetCar's own ordering, and the list is the one the caller passed, so
        // the caller's list is reordered too.
        Collections.sort(mFleetCars);
        // Filter entries are rebuilt before filtering because loadCars reads mTypeList and the
        // selected position.
        extractNonEmptyTypes(mFleetCars);
        loadCars();
    }

    private void extractNonEmptyTypes(List<FleetCar> mFleetCars) {

        // Codes actually present among the cars; statuses that no car has are dropped from the
        // picker.
        Set<Integer> fleetStatuses = new HashSet<>();
        for (FleetCar fleetCar : mFleetCars) {
            fleetStatuses.add(fleetCar.fleetStatusCode);
        }
        // Without a fleetStatus map in the app config, the previous list and selection are kept.
        if (OCApplication.getAppConfig() != null && OCApplication.getAppConfig().fleetStatus != null) {
            mFleetStatusMap = new HashMap<>(OCApplication.getAppConfig().fleetStatus);
            String defaultFleetString = mLocalisation.getString("fleet_filter_default_text_car", R.string.fleet_filter_default_text_car);
            // The default label gets code 0 so it survives pruning and sorts ahead of positive
            // codes, landing at position 0.
            mFleetStatusMap.put(defaultFleetString, 0);
            removeEmptyItemsSpinner(fleetStatuses, mFleetStatusMap);
            mFleetStatusMap = sortHashMapByValues(mFleetStatusMap);
            // The current label is read before the list is replaced. Example: with cars only in
            // code 2, config {Active=1, Pending=2} and default All, the list becomes [All,
            // Pending]; a previous selection of Active gives indexOf -1, so position 0 is chosen.
            String selectedType = mSelectedSpinnerPosition < mTypeList.size() ? mTypeList.get(mSelectedSpinnerPosition) : null;
            mTypeList = new ArrayList<>(mFleetStatusMap.keySet());
            // Keeps the selected label if it is still listed, otherwise falls back to the default.
            mSelectedSpinnerPosition = Math.max(0, mTypeList.indexOf(selectedType));
        }
        // The picker's items are refreshed on every load, even when the config map is missing.
        mMessageTypePickerWidget.setItems(mTypeList);
        if (mMessageTypePickerWidget.getSelectedItemPosition() != mSelectedSpinnerPosition) {
            // Moves the picker to the kept label's row.
            mMessageTypePickerWidget.setSelection(mSelectedSpinnerPosition);
        }
    }

    private void removeEmptyItemsSpinner(Set<Integer> fleetStatuses, HashMap<String, Integer> fleetStatusMap) {
        Iterator<Map.Entry<String, Integer>> iterator = fleetStatusMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            int val = entry.getValue();
            // Code 0 is the default entry and is never removed.
            if (val == 0) {
                continue;
            }
            // Removing through the iterator keeps the entry-set walk valid while entries are
            // dropped.
            if (!fleetStatuses.contains(val)) {
                iterator.remove();
            }
        }
    }

    /**
     * Refills the adapter with every stored car, ignoring the current filter, and does nothing
     * until both the adapter and a car list exist.
     */
    public void load() {
        if (mAdapter != null && mFleetCars != null) {
            mAdapter.clearAllDataWithoutNotify();
            mAdapter.add(mFleetCars);
        }
    }

    private void loadCars() {

        List<FleetCar> finalCars = new ArrayList<>();

        // Without the config's fleetStatus there are no filters and every car is shown.
        String fleetStatus = mTypeList.isEmpty() ? "" : mTypeList.get(mSelectedSpinnerPosition).toLowerCase();
        // The label is lowercased once so that each car's label can be compared without regard to
        // case.
        if (mAdapter != null && mFleetCars != null) {

            // Position 0 is the default entry, so the full list is shown without filtering.
            if (mSelectedSpinnerPosition == 0) {
                finalCars = mFleetCars;
            } else {
                for (FleetCar car : mFleetCars) {
                    // A car whose code has no label in mFleetStatusMap is never shown under a
                    // specific filter.
                    String statusName = getKeyFromValue(car.fleetStatusCode);
                    if (statusName != null && statusName.toLowerCase().equals(fleetStatus)) {
                        finalCars.add(car);
                    }
                }
            }

            mAdapter.clearAllDataWithoutNotify();
            mAdapter.add(finalCars);
        }
    }

    private String getKeyFromValue(int fleetStatusCode) {
        // Walks the map in its sorted order, so when two labels share a code the first one wins;
        // returns null when no label has the code.
        for (Map.Entry<String, Integer> entry : mFleetStatusMap.entrySet()) {
            if (fleetStatusCode == entry.getValue()) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void onRVItemClick(View itemView, int position, Object item) {
        // The driver-app button inside a row only sends the request and never opens a profile.
        if (itemView.getId() == R.id.get_driver_app_button) {
            getDriverAppMessageCall();
            return;
        }

        // Returns without opening anything when the adapter has no car at this position.
        FleetCar fleetCar = mAdapter.getItemAt(position);
        if (fleetCar == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The license number is read from the item passed in, which must be a FleetCar, while the
        // other extras come from the adapter's car.
        intent.putExtra("profile_id", ((FleetCar) item).licenseNumber);
        intent.putExtra("profile_type", "profile_car");
        intent.putExtra("intent_extra_title",
                mLocalisation.getString("car_profile_title", R.string.car_profile_title));
        intent.putExtra("display_status", fleetCar.displayState);
        intent.putExtra("car_state", fleetCar.state);
        intent.putExtra("created_date", fleetCar.createdAt);
        intent.putExtra("updated_date", fleetCar.updatedAt);

        startActivity(intent);
    }

    private void getDriverAppMessageCall() {
        // Nothing happens offline. The Snackbar is shown as soon as the request starts, before any
        // answer, and failures are ignored.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            String text = mLocalisation.getString("get_driver_app_msg", R.string.get_driver_app_msg);
            Snackbar.make(mRootView, text, Snackbar.LENGTH_LONG).show();
            AuthorisedOlaPapiService olaPapiService =
                    NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext());
            Subscription subscription = olaPapiService.makeGetDriverAppCall()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        // Only a received response body is logged to analytics.
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            AnalyticsManager.getInstance().logEvent("Driver App Sms");
                        }
                    });

            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onMessageTypeChangeListener(int pos) {
        // Stores the picker's new index and refilters the current list without fetching again.
        mSelectedSpinnerPosition = pos;
        loadCars();
    }

    @Override
    protected String getScreenId() {
        return "Fleet";
    }

    @Override
    protected String getScreenName() {
        return "Fleet Tab Cars";
    }
}
