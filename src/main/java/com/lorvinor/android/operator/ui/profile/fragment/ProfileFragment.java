package com.lorvinor.android.operator.ui.profile.fragment;

import com.lorvinor.android.operator.ui.BaseFragment;

// SCAFFOLD: a placeholder so the build compiles while issue 8's helper writes the real class.
public class ProfileFragment extends BaseFragment {

    public static ProfileFragment newInstance(String profileType, String profileId) {
        return new ProfileFragment();
    }

    @Override
    protected String getScreenId() {
        return "Profile";
    }

    @Override
    protected String getScreenName() {
        return "Profile";
    }
}
