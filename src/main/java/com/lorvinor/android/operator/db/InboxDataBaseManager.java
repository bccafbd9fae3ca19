package com.lorvinor.android.operator.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.library.inbox.InboxMetaData;
import com.library.inbox.InboxMetaData.InboxTable;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.db.service.InboxMessageStatusAndCountUpdateService;
import com.lorvinor.android.operator.model.gcm.GCMNotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's reads and writes of the inbox content provider: unread counts, read marks and the
 * messages whose delivered, read or media-viewed metric is still to be reported, and the inbox
 * screen's listing. Rich messages are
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
        InboxMessageStatusAndCountUpdateService.startMessageStatusRead(OCApplication.getAppContext());
    }

    /**
     * The rich message's media was opened: its media-viewed metric becomes due and is reported.
     */
    public void updateRichNotifMetricStatus(String messageId) {
        ContentValues values = new ContentValues();
        values.put(InboxTable.METRIC_MEDIA_VIEWED, InboxMetaData.PENDING);
        resolver().update(InboxMetaData.CONTENT_URI, values, InboxTable.MSG_ID + " = ? AND "
                + InboxTable.METRIC_MEDIA_VIEWED + " = ?", new String[]{messageId, String.valueOf(InboxMetaData.DORMANT)});
        InboxMessageStatusAndCountUpdateService.startMessageStatusMediaViewed(OCApplication.getAppContext());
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
        return query(InboxTable.METRIC_DELIVERED + " = ?", new String[]{String.valueOf(InboxMetaData.PENDING)});
    }

    public List<OperatorNotification> getReadMetricPending() {
        return query(InboxTable.METRIC_READ + " = ? AND " + InboxTable.READ_AT + " > 0",
                new String[]{String.valueOf(InboxMetaData.PENDING)});
    }

    public List<OperatorNotification> getMediaViewedMetricPending() {
        return query(InboxTable.METRIC_MEDIA_VIEWED + " = ?", new String[]{String.valueOf(InboxMetaData.PENDING)});
    }

    /**
     * The messages created between the two epoch seconds (both included), newest first, for the
     * inbox screen. A null types array takes every type.
     */
    public List<OperatorNotification> getMessages(long fromSeconds, long toSeconds, int[] types) {
        StringBuilder selection = new StringBuilder(InboxTable.CREATED_AT + " >= ? AND " + InboxTable.CREATED_AT + " <= ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(fromSeconds));
        args.add(String.valueOf(toSeconds));
        if (types != null) {
            selection.append(" AND ").append(InboxTable.MSG_CATEGORY).append(" IN (");
            for (int i = 0; i < types.length; i++) {
                selection.append(i == 0 ? "?" : ", ?");
                args.add(String.valueOf(types[i]));
            }
            selection.append(")");
        }
        return query(selection.toString(), args.toArray(new String[args.size()]));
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

    private List<OperatorNotification> query(String selection, String[] args) {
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
    private static OperatorNotification fromCursor(Cursor cursor) {
        String category = cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_CATEGORY));
        String extraParams = cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.EXTRA_PARAMS));
        return new OperatorNotification(
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_ID)),
                category == null ? null : Integer.valueOf(category),
                getLicenseNumber(extraParams),
                cursor.getLong(cursor.getColumnIndexOrThrow(InboxTable.CREATED_AT)),
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_BODY)),
                cursor.getString(cursor.getColumnIndexOrThrow(InboxTable.MSG_IMG_URL)),
                extraParams);
    }

    /**
     * The licence number has no column: it is read from the stored payload as
     * InboxDataPersistService reads it (the driver's licence number over the payment's car number).
     */
    private static String getLicenseNumber(String extraParams) {
        String licenseNumber = "";
        try {
            GCMNotificationModel model = new Gson().fromJson(extraParams, GCMNotificationModel.class);
            if (model != null && model.payment != null) {
                licenseNumber = model.payment.carNumber;
            }
            if (model != null && model.driver != null) {
                licenseNumber = model.driver.licenseNumber;
            }
        } catch (Exception e) {
            // Payloads of other shapes (connect promotions) carry no licence number.
        }
        return licenseNumber;
    }
}
