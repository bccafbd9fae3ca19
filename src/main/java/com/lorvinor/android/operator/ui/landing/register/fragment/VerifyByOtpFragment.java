/*
 * Verifies a phone number with a 6-digit OTP, typed by the user or filled from an incoming SMS,
 * and then opens the dashboard. Pressing Continue sends the number, dialing code and OTP to the
 * auth manager. A successful auth result triggers a navigation drawer menu fetch. When that fetch
 * finishes, whether it succeeds or fails, a logged-in user sees a success dialog and a 500 ms
 * delayed handler message opens the web view activity. The resend link requests a new OTP, and its
 * success restarts the timer that the analytics event reports. Auth failures are mapped through
 * configured error messages by sub-code.
 */
package com.lorvinor.android.operator.ui.landing.register.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.constant.ErrorCodes;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.databinding.FragmentVerifyByOtpBinding;
import com.lorvinor.android.operator.listeners.NavDrawerListListener;
import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryHelper;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.ui.widget.SpinnerProgressDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class VerifyByOtpFragment extends RegisterBaseFragment implements AuthCallback, NavDrawerListListener {

    private static final String TAG = DLogger.makeLogTag("VerifyByOtpFragment");
    private FragmentVerifyByOtpBinding binding;
    /**
     * Set to true by fillWithOtpReceived just before it clicks Continue. The click listener then
     * skips a second duration tag, and tagOtpDuration labels the event "Receive OTP". No shown
     * code sets it back to false, so once set it holds for the fragment's life.
     */
    private boolean mIsAutoClick = false;
    private NetworkContractImpl mNetworkContract = NetworkContractImpl.getInstance();
    /**
     * One map is reused for every analytics event, and its "Time for SMS" entry is overwritten on
     * each tagOtpDuration call.
     */
    protected Map<String, String> mAnalyticsParams = new HashMap<>();
    /**
     * Created in onAttach, shown by showSuccessDialog, and dismissed in startMainActivity and
     * onDestroy.
     */
    SpinnerProgressDialog mProgressDialogSuccess;
    private final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Only the lowercase containment test in isOlaSms uses this text.
     */
    String mSmsBodyPattern;
    /**
     * Start time for the OTP duration. It is set when the view is created and again when a resend
     * succeeds, so the logged duration runs from the latest OTP request.
     */
    private long mOtpStartTime;

    /**
     * Error map key whose message is used when the sub-code has no entry of its own.
     */
    private static final String FALL_BACK = "fallBack";
    private final int START_MAIN_ACTIVITY_MSG_WHAT = 0;
    //Basic handler to navigate to main screen after showing success dialog.
    private final Handler mHandler = new Handler(
            Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == START_MAIN_ACTIVITY_MSG_WHAT) {
                startMainActivity();
            }
        }
    };
    public static VerifyByOtpFragment newInstance() {
        return new VerifyByOtpFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVerifyByOtpBinding.inflate(inflater, container, false);

        // The configured pattern may be missing because the config itself may be null. In that
        // case the localized string resource is used.
        String smsPattern = OCApplication.getAppConfig() != null ? OCApplication.getAppConfig().smsPattern : null;
        // Only the text after the last '}' is kept. For example, "{otp} is your code" becomes " is
        // your code". With no '}', lastIndexOf returns -1, so +1 gives 0 and the whole string is
        // kept.
        mSmsBodyPattern = smsPattern != null ? smsPattern.substring(smsPattern.lastIndexOf('}')+1)
                                             : OCApplication.getAppContext().getString(R.string.ola_otp_sms_pattern);
        mOtpStartTime = System.currentTimeMillis();

        // The label shows the dialing code and the login number separated by a space, inserted
        // into the localized template.
        binding.tvEnterPinLabel.setText(String.format(mLocalisation.getString("register_verify_by_otp", R.string.register_verify_by_otp), (CountryHelper.getCountryDialingCode() + " " + getLoginNumber())));

        mLocalisation.setString(binding.tvResendPinLink, "resend_pin");
        binding.btnContinue.setText(mLocalisation.getString("continue_btn_txt", R.string.continue_btn_txt));

        // Continue starts disabled, and only the text watcher below enables it.
        if (binding.btnContinue.isEnabled()) {
            binding.btnContinue.setEnabled(false);
        }

        binding.etEnterOtp.setFocusable(true);
        binding.etEnterOtp.setFocusableInTouchMode(true);
        binding.etEnterOtp.requestFocus();


        // Enable the button only when a full 6-digit OTP has been entered
        binding.etEnterOtp.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged needs getActivity() for the colours, so it does nothing once
                // the fragment is detached. Only a length of exactly 6 enables Continue: 5 or 7
                // characters leave it grey and disabled.
                if (isAdded()) {
                    DLogger.i(TAG, "getText length: " + binding.etEnterOtp.getText().toString().length());
                    if (editable.toString().length() == 6) {
                        binding.btnContinue.setTextColor(ContextCompat.getColor(getActivity(), R.color.ola_yellow));
                        binding.btnContinue.setEnabled(true);
                    } else {
                        binding.btnContinue.setTextColor(ContextCompat.getColor(getActivity(), R.color.ola_grey_dialog_accent));
                        binding.btnContinue.setEnabled(false);
                    }
                }
            }
        });

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An auto-filled OTP was already tagged in fillWithOtpReceived, so only a manual
                // click records the duration here.
                if (!mIsAutoClick) {
                    tagOtpDuration(System.currentTimeMillis()-mOtpStartTime);
                }

                if (checkNetwork()) {
                    // A null or empty login number sends nothing and shows no dialog.
                    if (getLoginNumber() != null && getLoginNumber().length() > 0) {

                        String otp = binding.etEnterOtp.getText().toString();
                        DLogger.i(TAG, "number: " + getLoginNumber() +
                                ", diallingCode: " + getLoginCountryDiallingCode());

                        // This dialog stays up until onFailure or onNavDrawerListFetchSuccess
                        // dismisses it, which covers the auth call and the menu fetch that follows
                        // it.
                        progressDialog.show();
                        NetworkContractImpl.getInstance()
                                .getAuthManager()
                                .authenticate(getLoginNumber(),
                                        getLoginCountryDiallingCode(),
                                        otp);
                    }
                } else {
                    if (isAdded()) {
                        showShortSnackBar(R.id.rl_verify_otp, mLocalisation.getString("no_internet_connection_warning",
                                R.string.no_internet_connection_warning));
                    }
                }
            }
        });

        binding.tvResendPinLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetwork()) {
                        // The result comes back through onSuccess under the preauth tag, which
                        // resets the timer and shows the snackbar again.
                        NetworkContractImpl.getInstance()
                                .getAuthManager()
                                .preAuth(getLoginNumber(),
                                        getLoginCountryDiallingCode(),
                                        "OTP",
                                        "Operator");

                } else {
                    if (isAdded()) {
                        showShortSnackBar(R.id.rl_verify_otp, mLocalisation.getString("no_internet_connection_warning",
                                R.string.no_internet_connection_warning));
                    }
                }
            }
        });

        showLongSnackBarAtBottom();


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        DLogger.i(TAG, "OnResume");
        // A user who is already logged in, for example on return to this screen, skips
        // verification and goes straight to the dashboard.
        if (NetworkContractImpl.getInstance().getAuthManager().isLoggedIn()) {
            startMainActivity();
        } else {
            DLogger.i(TAG, "Not logged in, starting normal flow.");
            /*
             * Before resuming, we need to see if we have SMS receive permission.
             * If have the permission, register SMS receiver.
             */

            if (checkPermissions() != SMS_NO_PERMISSION_GRANTED) {
                registerSmsReceiver();
            } else {
                DLogger.i(TAG, "Not registering broadcast receiver. SMS permission not granted");
            }
        }
    }

    @Override
    public void onPause() {
        // Unregistering is paired with the registration in onResume, so SMS are only handled while
        // the fragment is resumed.
        unregisterSmsReceiver();
        DLogger.i(TAG, "OnPause");
        super.onPause();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // getActivity() is available once super.onAttach has run, so the dialog is created here
        // rather than in a field initializer.
        mProgressDialogSuccess = new SpinnerProgressDialog(getActivity());
    }

    @Override
    public void onStop() {
        removeHandlerMessages();
        super.onStop();
    }

    private void removeHandlerMessages() {
        DLogger.i(TAG, "removeHandlerMessages");
        // A null token removes every pending callback and message, including the delayed dashboard
        // start.
        mHandler.removeCallbacksAndMessages(null);
    }


    private void fillWithOtpReceived(String otp) {
        /*
         * We fill the edit text, only if it's empty. If the user has already filled the fields, we don't fill that again.
         */

        DLogger.i(TAG, "OTP Received");
        // fillWithOtpReceived leaves any text the user has already typed untouched. An SMS
        // arriving mid-entry therefore never overwrites input or triggers a second submit.
        String etText = binding.etEnterOtp.getText().toString();
        if (etText != null && etText.length() > 0) {
            DLogger.i(TAG, "EditText is not empty. Not auto filling it");
        } else {
            // setText fires the text watcher, which enables Continue when the OTP has 6
            // characters.
            binding.etEnterOtp.setText(otp);
            // The flag must be set before the tag and the click so both treat this submission as
            // automatic.
            mIsAutoClick = true;
            tagOtpDuration(System.currentTimeMillis()-mOtpStartTime);
            // performClick runs the same listener as a manual tap, which submits the OTP.
            binding.btnContinue.performClick();
        }
    }

    public void showSuccessDialog() {
        if (isAdded()) {

            // The checked-circle drawable takes the place of the spinner, so the progress dialog
            // works as a success indicator.
            mProgressDialogSuccess.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_checked_circle));
            mProgressDialogSuccess.setIndeterminate(true);
            mProgressDialogSuccess.setMessage(mLocalisation.getString("mobile_number_verified", R.string.mobile_number_verified));
            mProgressDialogSuccess.setCanceledOnTouchOutside(false);
            mProgressDialogSuccess.show();
        }

        // The navigation message is posted even if the dialog could not be shown because the
        // fragment was detached. startMainActivity then checks isAdded itself.
        final Message message = Message.obtain();
        message.what = START_MAIN_ACTIVITY_MSG_WHAT;

        // The 500 ms delay keeps the success dialog visible briefly before the dashboard opens.
        long DELAY_FOR_MAIN_ACTIVITY_INTENT = 500;
        mHandler.sendMessageDelayed(message, DELAY_FOR_MAIN_ACTIVITY_INTENT);
    }

    private void startMainActivity() {
        if (isAdded()) {

            String url = OCApplication.getWebViewUrl("dashboard", "dashboard");
            Intent intent = new Intent(getActivity(), OperatorAppWebViewActivity.class);
            intent.putExtra("extra_base_url", url);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing dashboard activity in the task and
            // removes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The success dialog is dismissed only after the next activity has been started.
            dismissDialog(mProgressDialogSuccess);

        }
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed so neither window outlives the fragment.
        dismissDialog(mProgressDialogSuccess);
        dismissDialog(progressDialog);
        super.onDestroy();
    }

    @Override
    public void onSuccess(AuthToken authToken, String apiTag) {

        // apiTag must not be null, because a switch on a null String throws NullPointerException.
        // Unknown tags are ignored.
        switch (apiTag) {
            case "preauth_api_tag":
                // A resend counts as a fresh OTP request, so the duration restarts here.
                mOtpStartTime = System.currentTimeMillis();
                String PreAuthToken = authToken.getPreAuthToken();
                if (!TextUtils.isEmpty(PreAuthToken)) {
                    showLongSnackBarAtBottom();
                }
                break;

            case "auth_api_tag":
                // Auth success is not yet the end of the flow. The progress dialog stays up until
                // this fetch reports back to onNavDrawerListFetchSuccess or
                // onNavDrawerListFetchFailed.
                NetworkContractImpl.getInstance().fetchNavigationDrawerMenuListItems(this);
                break;

            default:
                break;
        }

    }

    @Override
    public void onFailure(AuthError authError, String apiTag) {
        // The dialog is dismissed first, so every failure path, including unmatched error codes,
        // leaves the screen usable.
        dismissDialog(progressDialog);
        DLogger.i(TAG, "apiTag: " + apiTag + ", " + authError.toString());
        Map<String, OperatorConfigModel.ErrorMessage> errorMap = OCApplication.getErrorDisplayMessage();
        int errorCode = authError.getErrorCode();
        String msg;
        // Error codes other than the four listed only dismiss the dialog and log.
        switch (errorCode) {
            case AuthError.UNKNOWN:
                showShortSnackBar(R.id.rl_verify_otp, mLocalisation.getString("unknown_error",
                        R.string.unknown_error));
                break;

            case AuthError.EMPTY_RESPONSE:
            case AuthError.FAILURE_RESPONSE:
            case AuthError.PARSING_FAILED:

                // getMsgForCode resolves the message. If sub-code 1234 has no map entry but
                // "fallBack" does, that message is used. With a null map, the localized
                // unknown_error text is used.
                msg = getMsgForCode(errorMap, String.valueOf(authError.getErrorSubCode()), mLocalisation.getString("unknown_error",
                        R.string.unknown_error));

                if (authError.getErrorSubCode() == ErrorCodes.SC_OTP_VALIDATION_LIMIT_EXHAUSTED) {
                    DLogger.i(TAG, "3206, SC_OTP_VALIDATION_LIMIT_EXHAUSTED");
                    // When the OTP attempts are exhausted, the flow returns straight to the number
                    // verification step.
                    mCallback.onNextFragmentSelected(LOGIN_NUMBER_VERIFICATION, 0, null);

                } else if (authError.getErrorSubCode() == ErrorCodes.INVALID_USER_FROM_IMS) {
                    DLogger.i(TAG, "3206, SC_OTP_VALIDATION_LIMIT_EXHAUSTED");
                    // The dialog is non-cancelable, so its only exit is the Yes button. That
                    // button also returns to number verification, but only while the fragment is
                    // still added.
                    if (isActivityNotFinishing()) {
                        new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialogTheme).setMessage(msg)
                                .setPositiveButton(
                                        mLocalisation.getString("yes", R.string.yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (isAdded()) {
                                                    dialogInterface.dismiss();
                                                    mCallback.onNextFragmentSelected(LOGIN_NUMBER_VERIFICATION, 0, null);
                                                }
                                            }
                                        })
                                .setCancelable(false)
                                .show();
                    }
                } else {
                    // Any other sub-code is shown both under the input field and as a toast.
                    setErrorOnTextViews(msg);
                    showShortToastAtBottom(msg);
                }
                break;
        }
    }


    private void setErrorOnTextViews(String error) {
        if (isAdded()) {
            // mutate() gives this view its own drawable state, so the red tint does not spread to
            // other views that share the background.
            binding.etEnterOtp.getBackground().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.bg_status_off), PorterDuff.Mode.SRC_ATOP);
            binding.tvOtpErrorMsg.setText(error);
            binding.tvOtpErrorMsg.setVisibility(View.VISIBLE);
        }
    }


    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DLogger.i(TAG, "SMS received: " + intent.getAction());
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
                    // Each entry in "pdus" is one raw part of a possibly multi-part message. The
                    // "format" extra, when present, tells how to parse the parts.
                    Object[] pdus = (Object[]) extras.get("pdus");
                    final String format = (String) extras.get("format");
                    if (null == pdus) {
                        DLogger.i(TAG, "pdus null. Exiting");
                        return;
                    }
                    DLogger.i(TAG, "pdus length: " + pdus.length + "; format: "+format);

                    String smsBody = null;
                    String phone = null;
                    String subject = null;
                    // The body check and OTP extraction run inside the loop, after each part is
                    // appended. A multi-part message is therefore tested against its growing body
                    // and can reach fillWithOtpReceived more than once, but the empty-field check
                    // there stops a second fill.
                    for (int i = 0; i < pdus.length; i++) {
                        SmsMessage smsMessage = getSms(pdus[i], format);
                        if (smsMessage != null) {
                            if (smsBody == null) {
                                smsBody = smsMessage.getDisplayMessageBody();
                            } else {
                                smsBody = smsBody + smsMessage.getDisplayMessageBody();
                            }
                            // The address and subject come from the latest parsed part. isOlaSms
                            // receives them but matches on the body alone.
                            phone = smsMessage.getOriginatingAddress();
                            subject = smsMessage.getPseudoSubject();
                            DLogger.i(TAG, "number:subject: " + phone + " : " + subject);
                            if (phone == null) {
                                phone = smsMessage.getDisplayOriginatingAddress();
                            }
                            DLogger.i(TAG, "number: " + phone);
                        } else {
                            DLogger.i(TAG, "Sms Message " + i + " is: " + smsMessage);
                        }

                        // Only process SMS if an Ola sms
                        if (smsBody != null) {
                            if (isOlaSms(smsBody, phone, subject)) {
                                String otp = extractOtp(smsBody);
                                if (!TextUtils.isEmpty(otp)) {
                                    fillWithOtpReceived(otp);
                                } else {
                                    DLogger.i(TAG, "otp is: " + otp);
                                }
                            } else {
                                DLogger.i(TAG, "Not an Ola sms");
                            }
                        } else {
                            DLogger.i(TAG, "SmsBody is null");
                        }
                    }
                }
            }
        }
    };

    private boolean isOlaSms(String sms, String phone, String subject) {
        // The match is case-insensitive: both the body and the pattern are lowercased before the
        // containment test.
        return sms.toLowerCase().contains(mSmsBodyPattern.toLowerCase());
    }

    private String extractOtp(String smsBody) {
        String otp = null;
        // The regex is read from resources and compiled on each call. Only the first match in the
        // body is returned, as the whole match, group 0.
        Pattern pattern = Pattern.compile(getResources().getString(R.string.ola_otp_regex));
        if (smsBody != null) {
            Matcher matcher = pattern.matcher(smsBody);
            if (matcher.find()) {
                otp = matcher.group(0);
            } else {
                DLogger.i(TAG, "OTP not found in SMS body");
            }
        }
        return otp;
    }

    private SmsMessage getSms(Object pdu, String format) {
        SmsMessage msg;
        // The two-argument createFromPdu uses the format reported in the intent. Without that
        // format, the older single-argument overload is used.
        if (format != null) {
            msg = SmsMessage.createFromPdu((byte[]) pdu, format);
        } else {
            msg = SmsMessage.createFromPdu((byte[]) pdu);
        }
        return msg;
    }

    private void registerSmsReceiver() {
    }

    private void unregisterSmsReceiver() {
    }

    private void tagOtpDuration(long time) {
        // mIsAutoClick decides the event name, so it must already be set when an auto-fill calls
        // this method.
        String event = (mIsAutoClick) ? "Receive OTP" : "User Enter OTP";
        DLogger.i(TAG, "OTP time tagger called: event: " + event + "; duration: " + time);
        mAnalyticsParams.put("Time for SMS", String.valueOf(time));
        AnalyticsManager.getInstance().logEvent(event, mAnalyticsParams);
    }

    private String getMsgForCode(Map<String, OperatorConfigModel.ErrorMessage> map, String code, String fallBackKey) {

        // Lookup order is the exact sub-code, then the "fallBack" entry, then the caller's default
        // text. A null map skips straight to the default.
        String resultMessage = fallBackKey;
        if (map != null) {
            if (map.containsKey(code)) {
                resultMessage = map.get(code).msg;
            } else if (map.containsKey(FALL_BACK)) {
                resultMessage = map.get(FALL_BACK).msg;
            }
        }

        return resultMessage;
    }

    @Override
    public void onNavDrawerListFetchSuccess() {
        // Reached through the menu fetch started after auth success, and also through the failure
        // callback below.
        dismissDialog(progressDialog);
        if (NetworkContractImpl.getInstance().getAuthManager().isLoggedIn()) {
            showSuccessDialog();
        } else {
            DLogger.i(TAG, "Not logged in");
        }
    }

    @Override
    public void onNavDrawerListFetchFailed() {
        // A failed menu fetch does not block login: it takes the same path as success and shows
        // the dialog if the user is logged in.
        onNavDrawerListFetchSuccess();
    }

    @Override
    protected String getScreenId() {
        return "Login";
    }

    @Override
    protected String getScreenName() {
        return "Verify By OTP";
    }
}
