/*
 * Public entry points of the inbox library: saving purge settings and starting the purge service,
 * scheduling a daily repeating broadcast to CustomAlarmReceiver, and turning a "#"-separated key
 * into an action code. initPurge writes both settings through the InboxSharedPreference singleton
 * before it starts PurgeService, which reads them when it runs.
 */
package com.library.inbox;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Calendar;

public class Inbox {

    public static final int ACTION_UNKNOWN = 0;
    public static final int ACTION_UPDATE = 1;

    public static void initPurge(Context application, boolean purgeExpiredMessages, int purgePeriod) {
        InboxSharedPreference.getInstance(application).setPurgeExpiredMessages(purgeExpiredMessages);
        InboxSharedPreference.getInstance(application).setPurgePeriod(purgePeriod);
        // The service is skipped only when the period is 0 or less and expiry purging is off; the
        // settings are stored either way.
        if (purgePeriod > 0 || purgeExpiredMessages) {
            PurgeService.purge(application);
        }

    }


    private static void setAlarmForDayChange(Context context) {
        //Set Alarm for 10am every day
        Calendar calendar = Calendar.getInstance();
        // The first trigger is 10:00:00.000 today in the default time zone; if that time has
        // passed, AlarmManager fires at once and then repeats every INTERVAL_DAY.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(context, CustomAlarmReceiver.class);
        intent.setAction(Constants.OLA_INBOX_ACTION_ALARM);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
        // call, so setRepeating replaces the earlier alarm rather than adding one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, Constants.OLA_ALWAYS_ID, intent, flag);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }


    // The action is the second "#"-separated part of the key
    public static int getInboxAction(String collapseKey) {
        int action = ACTION_UNKNOWN;
        if (!TextUtils.isEmpty(collapseKey)) {
            // Example: "a#update#b" gives split[1] "update" and so ACTION_UPDATE, while "update"
            // alone has one part and stays ACTION_UNKNOWN.
            String[] split = collapseKey.split("#");
            if (split.length >= 2) {

                switch (split[1]) {
                    case Constants.OLA_INBOX_UPDATE:
                        action = ACTION_UPDATE;
                        break;
                }
            }
        }
        return action;
    }

    public static void setAuthority() {
    }
}
