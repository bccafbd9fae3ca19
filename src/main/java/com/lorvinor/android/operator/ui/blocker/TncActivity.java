package com.lorvinor.android.operator.ui.blocker;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.LoggedInActivity;

import butterknife.Unbinder;

/**
 * Blocks the app with the terms the operator has not accepted yet. TncFragment shows them one by
 * one and finishes this activity with RESULT_OK once all are accepted.
 */
public class TncActivity extends LoggedInActivity {

    FrameLayout mFragmentContainer;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
        mUnbinder = new TncActivity_ViewBinding(this);

        // On recreation the fragment manager restores the fragment added earlier.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(mFragmentContainer.getId(), new TncFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
