/*
 * Shows the registration success layout, where the OK button reports REGISTRATION_SUCCESS_FRAGMENT
 * to the host activity through mCallback, with no action and no payload. The view binding lives
 * only between onCreateView and onDestroyView.
 */
package com.lorvinor.android.operator.ui.landing.register.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvinor.android.operator.databinding.FragmentRegistrationSuccessBinding;

/**
 * Registration success fragment
 */
public class RegistrationSuccessFragment extends RegisterBaseFragment {

    private FragmentRegistrationSuccessBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentRegistrationSuccessBinding.inflate(inflater, container, false);

        //handling ok button click event
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is 0 and the object is null, so the host must decide what follows
                // from the source screen constant alone.
                mCallback.onNextFragmentSelected(REGISTRATION_SUCCESS_FRAGMENT, 0, null);
            }
        });

        return binding.getRoot();
    }

    public static RegistrationSuccessFragment newInstance() {
        return new RegistrationSuccessFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared so this fragment no longer holds the destroyed view hierarchy
        // while the fragment instance itself lives on.
        binding = null;
    }


    @Override
    protected String getScreenId() {
        return "Register";
    }

    @Override
    protected String getScreenName() {
        return "Register Success";
    }
}
