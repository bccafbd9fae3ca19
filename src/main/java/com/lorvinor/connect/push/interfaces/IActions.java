package com.lorvinor.connect.push.interfaces;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorvinor.connect.push.template.NotificationActionInfo;

import java.util.Map;

/**
 * Host-side handler for push work that this library leaves to the app: content, delete and
 * action-button intents and action icons.
 */
public interface IActions {
    // on push message received to handle any action based on push message
    void onPushMessage(Context mApplication, String message, Map<String, String> data);

    // creates the content intent for the push, based on its deep link.
    Intent getContentIntent(Context context, String deep_link);

    // on push message expanded this will give actions in push.
    boolean hasAction(String text);

    /**
     * Only called for texts where hasAction returned true.
     */
    int getIcon(String text);

    // executed when the push is deleted.
    PendingIntent getDeleteIntent(Context context, String rx_id, String booking_id);

    /**
     * Builds the click intent for one action button of a push.
     */
    PendingIntent getPendingIntent(NotificationActionInfo notificationActionInfo);
}
