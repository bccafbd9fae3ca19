/*
 * Background service that deletes inbox rows through the content provider. It removes rows past
 * valid_till when expiry purging is on, and rows older than the configured number of days when the
 * period is positive. On Android O and later, purge starts it as a foreground service, so onCreate
 * promotes it with a notification before any work. IntentService then runs onHandleIntent on a
 * worker thread and stops itself once its queue is empty. Both deletes read their settings from
 * InboxSharedPreference at run time.
 */
package com.library.inbox;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class PurgeService extends IntentService {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAYS = 86400000L;
    String OPERATOR_NOTIFICATION_CHANNEL = "defaultChannelId";
    String OPERATOR_NOTIFICATION_CHANNEL_NAME = "Operator Notifications";
    private final static int PURGE_NOTIFICATION_ID = 9876;

    public PurgeService() {
        this("purgeService");
    }

    public PurgeService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per service instance, because a service started with startForegroundService
        // must call startForeground shortly after it starts.
        startForegroundIfNeeded();
    }

    private void startForegroundIfNeeded() {
        try {
            String notificationChannelId = "inbox_purge_service_v2";
            // Channels exist only from API 26. Creating one with an existing id changes nothing
            // beyond its name and description, so repeating this on every start is acceptable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Create notification channel if required
                String notificationChannelName = "Inbox Purge Service";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(
                        notificationChannelId, notificationChannelName, importance);
                notificationChannel.setDescription("Used by Inbox Purge Foreground Service");
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setShowBadge(false);
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.createNotificationChannel(notificationChannel);
                }
            }
            Notification notification = new NotificationCompat.Builder(this, notificationChannelId)
                    .setOngoing(true)
                    .setContentTitle("Background sync in progress")
                    .setContentText("We’re updating your data with the latest information from the server.")
                    .setSmallIcon(R.drawable.ic_push)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            // From API 29, the three-argument form also declares the data-sync foreground service
            // type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(PURGE_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(PURGE_NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            // Any failure here is only printed, and the service goes on to purge without being in
            // the foreground.
            e.printStackTrace();
        }
    }

    public static void purge(Context context) {
        Intent intent = new Intent(context, PurgeService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Any start failure is printed and swallowed, so initPurge returns normally and no
                // purge runs.
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped; each delivered intent runs both purges, expired rows first.
        if (intent != null) {
            purgeExpired(this);
            purgeCycle(this);
        }
    }

    private void purgeExpired(Context context) {
        if (InboxSharedPreference.getInstance(context).isPurgeExpiredMessages()) {
            String selection = InboxMetaData.InboxTable.VALID_TILL + " < ?";
            // valid_till holds epoch seconds. Example: now = 1,000,000,500 ms gives 1,000,000, so
            // a row with valid_till 999,999 is deleted.
            String[] selectionArgs = {String.valueOf(System.currentTimeMillis()/1000L)};
            try {
                // The table URI makes the provider pass this selection through unchanged; an
                // unmatched URI would raise the IllegalArgumentException caught below.
                context.getContentResolver().delete(InboxMetaData.CONTENT_URI, selection, selectionArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void purgeCycle(Context context) {
        int period = InboxSharedPreference.getInstance(context).getPurgePeriod();
        // A period of 0 or less turns age-based purging off.
        if (period > 0) {
            // Example: a period of 30 at now = 3,000,000,000 ms gives (3,000,000,000 −
            // 2,592,000,000) / 1000 = 408,000, so rows created at or before that second are
            // deleted.
            String selection = InboxMetaData.InboxTable.CREATED_AT + " <= ?";
            // created_at is in epoch seconds and DAYS in milliseconds, so the cut-off is taken to seconds.
            String[] selectionArgs = {String.valueOf((System.currentTimeMillis() - (long) period * DAYS) / 1000L)};
            try {
                context.getContentResolver().delete(InboxMetaData.CONTENT_URI, selection, selectionArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
