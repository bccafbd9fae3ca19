/*
 * Hosts the messages screen. It places a MessageFragment in the frame container, sets a localized
 * title and keeps a shared-preference flag that is true only while the screen is resumed. Back
 * from the messages list opens the web view on the dashboard URL and closes this screen instead of
 * returning to the previous one.
 */
package com.lorvinor.android.operator.ui.messages.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.messages.fragment.MessageFragment;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;

public class MessageActivity extends LoggedInActivity {

    private static String TAG = DLogger.makeLogTag(MessageActivity.class);
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        mToolBar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar only if the layout contains one.
        if (null != mToolBar) {
            setSupportActionBar(mToolBar);
        }
        MessageFragment messageFragment = MessageFragment.newInstance();
        setTitle(mLocalisation.getString("messages", R.string.messages));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, messageFragment);
        // The commit is skipped when the activity is already finishing; allowing state loss stops
        // a commit made after state saving from throwing.
        if (!isFinishing()) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set true here and cleared in onPause, onStop and onDestroy, so the flag is false once
        // the screen leaves the foreground.
        PartnerSharedPreference.getInstance(this).setActivityNotifShowing(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        PartnerSharedPreference.getInstance(this).setActivityNotifShowing(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        PartnerSharedPreference.getInstance(this).setActivityNotifShowing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PartnerSharedPreference.getInstance(this).setActivityNotifShowing(false);
    }
    @Override
    public void onBackPressed() {
        // Any other fragment in the container falls back to the default back handling.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MessageFragment) {
            Intent intent = new Intent(this, OperatorAppWebViewActivity.class);
            intent.putExtra("extra_base_url", OCApplication.getWebViewUrl("dashboard", "dashboard"));
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getSurveyTag() {
        return "Messages";
    }

    @Override
    public boolean isSurveyToBeLaunchedByDefault() {
        return true;
    }

    @Override
    public boolean shouldCheckForSurvey() {
        return true;
    }
}
