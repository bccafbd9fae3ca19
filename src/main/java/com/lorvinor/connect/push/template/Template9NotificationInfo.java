/*
 * Handles a silent push by passing its "message" value, together with the full data map, to the
 * registered actions handler. The class is visible only within its package.
 */
package com.lorvinor.connect.push.template;

import android.content.Context;

import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.push.interfaces.IActions;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;
import com.lorvinor.connect.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Map;

class Template9NotificationInfo extends NotificationInfo {
    public Template9NotificationInfo(Map<String, String> data,
                                     Context context,
                                     WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);

        mIsSilent = true;
        IActions actions = ConnectPush.getInstance().getActions();

        if (null != actions) {
            String userMessage = data.get("message");
            // Nothing is forwarded when the message is null or empty, or when no handler is
            // registered.
            if (Utils.notEmpty(userMessage)) {
                actions.onPushMessage(context, userMessage, data);
            }
        }
    }
}
