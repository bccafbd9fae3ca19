/*
 * Searches a fleet's drivers and cars passed in through the launching intent. loadData registers a
 * drivers section and a cars section in the base activity's sectioned adapter and fills them. On
 * each text change, both adapters are filtered and the remaining item count decides between the
 * empty view and the results. Cleared text shows the suggestions instead. Tapping a driver or car
 * opens ProfileActivity with extras taken from that item.
 */
package com.lorvinor.android.operator.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.model.fleet.FleetModel;
import com.lorvinor.android.operator.ui.fleet.adapter.FleetTabCarAdapter;
import com.lorvinor.android.operator.ui.fleet.adapter.FleetTabDriverAdapter;
import com.lorvinor.android.operator.ui.profile.ProfileActivity;

/**
 * @class FleetSearchActivity
 * @brief class to represent fleet search implementation
 */
public class FleetSearchActivity extends BaseSearchActivity implements RecyclerViewItemClickListener {
    public static String TAG = DLogger.makeLogTag("FleetSearchActivity");

    /**
     * Both stay null when no fleet data arrives, and then onSearchTextChange ignores non-empty
     * text.
     */
    protected FleetTabCarAdapter mCarAdapter;
    protected FleetTabDriverAdapter mDriverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fleet is read from the "intent_extra_fleet_data" parcelable. Without extras, no
        // sections are ever added.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loadData(extras.getParcelable("intent_extra_fleet_data"));
        }
    }

    @Override
    protected void onSearchTextChange(CharSequence s) {
        DLogger.i(TAG, String.valueOf(s));
        // Cleared text goes back to the suggestion panel without resetting the adapters' filters.
        if (TextUtils.isEmpty(s)) {
            showSuggestView();
        } else if (mDriverAdapter != null && mCarAdapter != null) {
            // Both sections are filtered with the same text, then the accumulator is refreshed
            // once so title rows and positions are recomputed.
            mDriverAdapter.getFilter().performFiltering(s);
            mCarAdapter.getFilter().performFiltering(s);
            getAdapter().notifyDataSetChanged();
            DLogger.i(TAG, String.valueOf(getAdapter().getItemCountWithoutSection()));
            // The choice uses the item count without title rows. For example, 0 matching drivers
            // and 0 cars gives 0 and the empty view, while a single matching car shows the
            // results.
            if (getAdapter().getItemCountWithoutSection() == 0) {
                showEmptyView();
            } else {
                showData();
            }
        }
    }

    @Override
    protected void onEmptyViewCreate(LayoutInflater inflater, LinearLayout parentLayout) {
        View emptyView = inflater.inflate(R.layout.fleet_search_empty, parentLayout, false);
        TextView tvEmptyMessage = emptyView.findViewById(R.id.tv_empty_search);
        // The message comes from the localisation key "fleet_empty" and is added to the container
        // once, at creation.
        mLocalisation.setString(tvEmptyMessage, "fleet_empty");
        parentLayout.addView(emptyView);
    }

    @Override
    protected void onSuggestViewCreate(LayoutInflater inflater, LinearLayout parentLayout) {
        View suggestView = inflater.inflate(R.layout.fleet_search_hint, parentLayout, false);
        TextView tvEmptyMessage = suggestView.findViewById(R.id.tv_message);
        mLocalisation.setString(tvEmptyMessage, "fleet_suggest_text");
        parentLayout.addView(suggestView);
    }


    protected void loadData(FleetModel fleetModel) {
        if (fleetModel != null) {
            // Both adapters receive this activity as context and as click listener, so row taps
            // reach onRVItemClick.
            mDriverAdapter = new FleetTabDriverAdapter(this, this);
            mCarAdapter = new FleetTabCarAdapter(this, this);
            // Sections are registered before items are added. The accumulator keeps them in this
            // order, drivers above cars, and hides each until it has items.
            addSection(mLocalisation.getString("fleet_drivers", R.string.fleet_drivers), mDriverAdapter);
            addSection(mLocalisation.getString("fleet_cars", R.string.fleet_cars), mCarAdapter);
            mDriverAdapter.add(fleetModel.data.fleetDrivers);
            mCarAdapter.add(fleetModel.data.fleetCars);
            // One refresh after both lists are filled.
            notifyDataSetChanged();
        }
    }

    @Override
    protected String getHint() {
        return mLocalisation.getString("fleet_hint", R.string.fleet_hint);
    }

    @Override
    public void onRVItemClick(View view, int position, Object item) {
        // The item's type decides the extras. Drivers are identified by sugarId; cars by license
        // number, plus state and created and updated dates. Any other item opens nothing, since
        // startActivity is called only in these two branches.
        Intent intent = new Intent(FleetSearchActivity.this, ProfileActivity.class);
        if (item instanceof FleetDriver) {
            FleetDriver data = (FleetDriver) item;
            intent.putExtra("profile_id", data.sugarId);
            intent.putExtra("profile_type", "profile_driver");
            intent.putExtra("intent_extra_title", mLocalisation.getString("driver_profile_title", R.string.driver_profile_title));
            intent.putExtra("display_status", data.displayState);
            startActivity(intent);
        } else if (item instanceof FleetCar) {
            FleetCar data = (FleetCar) item;
            intent.putExtra("profile_id", data.licenseNumber);
            intent.putExtra("profile_type", "profile_car");
            intent.putExtra("intent_extra_title", mLocalisation.getString("car_profile_title", R.string.car_profile_title));
            intent.putExtra("display_status", data.displayState);
            intent.putExtra("car_state", data.state);
            intent.putExtra("created_date", data.createdAt);
            intent.putExtra("updated_date", data.updatedAt);
            startActivity(intent);
        }
    }

    @Override
    protected String getSearchScreenInteractionName() {
        return "Search Fleet";
    }

}
