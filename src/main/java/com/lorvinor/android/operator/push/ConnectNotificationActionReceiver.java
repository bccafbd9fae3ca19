/*
 * Handles taps on notification action buttons. It reads the action name and payload packed into
 * the broadcast, removes the notification if asked to, and closes the notification shade. It then
 * starts whatever Intent ActionFactory builds for that action.
 */
package com.lorvinor.android.operator.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectNotificationActionReceiver extends BroadcastReceiver {
    /**
     * These extra keys must match the ones PushActionImpl writes when it builds the PendingIntent
     * for this receiver.
     */
    public static final String ARG_TEXT = "text";
    public static final String ARG_NOTIFICATION_ID = "notification_id";
    public static final String ARG_IS_AUTO_CANCEL = "is_auto_cancel";
    public static final String ARG_LABEL = "label";
    public static final String ARG_DATA = "data";
    public static final String ARG_BOOKING_ID = "booking_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isAutoCancel = intent.getBooleanExtra(ARG_IS_AUTO_CANCEL, false);
        // A missing id falls back to 0, and a missing auto-cancel flag falls back to false, which
        // leaves the notification shown.
        int notificationId = intent.getIntExtra(ARG_NOTIFICATION_ID, 0);
        String text = intent.getStringExtra(ARG_TEXT);
        String data = intent.getStringExtra(ARG_DATA);
        if (isAutoCancel) {
            cancelNotification(context, notificationId);
        }
        //Dismiss the notification tray.
        Intent closeTray = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeTray);
        //Start the activity
        Intent callIntent = ActionFactory.getActionIntent(text, data, context);
        context.startActivity(callIntent);

    }

    private void cancelNotification(Context context, int notificationId) {
        // Cancels by id alone, so the id must be the one the notification was posted with.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
