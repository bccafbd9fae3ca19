package com.lorvinor.android.operator.ui.dashboard.accountstatement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.listeners.OperatorPreferenceListener;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.calendar.CalendarDateCache;
import com.lorvinor.android.operator.model.calendar.RangeCalendarModel;
import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.model.dashboard.accountstatement.OperatorEmailPreferenceModel;
import com.lorvinor.android.operator.model.dashboard.accountstatement.OperatorEmailPreferenceResponse;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.calendar.RangeCalendarActivity;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.OCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Account Statements provides the screen where you can request your Account Statement by mail using the
 * {@link rx.Observable} API
 *
 */
public class AccountStatementMenuActivity extends LoggedInActivity implements OperatorPreferenceListener {
    private static final String TAG = DLogger.makeLogTag("AccountStatementMenuActivity");
    /**
     * Flag to set request code for DateRangePicker
     */
    private static final int RANGE_DATE_REQ_CODE = 100;
    /**
     * Flag to set request code for InputEmailActivity when user request for account statement.
     */
    private static final int INPUT_EMAIL_REQUEST_REQ_CODE = 200;
    /**
     * Flag to set request code for InputEmailActivity when user goes to set email address.
     */
    private static final int INPUT_EMAIL_SCHEDULE_CHANGED_REQ_CODE = 300;
    /**
     * Flag to set request code for InputEmailActivity when no request code required.
     */
    private static final int INPUT_EMAIL_DEFAULT_REQ_CODE = -1;
    /**
     * Flag to set maximum no. of days to get the Accounts statement
     */
    private static final int ACC_STMT_GEN_MAX_NO_OF_DAYS = 7;

    Toolbar mToolBar;

    /**
     * To show Title for Request Account Statement Label.
     */
    TextView mRequestLabelTV;

    /**
     * To show Title for Request Action.
     */
    TextView mRequestActionTV;

    /**
     * To show Title for Statement Schedule Label.
     */
    TextView mScheduleEmailTitleTV;

    /**
     * To set Dynamic View for Add Schedule Type Text and its corresponding Switch Button.
     */
    ViewGroup mScheduleTypeDynamicView;

    /**
     * To show Title for Receive Account Statement Label.
     */
    TextView mReceiveStmtLabelTV;

    /**
     * To show the Text when there is no Account Statement email address, Can be default Hint or set Newly saved
     * Account Statement email address.
     */
    TextView mReceiveStmtEmailTextTV;

    /**
     * Instance of {@link RangeCalendarModel} to maintain creation date range.
     */
    private RangeCalendarModel mCalendarModel;

    /***
     * Below variables are used for updating Operator Schedule setting through Service API call for
     * preferred type of Account Statement.
     */
    private HashMap<String, SwitchCompat> mSwitchMap = new HashMap<>();
    private ArrayList<String> mEnabledSwitchList = new ArrayList<>();
    private HashMap<String, OperatorConfigModel.AccountStatementDisplayText> mDisplayDetails =
            OCApplication.getAppConfig().accountStatementAvailableScheduleTypes;
    private String switchEnabledType;
    private boolean isApiCallDone = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement_menu);
        initViews();
        // The toolbar becomes the action bar only if the layout provides one. initViews must run
        // first.
        if (null != mToolBar) {
            setSupportActionBar(mToolBar);
        }
        initLocalisationDataForViews();
        createViewsDynamically();
    }

    private void initViews() {
        mToolBar = findViewById(R.id.toolbar);
        mRequestLabelTV = findViewById(R.id.tv_request_label_title);
        mRequestActionTV = findViewById(R.id.tv_request_action);
        mScheduleEmailTitleTV = findViewById(R.id.tv_schedule_email_title);
        mScheduleTypeDynamicView = findViewById(R.id.ll_schedule_type_view);
        mReceiveStmtLabelTV = findViewById(R.id.tv_receive_stmt_label_title);
        mReceiveStmtEmailTextTV = findViewById(R.id.tv_receive_stmt_email_text);
    }

    /**
     * Update view data for Account Statement Email sending request from the model get from OperatorConfigModel Response.
     *
     * @param operatorEmailPreferenceModel as {@link OperatorEmailPreferenceModel}.
     */
    private void updateUIFromOperatorPreference(OperatorEmailPreferenceModel operatorEmailPreferenceModel) {
        PartnerSharedPreference partnerSharedPreference = PartnerSharedPreference.getInstance(AccountStatementMenuActivity.this);
        boolean isAccountStmtUsedFirstTime = partnerSharedPreference.isAccountStatementUsedFirstTime();
        if (TextUtils.isEmpty(operatorEmailPreferenceModel.emailAddress)) {
            //Launch InputEmailActivity for the first time.
            if (isAccountStmtUsedFirstTime) {
                partnerSharedPreference.setAccountStatementUsedFirstTime(false);
                launchInputEmailActivity(INPUT_EMAIL_DEFAULT_REQ_CODE);
            }
            // Set Login Email Id as Preferred Email Id.
            else {
                setOperatorPreferredEmailID(partnerSharedPreference.getOperatorPrimaryEmailID());
            }
        } else {
            setOperatorPreferredEmailID(operatorEmailPreferenceModel.emailAddress);
        }
        updateDynamicViews(operatorEmailPreferenceModel.scheduleTypes);
    }

    /**
     * Set Operator preferred email id.
     *
     * @param preferredEmailID preferred email id.
     */
    private void setOperatorPreferredEmailID(String preferredEmailID) {
        // An empty address sets only the hint. getText stays empty, so getOperatorPreferredEmailID
        // still reports no email and switches cannot be enabled.
        if (TextUtils.isEmpty(preferredEmailID)) {
            mReceiveStmtEmailTextTV.setHint(mLocalisation.getString("add_email_text_lowercase",
                    R.string.add_email_text_lowercase));
            mReceiveStmtEmailTextTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text14));
        } else {
            mReceiveStmtEmailTextTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text16));
            mReceiveStmtEmailTextTV.setText(preferredEmailID);
        }
    }

    /**
     * Get Operator preferred email id.
     *
     * @return email id.
     */
    private String getOperatorPreferredEmailID() {
        // The text view is the one source for the email used by requests and preference updates.
        return mReceiveStmtEmailTextTV.getText().toString();
    }

    /**
     * Help in creating dynamic view according to the the scheduled type to send Account Statement with Available
     * Switch Button.
     */
    private void createViewsDynamically() {
        LayoutInflater inflater = LayoutInflater.from(this);
        mScheduleTypeDynamicView.removeAllViews();

        // The schedule types come from app config, read once when the activity is constructed. An
        // empty map hides the whole schedule section.
        if (!mDisplayDetails.isEmpty()) {
            mScheduleEmailTitleTV.setVisibility(View.VISIBLE);
            // Cleared so that the map holds only the switches inflated in this pass. Rows follow
            // HashMap iteration order, which is unspecified.
            mSwitchMap.clear();
            //Dynamically create a TextView and Switch for each schedule type of the config model
            for (Map.Entry<String, OperatorConfigModel.AccountStatementDisplayText> entry : mDisplayDetails.entrySet()) {
                final String key = entry.getKey();
                OperatorConfigModel.AccountStatementDisplayText value = entry.getValue();

                View dynamicView = inflater.inflate(R.layout.layout_switch_with_text,
                        mScheduleTypeDynamicView, false);
                ((TextView) dynamicView.findViewById(R.id.tv_switch_text)).setText(value.displayText);
                SwitchCompat switchCompat = dynamicView.findViewById(R.id.sc_switch_action);
                mSwitchMap.put(key, switchCompat);
                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            HashMap<String, String> analyticsMap = new HashMap<>();
                            analyticsMap.put("Schedule email statement on type", key);
                            AnalyticsManager.getInstance().logEvent("Schedule email statement on",
                                    analyticsMap);
                            //Prevent enabling Switch if Email ID is empty
                            if (TextUtils.isEmpty(getOperatorPreferredEmailID())) {
                                buttonView.setChecked(false);
                                Snackbar.make(findViewById(android.R.id.content),
                                        mLocalisation.getString("enter_email_text", R.string.enter_email_text),
                                        Snackbar.LENGTH_LONG)
                                        .show();
                                return;
                            } else {
                                // The list is sent to the server as the subscribed types, so a key
                                // is added only once.
                                if (!mEnabledSwitchList.contains(key)) {
                                    mEnabledSwitchList.add(key);
                                }
                                // Remembers the last type switched on. onOperatorPreferenceSuccess
                                // uses it to pick the success message.
                                switchEnabledType = key;
                            }
                        } else {
                            //Disabled switch should not belong to scheduleTypes array
                            HashMap<String, String> analyticsMap = new HashMap<>();
                            analyticsMap.put("Schedule email statement on type", key);
                            AnalyticsManager.getInstance().logEvent("Schedule email statement on",
                                    analyticsMap);
                            mEnabledSwitchList.remove(key);
                            // An empty type means a successful update after switching off shows no
                            // dialog.
                            switchEnabledType = "";
                        }
                        //Update only if Operator Preference API is done with refreshing the UI.
                        if (isApiCallDone) {
                            NetworkContractImpl.getInstance().updateOperatorEmailPreference(mEnabledSwitchList,
                                    getOperatorPreferredEmailID(), AccountStatementMenuActivity.this);
                            // The blocker is hidden by onOperatorPreferenceSuccess or
                            // onOperatorPreferenceFailed.
                            tryShowUIBlocker(false);
                        }
                    }
                });

                mScheduleTypeDynamicView.addView(dynamicView);
            }
        } else {
            //Hide Email Schedule Title
            mScheduleEmailTitleTV.setVisibility(View.GONE);
        }
    }

    /**
     * Set Unset the switch button as per requirement from Operator preference API response.
     *
     * @param subscribeList is the list of Account Statement types subscribed by Operator.
     */
    private void updateDynamicViews(List<String> subscribeList) {
        // A null or empty server list leaves both the switches and mEnabledSwitchList unchanged.
        if (null != subscribeList && !subscribeList.isEmpty()) {
            mEnabledSwitchList.clear();
            switchEnabledType = "";
            for (String type : subscribeList) {
                // setChecked fires the switch listener. If no email is shown, that listener
                // immediately unchecks the switch again.
                SwitchCompat typeSwitch = mSwitchMap.get(type);
                if (null != typeSwitch) {
                    typeSwitch.setChecked(true);
                }
                if (!mEnabledSwitchList.contains(type)) {
                    mEnabledSwitchList.add(type);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference is refetched on every resume, including after InputEmailActivity returns.
        getOperatorEmailPreference();
    }

    /**
     * Set data for views. Texts are from localisation. Click listener for views.
     */
    private void initLocalisationDataForViews() {
        setTitle(mLocalisation.getString("request_label_txt_camelcase", R.string.request_label_txt_camelcase));
        mRequestLabelTV.setText(mLocalisation.getString("request_label_txt", R.string.request_label_txt));
        mRequestActionTV.setText(mLocalisation.getString("request_label_action_txt", R.string.request_label_action_txt));
        mScheduleEmailTitleTV.setText(mLocalisation.getString("schedule_email_label_txt",
                R.string.schedule_email_label_txt));
        mReceiveStmtLabelTV.setText(mLocalisation.getString("receive_email_label_txt",
                R.string.receive_email_label_txt));

        final View requestEmailView = findViewById(R.id.rl_request_email_view);
        final View receiveEmailView = findViewById(R.id.rl_receive_email_view);

        //Request account statement now clicked
        requestEmailView.setOnClickListener(v -> requestEmailNow());

        //Receive account statement clicked: open InputEmailActivity with the current preferred email id
        receiveEmailView.setOnClickListener(v -> launchInputEmailActivity(INPUT_EMAIL_DEFAULT_REQ_CODE));
    }

    /**
     * Request account statement now clicked
     */
    private void requestEmailNow() {
        AnalyticsManager.getInstance().logEvent("Request Now item clicked");
        if (TextUtils.isEmpty(getOperatorPreferredEmailID())) {
            launchInputEmailActivity(INPUT_EMAIL_REQUEST_REQ_CODE);
        } else {
            launchDatePicker();
        }
    }

    /**
     * Launch {@link InputEmailActivity} to get email address
     *
     * @param requestCode Request code.
     */
    private void launchInputEmailActivity(final int requestCode) {
        Intent intent = new Intent(this, InputEmailActivity.class);
        // Request codes other than the default expect a result and send no address. The default
        // code starts without a result and passes the current address for editing.
        if (INPUT_EMAIL_DEFAULT_REQ_CODE != requestCode) {
            startActivityForResult(intent, requestCode);
        } else {
            //Set Operator Preference email
            intent.putExtra("intent_extra_email_address", getOperatorPreferredEmailID());
            startActivity(intent);
        }
    }

    /**
     * Launch {@link RangeCalendarActivity}
     */
    private void launchDatePicker() {
        Intent shiftSelectorIntent = new Intent(this, RangeCalendarActivity.class);
        // The picker always opens on the default cached model, not the last range chosen here.
        mCalendarModel = CalendarDateCache.getDefaultCalendarModel();
        shiftSelectorIntent.putExtra("calendar_mode_no_cache", false);
        shiftSelectorIntent.putExtra("calendar_model", mCalendarModel);
        String calendarTitle = Localisation.getInstance().getString("calendar_title_email_stmt",
                R.string.calendar_title_email_stmt);
        shiftSelectorIntent.putExtra("calendar_title", calendarTitle);
        startActivityForResult(shiftSelectorIntent, RANGE_DATE_REQ_CODE);
    }

    /**
     * Get Account Statement Mail
     *
     * @param from is start date
     * @param to   is end date
     */
    private void getAccountStatementViaEmail(final long from, final long to) {

        long diff = DateUtils.getDaysBetween(from, to);

        String operatorPreferenceEmail = getOperatorPreferredEmailID();

        // The day count is inclusive of the limit: 7 is requested, while 8 or more shows the
        // over-limit dialog instead.
        if (diff <= ACC_STMT_GEN_MAX_NO_OF_DAYS) {
            NetworkContractImpl.getInstance().getAccountStatementViaEmail(AccountStatementMenuActivity.this,
                    operatorPreferenceEmail, from, to, true);
        } else {
            AnalyticsManager.getInstance().logEvent("Account Statement - Exceeded 7 days");
            OCUtils.showEmailSentConfirmationDialog(AccountStatementMenuActivity.this, OCUtils.EMAIL_STATEMENT_CONDITIONS_NOT_MET, null, null, null, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RANGE_DATE_REQ_CODE: {
                DLogger.i(TAG, "RANGE_DATE_REQ_CODE");
                if (null == data) {
                    break;
                }
                RangeCalendarModel rangeCalendarModel =
                        data.getParcelableExtra("calendar_model");

                // Both ends are required. A missing model or a range with an open end sends
                // nothing.
                if (null != rangeCalendarModel &&
                        null != rangeCalendarModel.getRangeStartDate() &&
                        null != rangeCalendarModel.getRangeEndDate()) {
                    mCalendarModel = rangeCalendarModel;
                    getAccountStatementViaEmail(mCalendarModel.getRangeStartDate().getTime(),
                            mCalendarModel.getRangeEndDate().getTime());
                }
                break;
            }
            case INPUT_EMAIL_REQUEST_REQ_CODE: {
                DLogger.i(TAG, "INPUT_EMAIL_REQUEST_REQ_CODE");
                // RESULT_OK from the email screen continues straight to the date picker. Any other
                // result only shows the enter-email prompt.
                if (resultCode == Activity.RESULT_OK) {
                    launchDatePicker();
                } else {
                    Snackbar.make(findViewById(android.R.id.content),
                            mLocalisation.getString("enter_email_text", R.string.enter_email_text),
                            Snackbar.LENGTH_LONG)
                            .show();
                }
                break;
            }
            case INPUT_EMAIL_SCHEDULE_CHANGED_REQ_CODE: {
                DLogger.i(TAG, "INPUT_EMAIL_SCHEDULE_CHANGED_REQ_CODE");
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Network call to get {@link OperatorEmailPreferenceModel}
     */
    private void getOperatorEmailPreference() {

        // When the call is prevented, no blocker is shown and isApiCallDone keeps its previous
        // value.
        if (NetworkContractImpl.getInstance().shouldPreventNetworkCall(this)) {
            return;
        }
        tryShowUIBlocker(false);
        // Set before subscribing so that switch changes made while the fetch is in flight are not
        // sent.
        isApiCallDone = false;
        Subscription subscription = NetworkFactory.getInstance().getAuthorisedOlaPapiService(this)
                .getOperatorEmailPreference()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OperatorEmailPreferenceResponse>() {
                    @Override
                    public void call(OperatorEmailPreferenceResponse model) {
                        DLogger.i("ES: ", "call onSuccess for getOperatorEmailPreference: " + model);
                        tryHideUIBlocker();
                        if (null != model.operatorPreferenceModel) {
                            updateUIFromOperatorPreference(model.operatorPreferenceModel);
                        }
                        // Set only after the UI update, so the switches checked during that update
                        // do not trigger update calls.
                        isApiCallDone = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        tryHideUIBlocker();
                        // Also set on error, so that later switch changes are still sent after a
                        // failed fetch.
                        isApiCallDone = true;
                        DLogger.i("ES: ", "call onError");
                        NetworkContractImpl.getInstance().logError(e);
                        Snackbar.make(findViewById(android.R.id.content),
                                mLocalisation.getString("no_connection_to_ola", R.string.no_connection_to_ola),
                                Snackbar.LENGTH_LONG).show();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        DLogger.i("ES: ", "getOperatorEmailPreference call onComplete");
                    }
                });
        // The subscription is added to the activity's composite, which owns its lifetime.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onOperatorPreferenceSuccess() {
        tryHideUIBlocker();
        // The dialog appears only when the last change switched a type on. It shows that type's
        // configured success message, or a generic error when the type has no display entry.
        if (!TextUtils.isEmpty(switchEnabledType)) {
            showConfirmationDialog(mLocalisation.getString("request_registered_title",
                    R.string.request_registered_title),
                    //To Show Description String as per Type of Schedule Server.
                    mDisplayDetails.get(switchEnabledType) != null ? mDisplayDetails.get(switchEnabledType).successMessage :
                            mLocalisation.getString("shift_something_went_wrong", R.string.shift_something_went_wrong));
        }
    }

    @Override
    public void onOperatorPreferenceFailed() {
        tryHideUIBlocker();
    }

    /**
     * Show Confirmation Dialog.
     *
     * @param title   Title.
     * @param message Message.
     */
    private void showConfirmationDialog(String title, String message) {
        new AlertDialog.Builder(new ContextThemeWrapper(this,
                R.style.CustomAlertDialogTheme))
                .setMessage(message)
                .setPositiveButton(Localisation.getInstance().getString("action_ok", R.string.action_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DLogger.i(TAG, "Ok clicked");
                                dialog.dismiss();
                                // Confirming the dialog closes this screen as well as the dialog.
                                finish();
                            }
                        })
                .setTitle(title)
                .setCancelable(false)
                .create().show();
    }
}
