package com.lorvinor.android.operator.ui.landing.register.fragment;

import android.content.Context;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.widget.SpinnerProgressDialog;

/**
 * Base for the register and login steps. The host activity must implement
 * OnNextFragmentSelectedListener, and the auth callbacks default to no-ops.
 */
public abstract class RegisterBaseFragment extends BaseFragment implements AuthCallback {

    /**
     * Permission states combine as bits: READ (1) | RECEIVE (2) = 3, meaning both are granted.
     */
    public static final int SMS_NO_PERMISSION_GRANTED = 0;
    public static final int SMS_READ_PERMISSION_GRANTED = 1;
    public static final int SMS_RECEIVE_PERMISSION_GRANTED = 2;
    public static final int SMS_RECEIVE_READ_PERMISSION_GRANTED = 3;

    /**
     * Request codes (10 to 12) are kept apart from the state values above. SMS_PERMISSION_DENIED
     * is -1, which matches no state or code.
     */
    public static final int SMS_READ_REQUEST_CODE = 10;
    public static final int SMS_RECEIVE_REQUEST_CODE = 11;
    public static final int SMS_READ_RECEIVE_REQUEST_CODE = 12;
    public static final int SMS_PERMISSION_DENIED = -1;


    /**
     * Step ids passed as nextFragment to onNextFragmentSelected, from 0 to 5.
     */
    public static final int REGISTER_NUMBER_VERIFICATION_FRAGMENT = 0;
    public static final int REGISTER_VERIFY_BY_OTP_FRAGMENT = 1;
    public static final int REGISTRATION_DETAILS_FRAGMENT = 2;
    public static final int REGISTRATION_SUCCESS_FRAGMENT = 3;
    public static final int LOGIN_NUMBER_VERIFICATION = 4;
    public static final int LOGIN_VERIFICATION_BY_OTP=5;

    /**
     * These are static, so every fragment instance shares them and they stay set while the process
     * lives. Each is null until its setter runs.
     */
    private static String mLoginNumber;
    private static String mDiallingCode;

    private static final String TAG = DLogger.makeLogTag("RegisterBaseFragment");

    /**
     * Callback which will be fired when there is a need to switch fragment
     */
    protected OnNextFragmentSelectedListener mCallback;

    /**
     * Interface for asking parent activity to move to new fragment
     */
    public interface OnNextFragmentSelectedListener {
        void onNextFragmentSelected(int nextFragment, int action, Object object);
    }

    protected SpinnerProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast sits inside the try so a host without the listener fails at attach, with a
        // message naming it, rather than at the first click.
        try {
            progressDialog = new SpinnerProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.verifying_mobile_number_dialog));
            progressDialog.setCanceledOnTouchOutside(false);
            mCallback = (OnNextFragmentSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnNextFragmentSelectedListener");
        }
    }

    /**
     * Helper method for showing a short duration snackbar
     *
     * @param containerId the id of the container where snackbar shown
     *                    note: container is expected to be a view
     * @param message     the message to show in snackbar
     */
    protected void showShortSnackBar(int containerId, String message) {
        //proceed only if fragment is in attached state.
        if (isAdded()) {
            Snackbar.make(getActivity().findViewById(containerId),
                    message, Snackbar.LENGTH_SHORT)
                    .setActionTextColor(ContextCompat.getColor(getActivity(), R.color.ola_yellow))
                    .show();
        }
    }

    /**
     * Helper method for showing snackbar locating at the bottom,
     * stretching the full width, with a maximum of 4 lines
     */
    protected void showLongSnackBarAtBottom() {
        // The isAdded check keeps getActivity non-null before the view lookup.
        if (isAdded()) {
            Snackbar snackbar = Snackbar.make(
                    getActivity().findViewById(android.R.id.content), getString(R.string.new_pin_sent_alert_msg),
                    Snackbar.LENGTH_LONG);

            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            // Lets the alert wrap up to 4 lines instead of being cut short.
            textView.setMaxLines(4);
            snackbar.show();
        }
    }

    /**
     * @param message show a short duration toast on the screen.
     */
    @Override
    protected void showShortToastAtBottom(String message) {
        if (isAdded()) {
            Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        }
    }

    /**
     * @return the state of the read sms and receive sms permissions; this base implementation
     * always reports that none is granted.
     */
    public int checkPermissions() {
        // Subclasses override this to report the real state.
        return SMS_NO_PERMISSION_GRANTED;
    }



    /**
     * Hook for requesting android.Manifest.permission.READ_SMS and android.Manifest.permission.RECEIVE_SMS;
     * does nothing in this base class.
     *
     * @param requestCode code of request sent for permissions.
     *                    e.g. => SMS_READ_REQUEST_CODE | SMS_RECEIVE_REQUEST_CODE | SMS_READ_RECEIVE_REQUEST_CODE
     */
    public void requestPermissions(int requestCode) {

    }


    /**
     * Returns null until setLoginCountryDiallingCode has been called on any instance.
     */
    public String getLoginCountryDiallingCode() {
        return mDiallingCode;
    }

    public String getLoginNumber() {
        return mLoginNumber;
    }

    public void setLoginCountryDiallingCode(String loginDiallingCode) {
        mDiallingCode = loginDiallingCode;
    }

    public void setLoginNumber(String loginNumber) {
        mLoginNumber = loginNumber;
    }

    /**
     * Empty so subclasses override only the outcomes they handle.
     */
    @Override
    public void onSuccess(AuthToken authToken, String s) {
    }

    @Override
    public void onFailure(AuthError authError, String s) {

    }
}
