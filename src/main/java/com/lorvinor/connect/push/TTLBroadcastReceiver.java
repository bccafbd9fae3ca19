package com.lorvinor.connect.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the TTL alarm that Utils sets for a notification and cancels that notification, whose
 * id comes in the extra {@link Utils#NOTIFICATION_ID}.
 */
public class TTLBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.hasExtra(Utils.NOTIFICATION_ID)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(intent.getIntExtra(Utils.NOTIFICATION_ID, 0));
        }
    }
}
