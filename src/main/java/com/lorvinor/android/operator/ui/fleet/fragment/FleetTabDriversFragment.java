/*
 * Shows the fleet's drivers in a vertical list with a status filter picker above it. The host
 * passes drivers and a status URL through load(List, String); if the view is not built yet, the
 * data is kept and shown from onViewCreated. Each load sorts the drivers and rebuilds the picker
 * labels from the app config's status map, trimmed to the codes present plus a default label at
 * code 0. It then fills the adapter with the drivers that match the picked label. Picking a label
 * logs an analytics event and refilters, and tapping a driver opens their profile.
 */
package com.lorvinor.android.operator.ui.fleet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.fleet.adapter.FleetTabDriverAdapter;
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

public class FleetTabDriversFragment extends BaseFragment implements RecyclerViewItemClickListener, MessageTypePickerWidget.OnMessageTypeChangeListener{


    RecyclerView mDriverFleetRV;
    MessageTypePickerWidget mMessageTypePickerWidget;
    private FleetTabDriverAdapter mAdapter;
    private List<FleetDriver> mFleetDrivers;
    private String mSpinnerTitle;
    /**
     * Index into mTypeList of the picked filter; 0 is the default label, which shows every driver.
     */
    private int mSelectedSpinnerPosition;
    /**
     * Picker labels in ascending order of status code, rebuilt on each load; empty until the
     * config supplies statuses.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Label to status code map for the current drivers, in the same order as mTypeList;
     * getKeyFromValue reads it to turn a driver's code into a label.
     */
    private HashMap<String, Integer> mFleetStatusMap;
    private String mSuvidhaStatusUrl;


    public FleetTabDriversFragment() {
    }


    public static FleetTabDriversFragment newInstance() {
        return new FleetTabDriversFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fleet_tab_drivers, container, false);
        mDriverFleetRV = view.findViewById(R.id.rv_driver_fleet);
        mMessageTypePickerWidget = view.findViewById(R.id.messagepicker_widget);
        // The RecyclerView's own size does not depend on its items, so item changes need not
        // resize it.
        mDriverFleetRV.setHasFixedSize(true);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDriverFleetRV.setLayoutManager(recyclerViewLayoutManager);
        // The adapter is created only here, so load treats a non-null adapter as the sign that the
        // view exists.
        mAdapter = new FleetTabDriverAdapter(this, getActivity());
        mDriverFleetRV.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * sorting for spinner key value pair by value
     *
     * @param nonSortedHashMap the non sorted hash map to be sorted
     * @return LinkedHashMap key value pair in sorted order
     */
    public LinkedHashMap<String, Integer> sortHashMapByValues(HashMap<String, Integer> nonSortedHashMap) {

        // Pairs each value, taken in ascending order, with the first still-unused key in
        // alphabetical order that maps to it. Example: {Online=2, All=0, Offline=1} gives values
        // [0,1,2] and keys [All, Offline, Online], so the result is All=0, Offline=1, Online=2;
        // {B=1, A=1} gives A=1 then B=1.
        List<String> nonSortedKeys = new ArrayList<>(nonSortedHashMap.keySet());
        List<Integer> nonSortedValues = new ArrayList<>(nonSortedHashMap.values());

        Collections.sort(nonSortedValues);
        Collections.sort(nonSortedKeys);

        LinkedHashMap<String, Integer> sortedHashMap = new LinkedHashMap<>();

        for (Integer value : nonSortedValues) {
            Iterator<String> keyIterator = nonSortedKeys.iterator();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                Integer comp1 = nonSortedHashMap.get(key);
                Integer comp2 = value;

                // equals compares the boxed Integers by value; removing the matched key stops a
                // repeated value from pairing with it again.
                if (comp2.equals(comp1)) {
                    keyIterator.remove();
                    sortedHashMap.put(key, value);
                    break;
                }
            }
        }

        return sortedHashMap;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMessageTypePickerWidget.setMessageTypeChangeListener(this);
        String spinnerTitle = mLocalisation.getString("drivers", R.string.drivers);
        // The picker starts with whatever mTypeList holds, which is empty until a load has run
        // with the config's statuses.
        mMessageTypePickerWidget.setupAdapter(mTypeList,spinnerTitle);
        mMessageTypePickerWidget.setPrompt(spinnerTitle);
        // Fleet data that arrived before this view existed is shown now.
        if (mFleetDrivers != null) {
            load(mFleetDrivers, mSuvidhaStatusUrl);
        }
    }

    @Override
    public void onMessageTypePickerWidgetReady() {

    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    protected String getScreenId() {
        return "Fleet";
    }

    @Override
    protected String getScreenName() {
            return "Fleet Tab Drivers";
    }


    public void load(List<FleetDriver> fleetDrivers , String suvidhaStatusUrl) {
        // The list is kept by reference, so the sort below also reorders the caller's list.
        mFleetDrivers = fleetDrivers;
        mSuvidhaStatusUrl = suvidhaStatusUrl;
        // Without its view (and adapter) yet, the tab keeps the data for onViewCreated.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setSuvidhaApplicationUrl(suvidhaStatusUrl);
        // Sorts by FleetDriver's natural ordering before the labels and filter are rebuilt.
        Collections.sort(mFleetDrivers);
        // Labels must be rebuilt before filtering, because loadDrivers reads mTypeList and
        // mFleetStatusMap.
        extractNonEmptyTypes(mFleetDrivers);
        loadDrivers();
    }


    /**
     * Update the data.
     */
    public void load(){
        // Refills the adapter with every stored driver without applying the picked status filter;
        // does nothing before the view exists or before any data arrives.
        if(mAdapter != null){
            if(mFleetDrivers != null){
                mAdapter.clearAllDataWithoutNotify();
                mAdapter.add(mFleetDrivers);
            }
        }

    }

    /**
     * extract only those types of status that our available for current set
     * of data
     */
    private void extractNonEmptyTypes(List<FleetDriver> fleetDrivers){
        // Collects the distinct status codes the drivers actually have.
        Set<Integer> fleetStatus = new HashSet<>();
        for(FleetDriver fleetDriver : fleetDrivers)
        fleetStatus.add(fleetDriver.fleetStatusCode);
        if(OCApplication.getAppConfig()!=null) {
            if(OCApplication.getAppConfig().fleetStatus !=null) {
                // Works on a copy, so adding the default label and removing unused codes leave the
                // config's map as it was.
                mFleetStatusMap = new HashMap(OCApplication.getAppConfig().fleetStatus);
                //adding the default filter at 0
                String defaultFilterText = mLocalisation.getString("fleet_filter_default_text", R.string.fleet_filter_default_text);
                mFleetStatusMap.put(defaultFilterText, 0);
                // Drops each label whose code no driver has, keeping the default at 0.
                removeEmptyItemsSpinner(fleetStatus, mFleetStatusMap);
                mFleetStatusMap = sortHashMapByValues(mFleetStatusMap);
                // Remembers the label rather than the index, because indexes shift when the list
                // is rebuilt.
                String selectedType = mSelectedSpinnerPosition < mTypeList.size() ? mTypeList.get(mSelectedSpinnerPosition) : null;
                mTypeList = new ArrayList<>(mFleetStatusMap.keySet());
                // Keeps the selected label if it is still listed, otherwise falls back to the default.
                mSelectedSpinnerPosition = Math.max(0, mTypeList.indexOf(selectedType));
            }
        }
        // Runs even without config statuses, in which case the picker keeps the labels it had
        // before, or none.
        mMessageTypePickerWidget.setItems(mTypeList);
        if (mMessageTypePickerWidget.getSelectedItemPosition() != mSelectedSpinnerPosition) {
            // Moves the picker to the kept label's row.
            mMessageTypePickerWidget.setSelection(mSelectedSpinnerPosition);
        }

    }

    /**
     *  compare the spinner values with the current type of fleet drivers and
     *  remove the empty items
     */
    private void removeEmptyItemsSpinner(Set<Integer> fleetStatus, HashMap<String, Integer> fleetStatusMap){

        // Removal goes through the iterator while walking the entries; the entry with value 0 is
        // the default label and is never removed.
        Iterator it = fleetStatusMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            int value = (int) pair.getValue();
            if(value != 0 && !fleetStatus.contains(value))
                it.remove();
        }

    }

    /**
     * filter the drivers by the selected status and show them
     */
    private void loadDrivers() {
        List<FleetDriver> filteredDrivers = new ArrayList<>();
        // Without the config's fleetStatus there are no filters and every driver is shown.
        String driverStatus = mTypeList.isEmpty() ? "" : mTypeList.get(mSelectedSpinnerPosition).toLowerCase();
        if (mAdapter != null) {
            if (mFleetDrivers != null) {
                // Index 0 is the default label, so the full list is shown unfiltered.
                if(mSelectedSpinnerPosition == 0){
                    filteredDrivers = mFleetDrivers;
                }
                else
                for (FleetDriver driver : mFleetDrivers) {
                        // A driver's code is turned into a label and compared case-insensitively
                        // with the picked label; a driver whose code has no label is left out.
                        String driverKey = getKeyFromValue(driver.fleetStatusCode);
                        if (driverKey != null && driverKey.toLowerCase().equals(driverStatus)) {
                            filteredDrivers.add(driver);
                        }
                }
                // Replaces the adapter's rows with the filtered list.
                mAdapter.clearAllDataWithoutNotify();
                mAdapter.add(filteredDrivers);
            }
        }
    }


    private String getKeyFromValue(int val){
        String key = null;
        // Linear scan returning the first label in map order with that code, or null; after
        // sorting, that is the alphabetically first of any labels sharing the code.
        for (Map.Entry pair : mFleetStatusMap.entrySet()) {
            if(val == (int)pair.getValue()){
                key = (String)pair.getKey();
                break;
            }
        }
        return key;
    }

    /**
     * when any item of the list is clicked
     * @param view -  clicked view
     */
    @Override
    public void onRVItemClick(View view, int position, Object object) {
        // The adapter's item at the tapped row supplies the display status, and a null item stops
        // the tap; the profile id comes from the object the listener received.
        FleetDriver fleetDriver =  mAdapter.getItemAt(position);
        if(fleetDriver !=null){
            HashMap<String, String> analyticsMap = new HashMap<String, String>();
            analyticsMap.put("Fleet Driver Event", "Clicked on driver tile");
            AnalyticsManager.getInstance().logEvent("Fleet Driver", analyticsMap);
            // Opens ProfileActivity as a driver profile with a localised title.
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            FleetDriver driver = (FleetDriver) object;
            intent.putExtra("profile_id", driver.sugarId);
            intent.putExtra("profile_type", "profile_driver");
            intent.putExtra("intent_extra_title", (mLocalisation.getString("driver_profile_title", R.string.driver_profile_title)));
            intent.putExtra("display_status", fleetDriver.displayState);
            startActivity(intent);
        }
    }

    @Override
    public void onMessageTypeChangeListener(int index) {
        // Stored before filtering, because loadDrivers reads it.
        mSelectedSpinnerPosition = index;
        HashMap<String, String> analyticsMap = new HashMap<String, String>();
        // Without statuses (none in the config, or no fleet yet) there is no label to log.
        analyticsMap.put("Fleet Filter Selection", index < mTypeList.size() ? mTypeList.get(index) : "");
        AnalyticsManager.getInstance().logEvent("Changed filter selection", analyticsMap);
        loadDrivers();
    }


}
