/*
 * Hosts the add, view and edit screens for a shift, chosen by the launch_mode extra. On creation
 * and on each new intent it applies the theme, then buildViews reads the extras and inflates the
 * layout. It then sets the toolbar title and action label for the mode and places a fragment in
 * the container: a ShiftFragment for add or edit, a ShiftDetailsFragment for view. The action
 * label and the home button pass control to the ShiftFragment, which handles saving or cancelling.
 */
package com.lorvinor.android.operator.ui.duty;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.duty.fragment.ShiftDetailsFragment;
import com.lorvinor.android.operator.ui.duty.fragment.ShiftFragment;

public class AddEditShiftActivity extends LoggedInActivity implements View.OnClickListener{

    Toolbar mToolbar;
    TextView mActionLabel;
    boolean mLaunchedFromFab;
    public int fragmentContainerId;
    String[] mWorkingDays = {"sunday", "tuesday","saturday"};
    String mLaunchMode;
    ShiftEvent mShift;
    public BaseFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the layout and toolbar inflated
        // afterwards pick up its styling.
        customizeTheme();
        super.onCreate(savedInstanceState);
        buildViews();
    }

    private void customizeTheme() {
        setTheme(R.style.DMAddShiftStyle);
    }

    private void buildViews() {
        Intent intent = getIntent();
        // Expected to be add, view or edit; both customizeToolbar and getAppropriateFragment
        // switch on this value.
        mLaunchMode = intent.getStringExtra("launch_mode");
        // Without this extra, mLaunchedFromFab keeps its current value, which is false on first
        // creation.
        if (intent.hasExtra("launch_from_fab_button")) {
            mLaunchedFromFab = intent.getBooleanExtra("launch_from_fab_button", true);
        }
        setContentView(R.layout.activity_add_shift);
        mToolbar = findViewById(R.id.toolbar);
        // mActionLabel must be found before customizeToolbar runs, since add and edit set its text
        // and view hides it.
        mActionLabel = findViewById(R.id.action_label);
        mActionLabel.setOnClickListener(this);

        fragmentContainerId = R.id.container;
        // The shift is handed unchanged to whichever fragment is chosen, in add mode as well as in
        // view and edit.
        mShift = getIntent().getParcelableExtra("shift");
        customizeToolbar(mLaunchMode);
        getAppropriateFragment();
        // replace removes any fragment left from an earlier build, so a new intent swaps the
        // screen instead of stacking a second fragment on the first.
        getSupportFragmentManager().beginTransaction().replace(fragmentContainerId , mFragment).commit();
    }

    /**
     * Add and edit share ShiftFragment and differ only in the mode string it receives; view uses
     * ShiftDetailsFragment with its flag fixed to false instead of the FAB flag.
     */
    private void getAppropriateFragment() {
        switch (mLaunchMode) {
            case "add":
                    mFragment = ShiftFragment.newInstance(mLaunchMode, mShift, mLaunchedFromFab);
                break;
            case "view":
                mFragment = ShiftDetailsFragment.newInstance(mShift, mLaunchMode, false);
                break;

            case "edit":
                mFragment = ShiftFragment.newInstance(mLaunchMode, mShift, mLaunchedFromFab);
                break;
        }
    }

    public void customizeToolbar(String mode) {
        if (null != mToolbar) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_action_navigation_close_light);

                switch (mode) {
                    case "add":
                        actionBar.setTitle(mLocalisation.getString("new_shift_toolbar_title", R.string.new_shift_toolbar_title));
                        mActionLabel.setText(mLocalisation.getString("shift_save_label", R.string.shift_save_label));
                        break;
                    case "view":
                        actionBar.setTitle(mLocalisation.getString("view_shift_toolbar_title",R.string.view_shift_toolbar_title));
                        // Hiding the label in view mode matters because onClick casts the fragment
                        // to ShiftFragment, and view is the one mode whose fragment is a
                        // ShiftDetailsFragment.
                        mActionLabel.setVisibility(View.GONE);
                        break;
                    case "edit":
                        actionBar.setTitle(mLocalisation.getString("edit_shift_toolbar_title",R.string.edit_shift_toolbar_title));
                        // A label hidden by view mode is shown again; either way it reads Update.
                        if (mActionLabel.getVisibility() == View.GONE) {
                            mActionLabel.setVisibility(View.VISIBLE);
                        }
                        mActionLabel.setText(mLocalisation.getString("update_button_label", R.string.update_button_label));

                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats the onCreate order, theme first and then a full rebuild with a fresh fragment.
        customizeTheme();
        super.onNewIntent(intent);
        buildViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only mActionLabel registers this listener, so a click always means the save or update action
     * of the current ShiftFragment.
     */
    @Override
    public void onClick(View view) {
        ((ShiftFragment)mFragment).onActionButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home shows the close icon; with a ShiftFragment it becomes a cancel, while in view mode
        // it falls through to the default handling.
        if (id == android.R.id.home) {
            if (mFragment instanceof ShiftFragment) {
                ((ShiftFragment)mFragment).onCancel();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
