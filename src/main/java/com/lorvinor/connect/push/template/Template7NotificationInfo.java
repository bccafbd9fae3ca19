/*
 * Marks a push as silent and adds no behavior beyond the base class handling of the data map.
 */
package com.lorvinor.connect.push.template;

import android.content.Context;

import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Template7NotificationInfo extends NotificationInfo {


    public Template7NotificationInfo(Map<String, String> data,
                                     Context context,
                                     WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);

        mIsSilent = true;
    }
}
