/*
 * Builds the About screen, which shows localised terms-and-conditions and privacy-policy labels
 * and a version header filled with the app's version name. Tapping either label opens its URL
 * through an ACTION_VIEW intent. If no activity handles that intent, a second attempt is aimed at
 * the Chrome package. Whether links inside the label text are clickable depends on the device
 * having a handler for browser intents.
 */
package com.lorvinor.android.operator.ui.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvinor.android.core.utils.CommonUtils;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.databinding.FragmentAboutUsBinding;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.utils.OCUtils;

public class AboutUsFragment extends BaseFragment {

    private FragmentAboutUsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAboutUsBinding.inflate(inflater, container, false);
        // With a browser handler, LinkMovementMethod makes links in the label text respond to
        // taps; without one, the links are made not clickable and only the view click listeners
        // remain.
        if(OCUtils.hasSupportForBrowserIntent(getActivity())){
            binding.tncTextview.setMovementMethod(LinkMovementMethod.getInstance());
            binding.privacyPolicyTextview.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            binding.tncTextview.setLinksClickable(false);
            binding.privacyPolicyTextview.setLinksClickable(false);
        }
        binding.tncTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(OCUtils.getTnCUrl());
            }
        });

        binding.privacyPolicyTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(OCUtils.getPrivacyPolicyUrl());
            }
        });

        mLocalisation.setString(binding.tncTextview, "terms_and_conditions_placeholder");
        mLocalisation.setString(binding.privacyPolicyTextview, "privacy_policy_placeholder");
        // The localised format string, with R.string.version as the fallback, is filled with the
        // app's version name.
        binding.versionHeader.setText(String.format(mLocalisation.getString("version", R.string.version), CommonUtils.getAppVersionName(getActivity())));

        return binding.getRoot();
    }

    private void openBrowser(String url) {
        // Does nothing when the fragment is detached or the URL is null or empty.
        if(isAdded() && checkBrowser() && !TextUtils.isEmpty(url)){
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Fall back to Chrome explicitly
                try {
                    // Clears any explicit component and pins the intent to the Chrome package. If
                    // that also fails, the exception is swallowed and the tap has no effect.
                    intent.setComponent(null);
                    intent.setPackage("com.android.chrome");
                    startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    // No browser available
                }

            }
        }
    }

    @Override
    protected String getScreenId() {
        return "About";
    }

    @Override
    protected String getScreenName() {
        return "About";
    }


    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private boolean checkBrowser(){
        return true;
    }

}
