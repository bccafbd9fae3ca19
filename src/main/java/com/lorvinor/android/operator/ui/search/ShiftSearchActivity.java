/*
 * Narrows a fleet search to either drivers or cars and hands the tapped item back to the caller as
 * an activity result. The open-mode extra of the launching intent picks which one. onCreate reads
 * the mode before anything else, loadData then builds only the matching adapter as a section, and
 * search text filters that adapter. A row click finishes with RESULT_OK, and back finishes with
 * RESULT_CANCELED.
 */
package com.lorvinor.android.operator.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.model.fleet.FleetModel;
import com.lorvinor.android.operator.ui.fleet.adapter.FleetTabCarAdapter;
import com.lorvinor.android.operator.ui.fleet.adapter.FleetTabDriverAdapter;

import java.util.Collections;

/**
 * Shift Search activity, its very similar to FleetSearch but it filters either driver or car at a time
 * and only gives back the selected driver or car for shift change
 */

public class ShiftSearchActivity extends FleetSearchActivity {

    /**
     * Key of the intent extra that picks the mode; its value is compared case-insensitively with
     * the two constants below, so any other value, or no extra, leaves neither mode active.
     */
    public static final String EXTRA_OPEN_MODE = "shift_search_mode";
    public static final String EXTRA_OPEN_MODE_DRIVER = "shift_search_mode_driver";
    public static final String EXTRA_OPEN_MODE_CAR = "shift_search_mode_car";
    /**
     * Null when the extra is missing; then both mode checks return false, no adapter is built in
     * loadData and getHint falls back to the superclass hint.
     */
    private String mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //mMode must be set before super.onCreate, which already relies on the open mode
        mMode = getIntent().getStringExtra(EXTRA_OPEN_MODE);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Only the icon changes here; pressing it does nothing, because onOptionsItemSelected
            // consumes the home item.
            if (isDriverMode())
                actionBar.setHomeAsUpIndicator(R.drawable.ic_shift_select_driver);
            else if (isCarMode())
                actionBar.setHomeAsUpIndicator(R.drawable.ic_shift_select_car);
        }
    }

    @Override
    protected void onSearchTextChange(CharSequence newText) {
        // The null checks skip filtering when no adapter exists for the active mode.
        if (isDriverMode() && mDriverAdapter != null)
            mDriverAdapter.getFilter().performFiltering(newText);
        if (isCarMode() && mCarAdapter != null)
            mCarAdapter.getFilter().performFiltering(newText);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
            DLogger.i(TAG, String.valueOf(getAdapter().getItemCountWithoutSection()));
            // The count leaves out section headers, so a list holding only its section title still
            // shows the empty view.
            if (getAdapter().getItemCountWithoutSection() == 0) {
                showEmptyView();
            } else {
                showData();
            }
        }
    }

    @Override
    protected void loadData(FleetModel model) {
        if (model == null)
            return;

        if (isDriverMode()) {
            mDriverAdapter = new FleetTabDriverAdapter(this, this, false);
            addSection(mLocalisation.getString("fleet_drivers", R.string.fleet_drivers), mDriverAdapter);
            // Collections.sort reorders the model's own list in place and needs the elements to be
            // Comparable.
            Collections.sort(model.data.fleetDrivers);
            mDriverAdapter.add(model.data.fleetDrivers);
        }
        if (isCarMode()) {
            mCarAdapter = new FleetTabCarAdapter(this, this, false);
            addSection(mLocalisation.getString("fleet_cars", R.string.fleet_cars), mCarAdapter);
            Collections.sort(model.data.fleetCars);
            mCarAdapter.add(model.data.fleetCars);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onSuggestViewCreate(LayoutInflater inflater, LinearLayout parent) {
        //No suggestion views in shift search
    }

    @Override
    protected String getHint() {
        if (isDriverMode())
            return mLocalisation.getString("shift_driver_search_hint", R.string.shift_driver_search_hint);
        else if (isCarMode())
            return mLocalisation.getString("shift_car_search_hint", R.string.shift_car_search_hint);
        return super.getHint();
    }

    @Override
    public void onRVItemClick(View view, int position, Object dataModel) {
        // The result is the launching intent itself plus one selection extra, so the caller gets
        // back the extras it sent, open mode included; an item that is neither a driver nor a car
        // still returns RESULT_OK with no selection extra.
        Intent intent = getIntent();
        if (intent != null) {
            if (dataModel instanceof FleetDriver)
                intent.putExtra("shift_result_selected_driver", (FleetDriver) dataModel);
            else if (dataModel instanceof FleetCar)
                intent.putExtra("shift_result_selected_car", (FleetCar) dataModel);
        }
        commitResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set only after super.onBackPressed has returned.
        super.onBackPressed();
        commitResult(RESULT_CANCELED, getIntent());
    }

    /**
     * setResult runs before finish so the result code and intent are set before the activity
     * closes.
     */
    private void commitResult(int resultCode, Intent returnedIntent) {
        setResult(resultCode, returnedIntent);
        finish();
    }

    private boolean isDriverMode() {
        return EXTRA_OPEN_MODE_DRIVER.equalsIgnoreCase(mMode);
    }

    private boolean isCarMode() {
        return EXTRA_OPEN_MODE_CAR.equalsIgnoreCase(mMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true without calling super makes the home button a no-op: it neither navigates
        // nor sends a result.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getSearchScreenInteractionName() {
        return "Search Shift";
    }
}
