package com.lorvinor.connect.push.interfaces;

import com.lorvinor.connect.push.template.NotificationInfo;

/**
 * Held through a WeakReference by NotificationInfo, so the owner must keep it alive elsewhere or
 * it will not be called.
 */
public interface UpdateNotificationCallback {
    /**
     * The notification info should have all the details like title, body, bitmap etc
     * @param notificationInfo notification to be shown again with its image
     */
    void updateNotificationWithImage(NotificationInfo notificationInfo);
}
