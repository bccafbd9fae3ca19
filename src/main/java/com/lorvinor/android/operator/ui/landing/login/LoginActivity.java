/*
 * Hosts the login steps as fragments in one container and swaps them when a fragment reports the
 * next step. onCreate starts with NumberVerificationFragment. When that fragment calls
 * onNextFragmentSelected with LOGIN_VERIFICATION_BY_OTP, the activity replaces it with
 * VerifyByOtpFragment and sets the toolbar title from localised strings. onResume closes the
 * activity once the auth manager reports a logged-in session. The toolbar arrow and the back key
 * both go to LandingActivity instead of stepping back through fragments.
 */
package com.lorvinor.android.operator.ui.landing.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.BaseActivity;
import com.lorvinor.android.operator.ui.landing.LandingActivity;
import com.lorvinor.android.operator.ui.landing.login.fragment.NumberVerificationFragment;
import com.lorvinor.android.operator.ui.landing.register.fragment.RegisterBaseFragment;
import com.lorvinor.android.operator.ui.landing.register.fragment.VerifyByOtpFragment;

public class LoginActivity extends BaseActivity implements RegisterBaseFragment.OnNextFragmentSelectedListener {

    /**
     * Assigned only by the first transaction in onCreate; later swaps in onFragmentChange create
     * fresh instances and leave this field pointing at the first one.
     */
    NumberVerificationFragment mNumberFragment;
    /**
     * Written by onNextFragmentSelected and read by onFragmentChange in the same call. It is null
     * for an unknown status, which leaves the toolbar title unchanged.
     */
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolBar();
        mNumberFragment = NumberVerificationFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add, so a recreated activity swaps in a new number fragment instead
        // of stacking a second one over the restored one.
        ft.replace(R.id.frame_fragment_container, mNumberFragment);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume. If login completed while another screen was on top, this screen
        // closes instead of showing the number form again.
        boolean isAlreadyLoggedIn = NetworkContractImpl.getInstance().getAuthManager().isLoggedIn();
        if(isAlreadyLoggedIn) {
            finish();
        }
    }

    /**
     * init tool bar
     */
    private void initToolBar() {
        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        if (mToolBar != null) {
            // The navigation arrow reuses onBackPressed, so it also leads to LandingActivity.
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden because the visible title is the separate toolbar_title
            // view that setToolBarTitle fills.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onNextFragmentSelected(int status, int pageNo, Object data) {
        // Stays null for any status other than the two login steps, and onFragmentChange then does
        // nothing.
        RegisterBaseFragment fragment = null;
        switch (status) {
            case RegisterBaseFragment.LOGIN_NUMBER_VERIFICATION:
                fragment = NumberVerificationFragment.newInstance();
                mTitle = mLocalisation.getString("enter_mobile_number", R.string.enter_mobile_number);
                break;
            case RegisterBaseFragment.LOGIN_VERIFICATION_BY_OTP:
                fragment = VerifyByOtpFragment.newInstance();
                mTitle = mLocalisation.getString("enter_sms_code", R.string.enter_sms_code);
                break;
            default:
                mTitle = null;
                break;
        }
        onFragmentChange(fragment, status, pageNo);
    }

    /**
     * No back stack entry is added, so the back key never returns to the previous step;
     * onBackPressed handles it instead.
     */
    private void onFragmentChange(Fragment fragment, int btnState, int pageNo) {

        if (fragment != null) {
            if (mTitle != null) {
                setToolBarTitle(mTitle);
            }
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.frame_fragment_container, fragment);
            ft.commit();
        }
    }

    /**
     * @param title contain title to set on toolbar
     */
    public void setToolBarTitle(String title) {
        TextView mTitleTv = findViewById(R.id.toolbar_title);
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Always opens LandingActivity and finishes this one, whichever step is showing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(LoginActivity.this, LandingActivity.class);
        startActivity(intent);
        finish();
    }
}
