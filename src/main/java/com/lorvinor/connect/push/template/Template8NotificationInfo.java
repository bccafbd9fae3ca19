/*
 * Handles a silent push by forwarding the whole data map, under the type "t8", to the registered
 * actions handler. When no handler is registered, nothing is forwarded.
 */
package com.lorvinor.connect.push.template;

import android.content.Context;

import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.push.interfaces.IActions;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Template8NotificationInfo extends NotificationInfo {
    public Template8NotificationInfo(final Map<String, String> data,
                                     Context context,
                                     WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);
        mIsSilent = true;
        IActions actions = ConnectPush.getInstance().getActions();
        if (null != actions) {
            actions.onPushMessage(context, "t8", data);
        }
    }
}
