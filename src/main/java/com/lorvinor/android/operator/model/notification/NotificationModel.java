package com.lorvinor.android.operator.model.notification;

/**
 * Base of the notification list models: an icon drawable, a title, a status text and a time
 * stamp text.
 */
public class NotificationModel {

    protected final int mIcon;
    protected final String mTitle;
    protected final String mStatus;
    protected final String mTimeStamp;

    public NotificationModel(int icon, String title, String status, String timeStamp) {
        this.mIcon = icon;
        this.mTitle = title;
        this.mStatus = status;
        this.mTimeStamp = timeStamp;
    }
}
