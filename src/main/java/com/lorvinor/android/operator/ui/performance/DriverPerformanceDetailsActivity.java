/*
 * Shows one fleet driver's performance details. A header with avatar, name, training completion,
 * remarks and score is filled from a driver parcel in the launching intent, above a tabbed
 * fragment that receives the same intent extras. Back presses go to a listener that a fragment can
 * register through setOnBackPressedListener, and fall back to the default handling when none is
 * set; the listener is dropped in onDestroy.
 */
package com.lorvinor.android.operator.ui.performance;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.performance.fragment.DriverPerformanceDetailsTabbedFragment;
import com.lorvinor.android.operator.utils.ImageUtils;

public class DriverPerformanceDetailsActivity extends LoggedInActivity {

    private final static String TAG = DLogger.makeLogTag("DriverPerformanceDetailsActivity");
    TextView mTitle;
    Toolbar mToolBar;
    ImageView mAvatarIV;
    TextView mRatingTV;
    TextView mTrainingCompletedTV;
    TextView mPerformanceStatusTV;
    private FleetDriver mDriver;
    private DriverPerformanceDetailsTabbedFragment mFragment;
    protected OnBackPressedListener onBackPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_performance_details);
        mToolBar = findViewById(R.id.performance_details_toolbar);
        mAvatarIV = findViewById(R.id.iv_avatar);
        mTitle = findViewById(R.id.tv_title);
        mRatingTV = findViewById(R.id.tv_rating);
        mTrainingCompletedTV = findViewById(R.id.tv_training_completed);
        mPerformanceStatusTV = findViewById(R.id.tv_performance_status);
        // All header population below is nested under the action bar check, so without an action
        // bar the header views keep their layout defaults.
        if ((mToolBar) != null) {
            setSupportActionBar(mToolBar);
        }
        if ((getSupportActionBar()) != null) {
            final Bundle bundle = getIntent().getExtras();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (bundle != null) {
                // Reads the driver from the intent_extra_fleet_object key; a missing extras bundle
                // or key leaves every header view unpopulated.
                this.mDriver = bundle.getParcelable("intent_extra_fleet_object");
                if (this.mDriver != null) {
                    ImageUtils.loadCircularImage(this, this.mDriver.imageUrl, R.drawable.img_profile_driver, R.drawable.img_profile_driver, mAvatarIV, true);
                    mTitle.setText(this.mDriver.name);
                    getResources().getDisplayMetrics();
                    if (mDriver.performance != null) {
                        if (this.mDriver.performance.trainingCompletion != null) {
                            // The localised label is followed directly by the value and a percent
                            // sign; for example, a completion of 80 is appended as 80%.
                            String trainingCompletedText = mLocalisation.getString("training_completed", R.string.training_completed) + this.mDriver.performance.trainingCompletion + "%";
                            mTrainingCompletedTV.setText(trainingCompletedText);
                        }

                        if (this.mDriver.performance.remarks != null) {
                            mPerformanceStatusTV.setText(this.mDriver.performance.remarks);
                        }
                        // Both score parts are required: with a score of 4 and a maximum of 5 the
                        // text reads 4/5; otherwise the localised no_ola_score text is shown.
                        // Compound drawables are cleared in both branches.
                        if (this.mDriver.performance.olaScore != null && this.mDriver.performance.maxOlaScore != null) {
                            mRatingTV.setText(this.mDriver.performance.olaScore + "/" + this.mDriver.performance.maxOlaScore);
                            mRatingTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            mLocalisation.setString(mRatingTV, "no_ola_score");
                            mRatingTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }
                }
            }
        }
        mFragment = DriverPerformanceDetailsTabbedFragment.newInstance("", "");
        if (mFragment != null) {
            // The fragment receives the whole intent extras bundle, driver parcel included, as its
            // arguments.
            mFragment.setArguments(getIntent().getExtras());
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container_driver_performance_details, mFragment);
            // The replace is skipped while the activity is finishing; commitAllowingStateLoss lets
            // the commit go through even after state has been saved.
            if (!isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        // A registered listener fully replaces the default back handling; super.onBackPressed runs
        // only when none is set.
        if (onBackPressedListener != null) {
            onBackPressedListener.doBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        // Cleared so the activity no longer holds the registered listener after destruction.
        onBackPressedListener = null;
        super.onDestroy();
    }
    public void setOnBackPressedListener(final OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }
    /**
     * Implemented by whatever takes over back presses while it is registered.
     */
    public interface OnBackPressedListener {
        void doBack();
    }
}
