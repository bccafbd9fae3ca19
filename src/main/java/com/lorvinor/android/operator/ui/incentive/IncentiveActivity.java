/*
 * Hosts IncentiveFragment under a toolbar whose title and subtitle come from the localisation
 * strings. The fragment is put in with replace on each create, and the commit is skipped when the
 * activity is already finishing.
 */
package com.lorvinor.android.operator.ui.incentive;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.LoggedInActivity;

public class IncentiveActivity  extends LoggedInActivity {


    private IncentiveFragment mFragment;
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentive);
        mToolBar = findViewById(R.id.toolbar);

        mFragment = new IncentiveFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_incentive, mFragment);
        // Allowing state loss lets the commit proceed even if the activity's state was already
        // saved.
        if (!isFinishing()) {
            transaction.commitAllowingStateLoss();
        }

        if(mToolBar != null)
            setSupportActionBar(mToolBar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mLocalisation.getString("incentives", R.string.incentives));
            getSupportActionBar().setSubtitle(mLocalisation.getString("incentive_subtext", R.string.incentive_subtext));
        }
    }
}
