/*
 * Records events as Crashlytics breadcrumbs, in the production flavor only: the event name goes to
 * the log, and each map entry becomes a custom key.
 */
package com.lorvinor.android.operator.analytics.agents;

import android.text.TextUtils;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinor.android.operator.utils.OCUtils;

import java.util.Map;

public class AnswersAgent extends AnalyticsAgent {


    public AnswersAgent() {
    }




    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Map<String, String> eventValues) {

        if(!OCUtils.isProdFlavor()) return;

        if (TextUtils.isEmpty(eventName)) return;

        FirebaseCrashlytics.getInstance().log(eventName);


        if (eventValues != null) {
            for (String key : eventValues.keySet()) {
                String retrievedValue = eventValues.get(key);
                // A null or empty value is stored as "NA", and each entry is sent as its own
                // one-key set; with no map, only the name is logged.
                if (TextUtils.isEmpty(retrievedValue)) {
                    retrievedValue = "NA";
                }
                FirebaseCrashlytics.getInstance().setCustomKeys(new CustomKeysAndValues.Builder()
                    .putString(key, retrievedValue)
                    .build());
            }
        }
    }


}
