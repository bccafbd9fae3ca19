/*
 * Shows a profile screen whose type, id, title and status come from extras on the launching
 * intent. onCreate inflates the view binding and sets the toolbar with up navigation. On first
 * creation only, it shows the status badge and adds a ProfileFragment for the given type and id.
 * On recreation it returns before both steps, and the fragment manager restores the fragment.
 * setStatusToolbar is public and fills the badge at most once per activity instance; empty text
 * and later calls change nothing. The binding is cleared in onDestroy.
 */
package com.lorvinor.android.operator.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.databinding.ActivityProfileBinding;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.profile.fragment.ProfileFragment;
import com.lorvinor.android.operator.utils.TextFormatUtils;

public class ProfileActivity extends LoggedInActivity {

    private ActivityProfileBinding binding;

    /**
     * Set when the badge is first filled, so the first non-empty status stays shown for the life
     * of this instance.
     */
    private boolean isStatusUpdatedInUi = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        final View root = binding.getRoot();
        setContentView(root);

        Intent intent = getIntent();

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(intent.getStringExtra("intent_extra_title"));
        }

        // A restored state means the fragment manager brings back the fragment added on first
        // creation, and adding it again would stack a second ProfileFragment in the container.
        if (savedInstanceState != null) {
            return;
        }

        String profileType = intent.getStringExtra("profile_type");
        String profileId = intent.getStringExtra("profile_id");
        String statusText = intent.getStringExtra("display_status");
        setStatusToolbar(statusText);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, ProfileFragment.newInstance(profileType, profileId))
                .commit();
    }

    public void setStatusToolbar(String statusText) {

        // A null or empty status leaves the badge as it is and does not set the flag, so a later
        // call with real text can still fill it.
        if (isStatusUpdatedInUi || TextUtils.isEmpty(statusText)) {
            return;
        }

        isStatusUpdatedInUi = true;
        binding.tvDutyStatus.setVisibility(View.VISIBLE);

        // The background drawable resource is chosen from the status text by TextFormatUtils, so
        // each status string can get its own badge colour.
        int drawable = TextFormatUtils.getBackgroundForStatus(statusText);
        binding.tvDutyStatus.setBackgroundResource(drawable);
        binding.tvDutyStatus.setText(statusText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding stops the activity from holding the destroyed view hierarchy.
        binding = null;
    }


}
