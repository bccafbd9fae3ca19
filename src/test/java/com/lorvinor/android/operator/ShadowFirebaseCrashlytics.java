package com.lorvinor.android.operator;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the crash-reporting service, which this machine lacks (and which the app may not reach):
 * FirebaseCrashlytics.getInstance() answers, and what the app hands it (collection switch, user id,
 * log lines, custom keys) is kept here for tests to read. Registered for every test in
 * robolectric.properties, since every start of OCApplication calls it.
 */
@Implements(FirebaseCrashlytics.class)
public class ShadowFirebaseCrashlytics {

    private static FirebaseCrashlytics sInstance;
    public static Boolean collectionEnabled;
    public static String userId;
    public static final List<String> log = new ArrayList<>();
    public static final Map<String, String> customKeys = new HashMap<>();

    @Implementation
    protected static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = Shadow.newInstance(FirebaseCrashlytics.class, new Class<?>[]{CrashlyticsCore.class},
                    new Object[]{null});
        }
        return sInstance;
    }

    @Implementation
    protected void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    @Implementation
    protected void setUserId(String id) {
        userId = id;
    }

    @Implementation
    protected void log(String message) {
        synchronized (log) {
            log.add(message);
        }
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }

    @Implementation
    protected void setCustomKeys(CustomKeysAndValues keysAndValues) {
        Map<String, String> map = ReflectionHelpers.getField(keysAndValues, "keysAndValues");
        synchronized (customKeys) {
            customKeys.putAll(map);
        }
    }
}
