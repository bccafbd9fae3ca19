/*
 * First login step: collects a phone number, checks it against the selected country's rules and
 * starts pre-authentication with the auth manager. onCreateView wires the views and sets the
 * country, using the "IN" config entry or the built-in default. It enables Continue only while
 * validatePhoneNumber accepts the text. onContinueClicked stores the number and country, shows the
 * progress dialog and calls preAuth; the AuthCallback methods handle the outcome. onSuccess asks
 * the host through mCallback to show the OTP step, and onFailure shows a message. A choice in
 * CountryListDialog re-runs setCountryView, which refreshes the prefix, terms link, validation
 * state and flag.
 */
package com.lorvinor.android.operator.ui.landing.login.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.constant.ErrorCodes;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.databinding.FragmentNumberVerificationBinding;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.landing.login.LoginActivity;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.Country;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryDialog;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryHelper;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryListDialog;
import com.lorvinor.android.operator.ui.landing.register.fragment.RegisterBaseFragment;
import com.lorvinor.android.operator.utils.OCUtils;

import java.util.HashMap;

public class NumberVerificationFragment extends RegisterBaseFragment implements AuthCallback, CountryListDialog.DialogItemListener {

    private final String TAG = DLogger.makeLogTag(NumberVerificationFragment.class);

    /**
     * Tag under which the picker is added to the activity's fragment manager.
     */
    private final static String SELECTOR_DIALOG = "Country picker dialog";
    private FragmentNumberVerificationBinding binding;
    /**
     * HTML anchor for the terms link, rebuilt by setTnCUrl whenever the country changes.
     */
    private String tnc;
    /**
     * Current picker instance; showSelector dismisses a visible one before showing a new one.
     */
    private CountryListDialog selectorDialog;
    /**
     * Holds the code key and the Country whose validation and dialing code are used. Each
     * selection replaces it with a new object rather than changing it.
     */
    private CountryDialog selectedCountry;
    /**
     * Set just before preAuth so onSuccess can log the round-trip time in milliseconds.
     */
    private long mNetworkCallStartTime;

    public static NumberVerificationFragment newInstance() {
        return new NumberVerificationFragment();
    }

    @Override
    protected String getScreenId() { return "Login"; }

    @Override
    protected String getScreenName() {
        return "Login Number Verification";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNumberVerificationBinding.inflate(inflater, container, false);
        PartnerSharedPreference.getInstance(getActivity()).setForceLogoutInitiated(false);
        mLocalisation.setString(binding.tvHeading, "log_in_message");
        mLocalisation.setString(binding.tvSubheading, "acceptance_text");
        binding.btnContinue.setText(mLocalisation.getString("continue_btn_txt", R.string.continue_btn_txt));
        checkPermissionStatus();
        // These four push settings are turned on each time this view is created, so any earlier
        // off value is overwritten.
        PartnerSharedPreference.getInstance(getContext()).setSettingReceivePushForDOFD(true);
        PartnerSharedPreference.getInstance(getContext()).setSettingReceivePushForDriverLogout(true);
        PartnerSharedPreference.getInstance(getContext()).setSettingReceivePushForIncentive(true);
        PartnerSharedPreference.getInstance(getContext()).setSettingReceivePushForDdd(true);
        binding.inputLayoutNumber.setErrorEnabled(true);
        setTnCUrl(Country.DEFAULT.CODE);
        // With a browser available, LinkMovementMethod lets the anchor open its URL. Without one,
        // the link is made unclickable and the click listener below shows a toast instead.
        if (OCUtils.hasSupportForBrowserIntent(getActivity())) {
            binding.tvTncLogin.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.tvTncLogin.setLinksClickable(false);
        }

        binding.tvTncLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdded guards getActivity and the localised lookup on a detached fragment; the
                // toast appears only when no browser can handle the link.
                if (isAdded()
                && !OCUtils.hasSupportForBrowserIntent(getActivity())) {
                    Toast.makeText(getActivity(),
                            mLocalisation.getString("browser_not_found_msg",
                                    R.string.browser_not_found_msg),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        // The picker is enabled only when the config offers more than one country. getAppConfig
        // and its countryConfig must be non-null here, or this line throws.
        HashMap<String, Country> list = OCApplication.getAppConfig().countryConfig;
        binding.countrySelector.setEnabled(list.size() > 1);
        binding.countrySelector.setOnClickListener(view -> {
            if (list.size() > 1) {
                showSelector();
            }
        });
        // Must run before any text change. It sets selectedCountry, which validatePhoneNumber and
        // onContinueClicked dereference. If the config lacks "IN", the built-in default is used.
        setCountryView(Country.DEFAULT.CODE, list.get(Country.DEFAULT.CODE));
        // Re-validates on every edit. Under the default rules, "9876543210" (10 digits, starting
        // with 9) enables Continue. "98765" fails on length, and "5876543210" fails on its first
        // digit.
        binding.etPrefixedNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                binding.btnContinue.setEnabled(validatePhoneNumber(s.toString()));
            }
        });
        binding.btnContinue.setOnClickListener(view -> onContinueClicked());
        return binding.getRoot();
    }

    private void setTnCUrl(String code) {
        // OCUtils.getTnCUrl supplies the address for the code. Html.fromHtml turns the anchor into
        // a link span that LinkMovementMethod can make clickable.
        tnc = "<a href=\"" + OCUtils.getTnCUrl(code) + "\">Terms & Conditions</a>";
        binding.tvTncLogin.setText(Html.fromHtml(tnc));
    }

    /**
     * Starts from the DEFAULT limits and overrides each one that the selected country's validation
     * supplies; a null field or an empty start pattern keeps the default. Example with minDigits
     * 8, maxDigits 9 and no startDigit: "91234567" passes (8 digits, first digit matches [7-9]).
     * "912345678901" fails on length. An empty string fails the length >= 1 test.
     */
    private boolean validatePhoneNumber(String blob) {
        int length = blob.length();
        int max = Country.DEFAULT.MAX_ALLOWED_PHONE_DIGITS;
        int min = Country.DEFAULT.MIN_ALLOWED_PHONE_DIGITS;
        String startDigit = Country.DEFAULT.START_DIGIT_REGEX;
        if (selectedCountry.country.validation != null) {
            if (selectedCountry.country.validation.maxAllowedDigits != null) {
                max = selectedCountry.country.validation.maxAllowedDigits;
            }
            if (selectedCountry.country.validation.minAllowedDigits != null) {
                min = selectedCountry.country.validation.minAllowedDigits;
            }
            if (!TextUtils.isEmpty(selectedCountry.country.validation.allowedStartDigits)) {
                startDigit = selectedCountry.country.validation.allowedStartDigits;
            }
        }
        // length >= 1 is checked first so substring(0, 1) never runs on empty text. matches tests
        // the first character alone against the whole pattern.
        return length >= 1 &&
                blob.substring(0, 1).matches(startDigit) &&
                length >= min && length <= max;
    }

    public void showSelector() {
        // getActivity is null once the fragment is detached, so nothing is shown then.
        if (!isAdded()) {
            return;
        }
        // A visible old picker is dismissed first so repeated taps do not stack dialogs.
        if (selectorDialog != null && selectorDialog.isVisible()) {
            selectorDialog.dismiss();
            selectorDialog = null;
        }
        // Passes this fragment, which implements CountryListDialog.DialogItemListener through
        // onCountrySelected.
        selectorDialog = new CountryListDialog(this);
        selectorDialog.show(getActivity().getSupportFragmentManager(), SELECTOR_DIALOG);
    }

    private void checkPermissionStatus() {
        int permissionStatus = checkPermissions();
        // Any status other than SMS_RECEIVE_READ_PERMISSION_GRANTED is passed on to
        // requestPermissions.
        if (permissionStatus != SMS_RECEIVE_READ_PERMISSION_GRANTED) {
            // Some permissions are not granted
            requestPermissions(permissionStatus);
        } else {
            DLogger.i(TAG, "We have all the permissions");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set here because LoginActivity.onCreate shows this fragment without setting
        // one. The cast requires the host to be LoginActivity.
        if (isAdded()) {
            ((LoginActivity)getActivity()).setToolBarTitle(mLocalisation.getString("enter_mobile_number", R.string.enter_mobile_number));
            binding.etPrefixedNumber.requestFocus();
        }

    }

    private void onContinueClicked() {
        // With no connection, nothing is stored or sent and only a snackbar is shown.
        if (checkNetwork()) {
            // The number and dialing code are kept both in the base fragment state and in
            // PartnerSharedPreference before the request starts.
            setLoginNumber(binding.etPrefixedNumber.getEditableText().toString());
            setLoginCountryDiallingCode(selectedCountry.country.dialingCode);
            PartnerSharedPreference.getInstance(getContext()).setOperatorLoginNumber(getLoginNumber());
            PartnerSharedPreference.getInstance(getContext()).setOperatingCountry(selectedCountry.code);
            mNetworkCallStartTime = System.currentTimeMillis();
            progressDialog.show();
            // clear runs before preAuth, so the request starts without earlier auth state.
            NetworkContractImpl.getInstance().getAuthManager().clear();
            NetworkContractImpl.getInstance().getAuthManager().preAuth(getLoginNumber(), getLoginCountryDiallingCode(), "OTP", "Operator");
        } else {
            if (isAdded()) {
                showShortSnackBar(R.id.rl_number_verification, mLocalisation.getString("no_internet_connection_warning", R.string.no_internet_connection_warning));
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With mCallback null after detach, a late onSuccess skips the step change instead of
        // calling a gone host.
        mCallback = null;
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the fragment.
        dismissDialog(progressDialog);
        super.onDestroy();
    }

    @Override
    public void onSuccess(AuthToken authToken, String apiTag) {
        // Only a response carrying a pre-auth token moves to the OTP step.
        if (authToken.getPreAuthToken() != null) {
            dismissDialog(progressDialog);
            // Elapsed time since onContinueClicked: for example, a start at 1000 ms and a response
            // at 1850 ms logs "850".
            mAnalyticsParams.put("Network Response Time", String.valueOf(System.currentTimeMillis() - mNetworkCallStartTime));
            AnalyticsManager.getInstance().logEvent("Login", mAnalyticsParams);
            if (mCallback != null) {
                // LoginActivity answers this status by replacing this fragment with
                // VerifyByOtpFragment.
                mCallback.onNextFragmentSelected(LOGIN_VERIFICATION_BY_OTP, 0, null);
            }
        }
    }

    @Override
    public void onFailure(AuthError authError, String apiTag) {
        // Skipped when detached, since the dialog, snackbar and localised strings need an attached
        // activity.
        if (isAdded()) {
            dismissDialog(progressDialog);
            DLogger.i(TAG, "apiTag: " + apiTag + ", " + authError);
            // UNKNOWN shows a snackbar. The three response-level codes show a snackbar for the
            // resend-limit subcode and a toast otherwise. Any other code only dismisses the
            // dialog.
            switch (authError.getErrorCode()) {
                case AuthError.UNKNOWN:
                    showShortSnackBar(R.id.rl_number_verification, mLocalisation.getString("unknown_error", R.string.unknown_error));
                    break;

                case AuthError.EMPTY_RESPONSE:
                case AuthError.FAILURE_RESPONSE:
                case AuthError.PARSING_FAILED:
                    if (authError.getErrorSubCode() == ErrorCodes.SC_OTP_RESEND_LIMIT_EXHAUSTED) {
                            DLogger.i(TAG, "3204, SC_OTP_RESEND_LIMIT_EXHAUSTED");
                            showShortSnackBar(R.id.rl_number_verification, mLocalisation.getString("pin_resend_limit_warning", R.string.pin_resend_limit_warning));
                        } else {
                            if(TextUtils.equals(apiTag, "preauth_api_tag")) {
                                showShortToastAtBottom(mLocalisation.getString("unknown_error", R.string.unknown_error));
                            } else {
                                showShortToastAtBottom(mLocalisation.getString("unknown_error", R.string.unknown_error));
                            }
                        }
                    break;

                default:
                    break;
            }
        }
    }

    private void setCountryView(String code, Country country) {
        // A missing config entry falls back to Country.getDefaultCountry, so selectedCountry
        // always gets a non-null Country here.
        if (country == null) {
            country = Country.getDefaultCountry();
        }
        // Shows the dialing code in parentheses, for example "(+91) "; the flag is added later,
        // once the image loads.
        binding.countrySelector.setText("(" + country.dialingCode + ") ");
        setTnCUrl(code);
        selectedCountry = new CountryDialog(code, country);
        // Re-checks the text already typed, since the new country's limits may accept or reject
        // it.
        binding.btnContinue.setEnabled(validatePhoneNumber(binding.etPrefixedNumber.getText().toString()));
        // Loads the flag as a bitmap with Glide, caching in all disk cache forms.
        Glide.with(getActivity()).load(CountryHelper.getFormattedIconUrl(country.countryIcon)).asBitmap().
                diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                DLogger.d(TAG," Image loading started");
            }
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The image arrives asynchronously, so the fragment may no longer be attached; in
                // that case it returns without touching views or resources.
                if (binding == null || getActivity() == null || !isAdded()) {
                    return;
                }
                Drawable iconDrawable = new BitmapDrawable(getActivity().getResources(), resource);
                Drawable selectionArrow = getResources().
                        getDrawable(R.drawable.ic_arrow_down, null);
                // The flag goes to the left of the selector text and the down arrow to the right.
                binding.countrySelector.setCompoundDrawablesWithIntrinsicBounds(iconDrawable,
                        null, selectionArrow, null);
            }
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                DLogger.d(TAG, "onLoadFailed");
            }
        });
    }

    @Override
    public void onCountrySelected(CountryDialog country) {
        // A choice from the picker rebuilds the whole country view, so prefix, terms link and
        // validation all follow the new code.
        setCountryView(country.code, country.country);
    }
}
