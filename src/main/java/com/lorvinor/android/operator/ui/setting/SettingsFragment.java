/*
 * Shows push-notification switches backed by PartnerSharedPreference and a language card that
 * opens AppLanguageChooserActivity. Stored values are put into the switches before listeners are
 * attached, and each later change is written back. Two of the toggles also log analytics. Choosing
 * a language other than the current locale starts a locale file download and shows progress on the
 * host, which is cast to MainActivity. A receiver registered between onResume and onPause hides
 * that progress; on RESULT_OK it calls relaunch and shows a success snackbar, otherwise an error
 * snackbar.
 */
package com.lorvinor.android.operator.ui.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.localisation.activity.AppLanguageChooserActivity;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.main.MainActivity;

import java.util.HashMap;

/**
 * Shows the app settings: push notification toggles and the app language chooser.
 */

public class SettingsFragment extends BaseFragment{

    private static final String TAG = DLogger.makeLogTag("SettingsFragment");

    TextView mPushNotiTitle;
    TextView mLogoutTV;
    TextView mDOFDTV;
    TextView mIncUpdateTV;
    TextView mDDDTV;

    TextView mAppLangLabelTV;
    TextView mAppLangDescTV;
    View mLanguagePicker;
    TextView mOtherAppSettings;
    /**
     * Each switch maps to one preference flag, and onCheckedChanged tells them apart by view id.
     */
    SwitchCompat mSettingDofdSc;
    SwitchCompat mSettingLogoutSc;
    SwitchCompat mSettingDdd;

    SwitchCompat mSettingIncentive;
    private PartnerSharedPreference mPartnerSharedPreference;

    /**
     * Both the card click and the argument-driven launch use this code, and onActivityResult
     * matches on it.
     */
    private  static final int APP_LANG_PICK_REQUEST_CODE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        DLogger.d(TAG, "settingsFragment onCreateView");
        // The preference is fetched here, so onCheckedChanged, the receiver and onActivityResult
        // all depend on onCreateView having run.
        mPartnerSharedPreference = PartnerSharedPreference.getInstance(getActivity());
        mSettingDofdSc = view.findViewById(R.id.setting_dofd_sc);
        mSettingLogoutSc = view.findViewById(R.id.setting_logout_sc);
        mSettingIncentive = view.findViewById(R.id.sc_incentive_updates);
        mSettingDdd = view.findViewById(R.id.sc_ddd_updates);
        mLanguagePicker = view.findViewById(R.id.cardview_language_picker);

        mPushNotiTitle = view.findViewById(R.id.tv_setting_push_notification_title);
        mLogoutTV = view.findViewById(R.id.logout_tv);
        mDOFDTV = view.findViewById(R.id.dofd_tv);
        mIncUpdateTV = view.findViewById(R.id.tv_incentive_updates);
        mDDDTV = view.findViewById(R.id.tv_ddd_updates);

        mAppLangLabelTV = view.findViewById(R.id.tv_app_language_label);
        mAppLangDescTV = view.findViewById(R.id.tv_app_language_desc);

        mOtherAppSettings = view.findViewById(R.id.tv_setting_other);

        // Listeners are attached after the stored values are restored below, so restoring the
        // switches does not call onCheckedChanged.
        if(mPartnerSharedPreference.getSettingReceivePushForDOFD()) mSettingDofdSc.setChecked(true);
        // Switches are only ever set to checked here; a false setting leaves a switch in whatever
        // state the layout gives it.
        if (mPartnerSharedPreference.getSettingReceivePushForDriverLogout()) mSettingLogoutSc.setChecked(true);
        if (mPartnerSharedPreference.getSettingReceivePushForIncentive()) mSettingIncentive.setChecked(true);
        if (mPartnerSharedPreference.getSettingReceivePushForDdd()) mSettingDdd.setChecked(true);
        mSettingDofdSc.setOnCheckedChangeListener(this::onCheckedChanged);
        mSettingLogoutSc.setOnCheckedChangeListener(this::onCheckedChanged);

        mSettingIncentive.setOnCheckedChangeListener(this::onCheckedChanged);
        mSettingDdd.setOnCheckedChangeListener(this::onCheckedChanged);
        // onClick acts only on the language card id.
        mLanguagePicker.setOnClickListener(this::onClick);

        // The locale map is looked up twice; when the current locale has no entry the description
        // is empty text.
        String appLangDesc = (NetworkContractImpl.getInstance().getAvailableLocalesMap().get(mPartnerSharedPreference.getCurrentLocale()) != null)
                ? NetworkContractImpl.getInstance().getAvailableLocalesMap().get(mPartnerSharedPreference.getCurrentLocale()).localeDisplayText : "";
        mAppLangDescTV.setText(appLangDesc);
        return view;
    }

    /**
     * Texts are set by localisation key; the label gets ": " appended, so a title of "Language"
     * reads "Language: ".
     */
    private void setLocalisedTextForViews() {
        mLocalisation.setString(mPushNotiTitle, "tv_setting_push_notification_title");
        mLocalisation.setString(mLogoutTV, "setting_driver_login_logout");
        mLocalisation.setString(mDOFDTV, "setting_driver_dof_duty");
        mLocalisation.setString(mIncUpdateTV, "setting_incentive_updates");
        mLocalisation.setString(mDDDTV, "setting_ddd");
        mLocalisation.setString(mOtherAppSettings, "setting_other_title");
        mAppLangLabelTV.setText(mLocalisation.getString("language_chooser_activity_title", R.string.language_chooser_activity_title) + ": ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstantState) {
        super.onViewCreated(view, savedInstantState);
        setLocalisedTextForViews();

        // The card and the "other settings" header are shown only when more than one locale is
        // available; otherwise they keep their layout visibility.
        if (NetworkContractImpl.getInstance().getAvailableLocalesMap().size() > 1) {
            mLanguagePicker.setVisibility(View.VISIBLE);
            mOtherAppSettings.setVisibility(View.VISIBLE);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean launchChangeLangChooser = bundle.getBoolean("extra_app_lang_change_requested", false);
            if (launchChangeLangChooser) {
                // The flag is removed from the arguments bundle, so recreating the view with the
                // same arguments does not open the chooser again.
                bundle.remove("extra_app_lang_change_requested");
                Intent intent = new Intent(getActivity(), AppLanguageChooserActivity.class);
                startActivityForResult(intent, APP_LANG_PICK_REQUEST_CODE);
            }
        }
    }

    /**
     * Stores the switch's setting; only the DOFD and logout switches also log an event.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.setting_dofd_sc) {
            // This check skips the preference write when the value already matches. The
            // analytics event below is still logged.
            if (mPartnerSharedPreference.getSettingReceivePushForDOFD() != isChecked) {
                mPartnerSharedPreference.setSettingReceivePushForDOFD(isChecked);
            }
            if (isChecked) {
               publishEventMetrics("Turned toggle on - Driver on duty/off duty");
            } else {
                publishEventMetrics("Turned toggle off - Driver on duty/off duty");
            }
        } else if (id == R.id.setting_logout_sc) {
            if (mPartnerSharedPreference.getSettingReceivePushForDriverLogout() != isChecked) {
                mPartnerSharedPreference.setSettingReceivePushForDriverLogout(isChecked);
            }
            if (isChecked) {
                publishEventMetrics("Turned toggle on - Driver login/logout duty");
            } else {
                publishEventMetrics("Turned toggle off - Driver login/logout duty");
            }
        } else if (id == R.id.sc_incentive_updates) {
            // The incentive and DDD switches write unconditionally and log no analytics event.
            mPartnerSharedPreference.setSettingReceivePushForIncentive(isChecked);
        } else if (id == R.id.sc_ddd_updates) {
            mPartnerSharedPreference.setSettingReceivePushForDdd(isChecked);
        }
    }

    /**
     * Every settings event is logged under the name "Settings", with its detail in a single
     * "Settings event types" entry.
     */
    private void publishEventMetrics(String eventName) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("Settings event types", eventName);
        AnalyticsManager.getInstance().logEvent("Settings", dataMap);
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected String getScreenName() {
        return "Settings";
    }

    @Override
    protected String getScreenId() {
        return "Settings";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts sent while the fragment is
        // paused are not received here.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Handles the result broadcast that follows a locale download started in onActivityResult.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early if the fragment is detached or its activity is finishing, because
            // getActivity is used on every path below.
            if(!isAdded() || getActivity().isFinishing()) return;
            Bundle bundle = intent.getExtras();
            ((MainActivity)getActivity()).setProgressVisible(false, true);
            if (bundle != null) {
                String filepath = bundle.getString("filepath");
                // getInt returns 0 when "result" is missing; RESULT_OK is -1, so a missing result
                // takes the failure path.
                int resultCode = bundle.getInt("result");
                if (resultCode == Activity.RESULT_OK) {
                    DLogger.d(TAG, "download complete: " + filepath);
                    ((MainActivity) getActivity()).relaunch();
                    // Same lookup as in onCreateView; the display text is formatted into the
                    // success string and is empty when the locale has no map entry.
                    String currentLangDisplayName =(NetworkContractImpl.getInstance().getAvailableLocalesMap().get(mPartnerSharedPreference.getCurrentLocale()) != null)
                        ? NetworkContractImpl.getInstance().getAvailableLocalesMap().get(mPartnerSharedPreference.getCurrentLocale()).localeDisplayText : "";
                    Snackbar.make(getActivity().findViewById(android.R.id.content), String.format(mLocalisation.getString("lang_change_success", R.string.lang_change_success), currentLangDisplayName), Snackbar.LENGTH_LONG).show();
                    // The return skips the failure snackbar below.
                    return;
                }
            }
            // Reached when the broadcast has no extras or carries any result other than RESULT_OK.
            DLogger.d(TAG, "download failed");
            Snackbar.make(getActivity().findViewById(android.R.id.content), mLocalisation.getString("unknown_error", R.string.unknown_error), Snackbar.LENGTH_LONG).show();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The filter matches only broadcasts whose action is "service receiver".
        getActivity().registerReceiver(receiver, new IntentFilter("service receiver"));
    }


    @Override
    public void onClick(View v) {
        // Returns early when the fragment is not added, since getActivity is needed to build the
        // intent.
        if (!this.isAdded()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.cardview_language_picker) {
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("Settings event types", "Clicked on Change language");
            AnalyticsManager.getInstance().logEvent("Settings", dataMap);
            Intent intent = new Intent(getActivity(), AppLanguageChooserActivity.class);
            startActivityForResult(intent, APP_LANG_PICK_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case APP_LANG_PICK_REQUEST_CODE:
                // A cancelled pick or a null intent does nothing. The success event is logged
                // before the language is compared, so choosing the current language still logs it.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("Settings event types", "Successfully changed language");
                    AnalyticsManager.getInstance().logEvent("Settings", dataMap);
                    String chosenLanguage = data.getStringExtra("intent_selected_app_language");
                    // Compared case-insensitively: with current "en" and chosen "EN" no download
                    // starts, and an empty choice is skipped too.
                    if (!TextUtils.isEmpty(chosenLanguage) && !(mPartnerSharedPreference.getCurrentLocale().equalsIgnoreCase(chosenLanguage))) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            // The download is started first, then progress is shown; the broadcast
                            // receiver is what hides it again.
                            Localisation.getInstance().downloadLocaleFile(chosenLanguage, true);
                            ((MainActivity)getActivity()).setProgressVisible(true, true);
                        }
                    }
                }
                break;
            default:
                // Any other request code is passed on to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
