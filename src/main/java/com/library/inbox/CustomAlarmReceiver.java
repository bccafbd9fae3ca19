/*
 * Broadcast receiver that Inbox names as the explicit target of its daily repeating alarm intent.
 */
package com.library.inbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomAlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
