/*
 * Picks the NotificationInfo subclass for a push from its "tver" template version value, so that
 * each template reads its own keys and builds its own layout. Callers pass the raw push data map
 * once and get back a fully constructed object. Image templates may already start work in their
 * constructors; Template2NotificationInfo, for one, starts its header image download there.
 */
package com.lorvinor.connect.push.template;

import android.content.Context;

import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class NotificationInfoFactory {

    /**
     * creates notification info based on template version, if template version is correct.
     *
     * @param data     all the params in push message
     * @param context  context used to build the notification
     * @param callback Interface provided to send callback
     * @return created notification info
     */
    public static NotificationInfo createNotificationInfo(Map<String, String> data, Context context,
                                                          WeakReference<UpdateNotificationCallback> callback) {

        NotificationInfo notificationInfo;
        // NotificationInfo stores this same key as mTemplateVersion, so the class chosen here and
        // the template_id sent with failure events come from one value.
        String version = data.get("tver");
        if (null != version) {
            // A string switch matches exactly and is case-sensitive: "t2" selects
            // Template2NotificationInfo, while "T2", "t1" or "t11" all reach the default branch.
            switch (version) {
                case "t2":
                    notificationInfo = new Template2NotificationInfo(data, context, callback);
                    break;
                case "t3":
                    notificationInfo = new Template3NotificationInfo(data, context, callback);
                    break;
                case "t4":
                    notificationInfo = new Template4NotificationInfo(data, context, callback);
                    break;
                case "t5":
                    notificationInfo = new Template5NotificationInfo(data, context, callback);
                    break;
                case "t6":
                    notificationInfo = new Template6NotificationInfo(data, context, callback);
                    break;
                case "t7":
                    notificationInfo = new Template7NotificationInfo(data, context, callback);
                    break;
                case "t8":
                    notificationInfo = new Template8NotificationInfo(data, context, callback);
                    break;
                case "t9":
                    notificationInfo = new Template9NotificationInfo(data, context, callback);
                    break;
                case "t10":
                    notificationInfo = new Template10NotificationInfo(data, context, callback);
                    break;
                // An unknown version still gives a plain big-text notification instead of failing
                // the push.
                default:
                    notificationInfo = new NotificationInfo(data, context, callback);
                    break;
            }
        } else {
            // A push with no version is handled like an unknown one, and getTemplateVersion then
            // reports "t1".
            notificationInfo = new NotificationInfo(data, context, callback);
        }
        return notificationInfo;
    }
}
