/*
 * Process-wide singleton over a private preferences file. It stores the two purge settings that
 * Inbox.initPurge writes and PurgeService reads. When a key is missing, the getters fall back to
 * purging expired messages and a 30-day period.
 */
package com.library.inbox;

import android.content.Context;
import android.content.SharedPreferences;

public class InboxSharedPreference {

    private final String PREFERENCE_FILE_NAME = "inboxSharedPreference";
    private SharedPreferences mSharedPreference;
    private static volatile InboxSharedPreference mInstance;

    private final String PURGE_EXPIRED_MESSAGES = "purge_expired";
    private final String PURGE_PERIOD = "purge_cycle";

    private static final int DEFAULT_PURGE_PERIOD = 30;//30 days

    private InboxSharedPreference(Context context) {
        mSharedPreference = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static InboxSharedPreference getInstance(Context context) {
        // Double-checked locking, where volatile makes the fully built instance visible to other
        // threads. Only the application context is kept, so a caller's Activity is not retained.
        if (mInstance == null) {
            synchronized (InboxSharedPreference.class) {
                if (mInstance == null) {
                    mInstance = new InboxSharedPreference(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public void setPurgeExpiredMessages(boolean messages) {
        // commit writes to disk synchronously before returning.
        mSharedPreference.edit().putBoolean(PURGE_EXPIRED_MESSAGES, messages).commit();
    }

    public boolean isPurgeExpiredMessages() {
        return mSharedPreference.getBoolean(PURGE_EXPIRED_MESSAGES, true);
    }

    public void setPurgePeriod(int days) {
        mSharedPreference.edit().putInt(PURGE_PERIOD, days).commit();
    }

    public int getPurgePeriod() {
        return mSharedPreference.getInt(PURGE_PERIOD, DEFAULT_PURGE_PERIOD);
    }

}
