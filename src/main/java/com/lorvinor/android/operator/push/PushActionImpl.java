/*
 * Supplies the notification push library with this app's action buttons. Each known action name
 * maps to an icon, and tapping a button fires a broadcast to ConnectNotificationActionReceiver
 * that carries the action name, the payload and the notification details. The body of a
 * notification opens SplashActivity, no delete intent is provided, and incoming push data is not
 * handled here.
 */
package com.lorvinor.android.operator.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.connect.push.interfaces.IActions;
import com.lorvinor.connect.push.template.NotificationActionInfo;

import java.util.HashMap;
import java.util.Map;

public class PushActionImpl implements IActions{
    public static final String ACTION_NAVIGATE = "map";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_CALL = "call";
    public static final String ACTION_RATE = "rate";
    public static final String ACTION_SOS = "sos";

    /**
     * Keys are the action names used in ActionFactory's switch, and hasAction reports any action
     * missing from this map as unsupported.
     */
    public static final Map<String, Integer> actionIconMap = new HashMap<>();
    static {
        actionIconMap.put(ACTION_SHARE, R.drawable.ic_notif_share);
        actionIconMap.put(ACTION_CALL, R.drawable.ic_notif_call);
        actionIconMap.put(ACTION_RATE, R.drawable.ic_notif_rate);
        actionIconMap.put(ACTION_SOS, R.drawable.ic_notif_emergency);
        actionIconMap.put(ACTION_NAVIGATE, R.drawable.ic_notif_directions);
    }


    @Override
    public boolean hasAction(String text) {
        return actionIconMap.containsKey(text);
    }

    @Override
    public int getIcon(String text) {
        // Callers should check hasAction first: an absent key returns null, and unboxing that null
        // to int throws NullPointerException.
        return actionIconMap.get(text);
    }

    @Override
    public PendingIntent getPendingIntent(NotificationActionInfo actionInfo) {
        Intent actionIntent = new Intent(actionInfo.mContext, ConnectNotificationActionReceiver.class);
        actionIntent.putExtra(ConnectNotificationActionReceiver.ARG_IS_AUTO_CANCEL, actionInfo.mIsAutoCancel);
        actionIntent.putExtra(ConnectNotificationActionReceiver.ARG_NOTIFICATION_ID, actionInfo.mNotificationId);
        actionIntent.putExtra(ConnectNotificationActionReceiver.ARG_TEXT, actionInfo.mText);
        actionIntent.putExtra(ConnectNotificationActionReceiver.ARG_LABEL, actionInfo.mLabel);
        actionIntent.putExtra(ConnectNotificationActionReceiver.ARG_DATA, actionInfo.mData);
        actionIntent.putExtra(ConnectNotificationActionReceiver.ARG_BOOKING_ID, actionInfo.mBookingId);
        // The request code hashes the booking id joined with the action name, e.g. booking 42 and
        // "call" give "42call".hashCode(). Each booking and action pair therefore gets its own
        // PendingIntent, and a repeat for the same pair overwrites its extras through
        // FLAG_UPDATE_CURRENT.
        return PendingIntent.getBroadcast(actionInfo.mContext,
                (actionInfo.mBookingId+""+actionInfo.mText).hashCode(),
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public Intent getContentIntent(Context context, String action) {

        return new Intent(context, SplashActivity.class);
    }

    @Override
    public PendingIntent getDeleteIntent(Context context, String ns, String action) {
        return null;
    }

    @Override
    public void onPushMessage(Context context, String ns, Map<String, String> data) {
    }
}
