/*
 * Sends each analytics call to a list of agents, each looked up by integer id through an
 * AnalyticsAgentManager; event and screen calls are also tagged through ConnectWrapper first.
 * getInstance builds the shared instance on first use and runs init with the Answers and Qubole
 * ids. Every logging method loops over mAgents, so init must have run first. logUser is static and
 * writes user identity straight to Crashlytics, in the production flavor only.
 */
package com.lorvinor.android.operator.analytics;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.model.profile.OperatorProfileModel;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.utils.OCUtils;
import com.lorvinor.connect.wrapper.ConnectWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public final class AnalyticsManager {

    public static final int Answers = 2;
    public static final int Qubole = 3;

    /**
     * Marks ints that hold one of the four agent ids above; with source retention it has no effect
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Agent {
    }

    public static final int Foxtrot = 0;
    public static final int NewRelic = 1;
    private static final String TAG = "AnalyticsManager";
    @Agent
    public int[] mAgents;

    private static AnalyticsManager sInstance;
    private AnalyticsAgentManager mAnalyticsAgentManager;

    private AnalyticsManager() {
    }

    public void init(@Agent int... agents) {

        // A null or empty argument falls back to Answers and Qubole; otherwise the given array is
        // kept. A second call replaces the agent list but keeps the existing agent manager.
        if (agents == null || agents.length <= 0) {
            mAgents = new int[]{Answers, Qubole};
        } else {
            mAgents = agents;
        }

        if (null == mAnalyticsAgentManager) {
            mAnalyticsAgentManager = new AnalyticsAgentManager();
        }

        mAnalyticsAgentManager.init(mAgents);

    }

    public static AnalyticsManager getInstance() {

        if (sInstance == null) {
            sInstance = new AnalyticsManager();
            sInstance.init(Answers, Qubole);
        }

        return sInstance;
    }

    public void logEvent(String eventName) {
        ConnectWrapper.tagEvent(eventName);
        for (int agent : mAgents) {
            mAnalyticsAgentManager.get(agent).logEvent(eventName);
        }
    }

    public void logEvent(String eventName, Map<String, String> eventValue) {

        if (null == eventValue) {
            eventValue = new HashMap<>();
        }
        // The country is added only when the caller left it out, and it goes into the caller's own
        // map, which ConnectWrapper and every agent then share; logEvent("Login", null) reaches
        // the agents as a one-entry map holding the stored operating country.
        if (!eventValue.containsKey("Operator Country")) {
            eventValue.put("Operator Country", PartnerSharedPreference
                .getInstance(OCApplication.getAppContext()).getOperatingCountry());
        }
        ConnectWrapper.tagEvent(eventName, eventValue);
        for (int agent : mAgents) {
            mAnalyticsAgentManager.get(agent).logEvent(eventName, eventValue);
        }
    }

    /**
     * Unlike the other calls, this one skips ConnectWrapper and only reaches the agents.
     */
    public void logEventByValue(String eventType, String value) {
        for (int agent : mAgents) {
            mAnalyticsAgentManager.get(agent).logEventByValue(eventType, value);
        }
    }

    public void tagScreen(String screenName) {
        ConnectWrapper.tagEvent(screenName);

        for (int agent : mAgents) {
            mAnalyticsAgentManager.get(agent).tagScreen(screenName);
        }
    }

    public void startInteraction(String interactionName) {
        // Null and empty names stop here, so agents never see them.
        if (null != interactionName && !TextUtils.isEmpty(interactionName)) {
            for (int agent : mAgents) {
                mAnalyticsAgentManager.get(agent).startInteraction(interactionName);
            }
        }
    }


    public static void logUser(String userId, OperatorProfileModel operatorProfileModel) {

        if (!OCUtils.isProdFlavor()) {
            return;

        }
        String email = null;
        String name = null;

        // Email and name are taken only when the profile, its data, its email, the email value and
        // userId are all non-null; otherwise both keys are written with null.
        if (null != operatorProfileModel && null != operatorProfileModel.getData()
            && null != operatorProfileModel.getData().getEmail()
            && null != operatorProfileModel.getData().getEmail().value && null != userId) {

            email = operatorProfileModel.getData().getEmail().value;
            name = operatorProfileModel.getData().getName();
        }

        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.setUserId(userId);
        instance.setCustomKey("Email", email);
        instance.setCustomKey("Name", name);

    }

}
