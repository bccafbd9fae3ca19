/*
 * Shows a field for a phone number behind a fixed country-code prefix and a continue button that
 * is enabled only while the field's text is exactly ten characters long. Each edit passes through
 * the text watcher, which recolours and enables or disables the button. A click then hands the
 * typed text to the host activity through mCallback, which RegisterBaseFragment sets in onAttach,
 * so the host must implement OnNextFragmentSelectedListener.
 */
package com.lorvinor.android.operator.ui.landing.register.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.databinding.FragmentRegistrationNumberVerificationBinding;

/**
 * To allow user to enter his number
 */
public class RegisterNumberVerificationFragment extends RegisterBaseFragment {

    private FragmentRegistrationNumberVerificationBinding binding;

    public static RegisterNumberVerificationFragment newInstance() {
        return new RegisterNumberVerificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the watcher and click listener read its views
        // later; attachToParent is false since the fragment manager adds the returned root itself.
        binding = FragmentRegistrationNumberVerificationBinding.inflate(inflater, container, false);
        binding.inputLayoutNumber.setErrorEnabled(true);   //enable the error view
        binding.etPrefixedNumber.setPrefix(getString(R.string.country_code_india));
        binding.etPrefixedNumber.setPrefixTextColor(getResources().getColor(R.color.txt_light_grey_26, null));
        binding.etPrefixedNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check counts characters, not digits, and only exact equality passes:
                // "9876543210" enables the button, while nine or eleven characters disable it
                // again.
                if (s.toString().length() == 10) {
                    //Sets the Color to Ola Yellow, Once the number field has 10 numbers
                    binding.btnContinue.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ola_yellow));
                    binding.btnContinue.setEnabled(true);
                } else {
                    //Sets the Color to Ola Grey(Disabled Color) when the Continue Button is Deactivated
                    binding.btnContinue.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ola_grey_dialog_accent));
                    binding.btnContinue.setEnabled(false);
                }
            }
        });
        //handling click event
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = binding.etPrefixedNumber.getText().toString();
                // REGISTER_NUMBER_VERIFICATION_FRAGMENT goes as both the source screen and the
                // action, and the raw field text goes as the payload object for the host to act
                // on.
                mCallback.onNextFragmentSelected(REGISTER_NUMBER_VERIFICATION_FRAGMENT, REGISTER_NUMBER_VERIFICATION_FRAGMENT, number);
            }
        });
        return binding.getRoot();
    }

    /**
     * @param text the error message to display in a snack bar
     */
    private void showErrorSnackBar(String text) {

        Snackbar snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), text,
                        Snackbar.LENGTH_LONG);

        // The text view is reached through the Material library's snackbar_text id and capped at
        // four lines, so a longer error message wraps instead of being cut short.
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        textView.setMaxLines(4);
        // This replaces the LENGTH_LONG given to make with an explicit 5000 ms duration.
        snackbar.setDuration(5000);
        snackbar.show();
    }


    /**
     * Uses the same screen id as RegistrationSuccessFragment; only the screen name tells the two
     * apart.
     */
    @Override
    protected String getScreenId() {
        return "Register";
    }

    @Override
    protected String getScreenName() {
        return "Register Number Verification";
    }
}
