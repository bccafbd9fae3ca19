/*
 * Base IntentService that puts each subclass into the foreground as soon as it is created, which
 * is what lets startServiceSafely use startForegroundService on Android O and later. On O and
 * later it creates a minimum-importance channel and shows an ongoing notification, declared as
 * data sync from Q on. Below O it calls startForeground with an empty Notification. Subclasses
 * only implement onHandleIntent, and all of them share one notification id.
 */
package com.lorvinor.android.operator.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.lorvinor.android.operator.R;

public abstract class OlaService extends IntentService {

    // A channel of its own: a channel's importance can only be lowered once it exists, so sharing
    // the push notifications' "defaultChannelId" with IMPORTANCE_NONE would silence them.
    String OPERATOR_NOTIFICATION_CHANNEL = "olaServiceChannelId";
    String OPERATOR_NOTIFICATION_CHANNEL_NAME = "Background Service";
    /**
     * Foreground notification id shared by every subclass; it must be non-zero, since
     * startForeground rejects id 0.
     */
    public static int OLA_SERVICE_ID = 1001;


    public OlaService(String tag) {
        super(tag);
    }

    /**
     * Start OlaService subclasses through this instead of startService. From O on, background apps
     * may not call startService, and startForegroundService requires the service to call
     * startForeground soon afterwards, which onCreate does.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onHandleIntent, so the service is in the foreground before any work
        // begins and meets the startForegroundService deadline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        } else {
            startForeground(OLA_SERVICE_ID, new Notification());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        // Creating a channel whose id already exists does not change its importance, so repeating
        // this on each service creation leaves the first settings in place.
        NotificationChannel chan = new NotificationChannel(OPERATOR_NOTIFICATION_CHANNEL, OPERATOR_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, OPERATOR_NOTIFICATION_CHANNEL);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_action_account)
                .setContentTitle("App is running in background")
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // From Q on, the three-argument startForeground declares the data sync service type; older
        // versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(OLA_SERVICE_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(OLA_SERVICE_ID, notification);
        }
    }
}
