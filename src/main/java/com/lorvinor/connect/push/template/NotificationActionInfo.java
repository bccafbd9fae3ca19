package com.lorvinor.connect.push.template;

import android.content.Context;

/**
 * Use to create action buttons in push notification.
 */
public class NotificationActionInfo {
    /**
     * The text of the action, or the name of the callback to be executed on the particular click on the action
     */
    public String mText;

    /**
     * The display label of the action
     */
    public String mLabel;

    /**
     * Extra data to be passed to the action
     */
    public String mData;

    /**
     * Booking id, auto-cancel flag, notification id and rx id are copied from the owning
     * NotificationInfo when it parses the push.
     */
    public Context mContext;
    public String mBookingId;
    public boolean mIsAutoCancel;
    public int mNotificationId;
    public String mRxId;

    /**
     * notificationId is the owner's getNotificationId(), so the action refers to the same
     * notification slot as its push.
     */
    public NotificationActionInfo(Context context, String text, String label, String data, String bookingId, boolean isAutoCancel,
                                  int notificationId, String rxId) {
        mContext = context;
        mText = text;
        mLabel = label;
        mData = data;
        mBookingId = bookingId;
        mIsAutoCancel = isAutoCancel;
        mNotificationId = notificationId;
        mRxId = rxId;
    }

    public String getData() {
        return mData;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getText() {
        return mText;
    }
}
