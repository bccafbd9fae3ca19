/*
 * Background service that reports pending inbox message metrics to the server and, for one action,
 * first marks the whole inbox read. Each public start method sends an intent carrying one of four
 * actions through startServiceCall, and onHandleIntent dispatches on that action. Each metric
 * handler asks InboxDataBaseManager for the rows still pending that metric and sends them in one
 * batch through NetworkContractImpl. The status-and-count action marks every message read and
 * cancels both app notifications, then reports delivered before read.
 */
package com.lorvinor.android.operator.db.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.db.OperatorNotification;
import com.lorvinor.android.operator.gcm.OlaService;
import com.lorvinor.android.operator.model.gcm.GCMDeliveryStatusRequest;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;

import java.util.ArrayList;
import java.util.List;

public class InboxMessageStatusAndCountUpdateService extends OlaService {
    /**
     * Each action selects one handler in onHandleIntent; any other action string does nothing.
     */
    private static final String ACTION_UPDATE_STATUS_AND_COUNT = "com.lorvinor.android.operator.db.service.action.UPDATE_STATUS_AND_COUNT";
    private static final String ACTION_UPDATE_DELIVERED_STATUS = "com.lorvinor.android.operator.db.service.action.UPDATE_DELIVERED_STATUS";
    private static final String ACTION_UPDATE_READ_STATUS = "com.lorvinor.android.operator.db.service.action.UPDATE_READ_STATUS";
    private static final String ACTION_UPDATE_MEDIA_VIEWED_STATUS = "com.lorvinor.android.operator.db.service.action.UPDATE_MEDIA_VIEWED_STATUS";
    public InboxMessageStatusAndCountUpdateService() {
        super("InboxMessageStatusAndCountUpdateService");
    }

    /**
     * Starts this service to mark all messages read and report pending metrics.
     */
    public static void startMessageStatusAndCountUpdate(Context context) {
        startServiceCall(context,ACTION_UPDATE_STATUS_AND_COUNT);
    }

    public static void startMessageStatusDelivered(Context context) {
        startServiceCall(context,ACTION_UPDATE_DELIVERED_STATUS);
    }

    public static void startMessageStatusRead(Context context) {
        startServiceCall(context,ACTION_UPDATE_READ_STATUS);
    }

    public static void startMessageStatusMediaViewed(Context context) {
        startServiceCall(context,ACTION_UPDATE_MEDIA_VIEWED_STATUS);
    }

    /**
     * The intent carries no extras, so the action alone decides the work; all of the data comes
     * from the database when the intent is handled.
     */
    private static void startServiceCall(Context context,String action) {
        Intent intent = new Intent(context, InboxMessageStatusAndCountUpdateService.class);
        intent.setAction(action);
        startServiceSafely(context,intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE_STATUS_AND_COUNT.equals(action)) {
                handleMessageStatusAndCountUpdate();
            } else if (ACTION_UPDATE_DELIVERED_STATUS.equals(action)) {
                handleDeliveredStatusMetric();
            } else if (ACTION_UPDATE_READ_STATUS.equals(action)) {
                handleReadStatusMetric();
            } else if (ACTION_UPDATE_MEDIA_VIEWED_STATUS.equals(action)) {
                handleMediaViewedStatusMetric();
            }
        }
    }

    private void handleMessageStatusAndCountUpdate() {
        // Messages are marked read before handleReadStatusMetric fetches the rows still pending a
        // read report.
        InboxDataBaseManager.getInstance().markAllRead();
        try {
            // These are the two fixed notification ids for plain and rich notifications. A
            // SecurityException from either cancel is swallowed, so the metric reports below still
            // run.
            NotificationManagerCompat.from(OCApplication.getAppContext()).cancel(Constants.OPERATOR_APP_NOTIFICATION_ID);
            NotificationManagerCompat.from(OCApplication.getAppContext()).cancel(Constants.OPERATOR_APP_RICH_NOTIFICATION_ID);
        } catch (SecurityException e) {
            // Cancelling the notifications may be refused; ignore it
        }
        // Only delivered and read are reported on this path; media-viewed is sent only through its
        // own action.
        handleDeliveredStatusMetric();
        handleReadStatusMetric();
    }

    private void handleDeliveredStatusMetric(){
             // Each handler pairs a status string with its column name, "Delivered" with
             // "metric_delivered", the same pair InboxDataPersistService uses for a single new
             // message.
             handleGCMDeliveryStatusAPICall("Delivered", "metric_delivered",
                InboxDataBaseManager.getInstance().getDeliveredMetricPending());
    }

    private void handleReadStatusMetric(){
             handleGCMDeliveryStatusAPICall("Read", "metric_read",
                InboxDataBaseManager.getInstance().getReadMetricPending());
    }

    private void handleMediaViewedStatusMetric(){
        handleGCMDeliveryStatusAPICall("Media_Viewed", "metric_media_viewed",
                InboxDataBaseManager.getInstance().getMediaViewedMetricPending());
    }

    /**
     * Builds one request per notification from its message id and type, all sharing the given
     * status. An empty list sends nothing. Otherwise one call carries the whole batch together
     * with the metric column name and the notifications as an array.
     */
    private void handleGCMDeliveryStatusAPICall(String messageStatus, String metric, List<OperatorNotification> notifications) {
        ArrayList<GCMDeliveryStatusRequest> gcmDeliveryStatusRequests = new ArrayList<>();
        for (OperatorNotification notification : notifications) {
            GCMDeliveryStatusRequest gcmDeliveryStatusData = new GCMDeliveryStatusRequest();
            gcmDeliveryStatusData.messageId = notification.getMessageId();
            gcmDeliveryStatusData.messageType = notification.getType();
            gcmDeliveryStatusData.messageStatus = messageStatus;
            gcmDeliveryStatusRequests.add(gcmDeliveryStatusData);
        }
        if (gcmDeliveryStatusRequests.size() > 0) {
            NetworkContractImpl.getInstance().sendGCMDeliveryStatus(OCApplication.getAppContext(), gcmDeliveryStatusRequests, metric, notifications.toArray(new
                    OperatorNotification[notifications.size()]));
        }
    }

}
