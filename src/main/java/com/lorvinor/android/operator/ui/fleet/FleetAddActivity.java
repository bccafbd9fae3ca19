/*
 * Screen offering two choices, adding a driver or adding a car. Each choice opens the in-app web
 * view on the "suvidha" base URL, with an endpoint taken from this activity's own launch intent.
 * Both choices log analytics and set a flag that changes the result returned on back navigation
 * from cancelled to OK. The toolbar's up arrow goes through onBackPressed, so both ways out report
 * the same result.
 */
package com.lorvinor.android.operator.ui.fleet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;

import java.util.HashMap;

public class FleetAddActivity extends LoggedInActivity {
    Toolbar mToolBar;
    LinearLayout addNewDriverLayout;
    LinearLayout addNewCarLayout;
    /**
     * Becomes true once either web flow is launched and is never reset, so any later back press
     * returns RESULT_OK; as a plain field it starts false again if the activity is recreated.
     */
    private boolean isReturnFromSuvidhaFlow = false;
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_add);
        mToolBar = findViewById(R.id.toolbar);
        addNewDriverLayout = findViewById(R.id.add_new_driver_layout);
        addNewCarLayout = findViewById(R.id.add_new_car_layout);

        addNewDriverLayout.setOnClickListener(this::onClick);

        addNewCarLayout.setOnClickListener(this::onClick);

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(getResources().getString(R.string.add));
            }
        }

        addNewDriverLayout.setOnClickListener(this::onClick);

        addNewCarLayout.setOnClickListener(this::onClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            // Routing the up arrow through onBackPressed gives it the same result code as the
            // system back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menu);
        }
    }
    @Override
    public void onBackPressed() {
        // Cancelled is set first and replaced only when a web flow was opened, because the last
        // setResult call wins.
        setResult(Activity.RESULT_CANCELED);
        if(isReturnFromSuvidhaFlow)
            setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View view)  {
        HashMap<String, String> analyticsMap = new HashMap<>();
        Intent webviewIntent;

        // Views with any other id match neither branch and do nothing.
        if (view.getId() == R.id.add_new_driver_layout) {
            analyticsMap.put("Fleet Add Event", "Clicked on Add Driver");
            AnalyticsManager.getInstance().logEvent("Fleet Add", analyticsMap);

            webviewIntent = new Intent(FleetAddActivity.this, OperatorAppWebViewActivity.class);
            webviewIntent.putExtra("extra_base_url", OCApplication.getWebViewUrl("suvidha"));
            // The endpoint comes from the "suvidha_add_driver-intent" extra on the intent that
            // started this screen; if the caller omitted it, the extra is null.
            webviewIntent.putExtra("extra_endpoint", getIntent().getStringExtra("suvidha_add_driver-intent"));
            webviewIntent.putExtra("extra_drawer_item_code", "suvidha");
            startActivity(webviewIntent);
            // Set right after startActivity, so the result becomes OK even if the user comes back
            // from the web view without adding anything.
            isReturnFromSuvidhaFlow = true;
            AnalyticsManager.getInstance().logEvent("Add Fleet - Driver");
        } else if (view.getId() == R.id.add_new_car_layout) {
            analyticsMap.put("Fleet Add Event", "Clicked on Add Car");
            AnalyticsManager.getInstance().logEvent("Fleet Add", analyticsMap);

            webviewIntent = new Intent(FleetAddActivity.this, OperatorAppWebViewActivity.class);
            webviewIntent.putExtra("extra_base_url", OCApplication.getWebViewUrl("suvidha"));
            // Same as the driver branch, except that the endpoint comes from the
            // "suvidha_add_car-intent" extra and the analytics labels name a car.
            webviewIntent.putExtra("extra_endpoint", getIntent().getStringExtra("suvidha_add_car-intent"));
            webviewIntent.putExtra("extra_drawer_item_code", "suvidha");
            startActivity(webviewIntent);
            isReturnFromSuvidhaFlow = true;
            AnalyticsManager.getInstance().logEvent("Add Fleet - Car");
        }
    }
}
