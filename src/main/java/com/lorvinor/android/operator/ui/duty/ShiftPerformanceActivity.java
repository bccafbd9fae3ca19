/*
 * Shows the performance details for one shift, passed in the shift_performance_data extra, in a
 * ShiftPerformanceDetailsFragment beneath a toolbar with a close button.
 */
package com.lorvinor.android.operator.ui.duty;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.duty.performance.ShiftPerformanceData;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.duty.fragment.ShiftPerformanceDetailsFragment;

public class ShiftPerformanceActivity extends LoggedInActivity {

    Toolbar mToolbar;
    BaseFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the inflated layout uses it.
        setTheme(R.style.DMEditShiftStyle);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_performance);
        mToolbar = findViewById(R.id.toolbar);
        ShiftPerformanceData data = getIntent().getParcelableExtra("shift_performance_data");
        // Without data the screen keeps its empty layout and gets no title or fragment.
        if (data == null)
            return;
        // The fragment is attached only inside this check, so a layout without a toolbar shows no
        // details.
        if (null != mToolbar) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_action_navigation_close_light);
                actionBar.setTitle(mLocalisation.getString("shift_performance_toolbar_title", R.string.shift_performance_toolbar_title));
            }
            mFragment = ShiftPerformanceDetailsFragment.newInstance(data);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commit();
        }
    }
}
