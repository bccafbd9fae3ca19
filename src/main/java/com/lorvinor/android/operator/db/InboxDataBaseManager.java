package com.lorvinor.android.operator.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.library.inbox.InboxMetaData;
import com.library.inbox.InboxMetaData.InboxTable;
import com.lorvinor.android.operator.OCApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's reads and writes of the inbox content provider: unread counts, read marks and the
 * messages whose delivered, read or media-viewed metric is still to be reported. Rich messages are
 * those of type 47; read_at is 0 until a message is read; a metric column holds
 * InboxMetaData.PENDING while its report is due and SENT once the server has it.
 */
public class InboxDataBaseManager {

    private static final String RICH_TYPE = "47";

    private static final String UNREAD = InboxTable.READ_AT + " = 0";

    private static InboxDataBaseManager sInstance;

    private InboxDataBaseManager() {
    }

    public static synchronized InboxDataBaseManager getInstance() {
        if (sInstance == null) {
            sInstance = new InboxDataBaseManager();
        }
        return sInstance;
    }

    private ContentResolver resolver() {
        return OCApplication.getAppContext().getContentResolver();
    }

    public void markAllRead() {
        ContentValues values = new ContentValues();
        values.put(InboxTable.READ_AT, System.currentTimeMillis() / 1000);
        resolver().update(InboxMetaData.CONTENT_URI, values, UNREAD, null);
    }

    public void markReadByMsgId(String messageId) {
        ContentValues values = new ContentValues();
        values.put(InboxTable.READ_AT, System.currentTimeMillis() / 1000);
        resolver().update(InboxMetaData.CONTENT_URI, values, InboxTable.MSG_ID + " = ? AND " + UNREAD,
                new String[]{messageId});
    }

    /**
     * The rich message's media was opened: its media-viewed metric becomes due.
     */
    public void updateRichNotifMetricStatus(String messageId) {
        ContentValues values = new ContentValues();
        values.put(InboxTable.METRIC_MEDIA_VIEWED, InboxMetaData.PENDING);
        resolver().update(InboxMetaData.CONTENT_URI, values, InboxTable.MSG_ID + " = ? AND "
                + InboxTable.METRIC_MEDIA_VIEWED + " = ?", new String[]{messageId, String.valueOf(InboxMetaData.DORMANT)});
    }

    public int getTotalUnreadMessages() {
        return count(UNREAD, null);
    }

    public int getUnreadNormalMessagesCount() {
        return count(UNREAD + " AND " + InboxTable.MSG_CATEGORY + " != ?", new String[]{RICH_TYPE});
    }

    public int getUnreadRichMessagesCount() {
        return count(UNREAD + " AND " + InboxTable.MSG_CATEGORY + " = ?", new String[]{RICH_TYPE});
    }

    public List<OperatorNotification> getDeliveredMetricPending() {
        return pending(InboxTable.METRIC_DELIVERED + " = ?", new String[]{String.valueOf(InboxMetaData.PENDING)});
    }

    public List<OperatorNotification> getReadMetricPending() {
        return pending(InboxTable.METRIC_READ + " = ? AND " + InboxTable.READ_AT + " > 0",
                new String[]{String.valueOf(InboxMetaData.PENDING)});
    }

    public List<OperatorNotification> getMediaViewedMetricPending() {
        return pending(InboxTable.METRIC_MEDIA_VIEWED + " = ?", new String[]{String.valueOf(InboxMetaData.PENDING)});
    }

    private int count(String selection, String[] args) {
        Cursor cursor = resolver().query(InboxMetaData.CONTENT_URI, new String[]{InboxTable.ID}, selection, args, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private List<OperatorNotification> pending(String selection, String[] args) {
        List<OperatorNotification> notifications = new ArrayList<>();
        Cursor cursor = resolver().query(InboxMetaData.CONTENT_URI, null, selection, args,
                InboxTable.CREATED_AT + " DESC");
        if (cursor == null) {
            return notifications;
        }
        try {
            while (cursor.moveToNext()) {
                notifications.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return notifications;
    }

    /**
     * One message of the inbox table as the app reads it.
     */
    public static OperatorNotification fromCursor(Cursor cursor) {
        String category = cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_CATEGORY));
        return new OperatorNotification(
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_ID)),
                category == null ? null : Integer.valueOf(category),
                null,
                cursor.getLong(cursor.getColumnIndexOrThrow(InboxTable.CREATED_AT)),
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_BODY)),
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_IMG_URL)),
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.EXTRA_PARAMS)));
    }
}
