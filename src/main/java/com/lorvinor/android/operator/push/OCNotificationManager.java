package com.lorvinor.android.operator.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.model.gcm.GCMNotificationModel;
import com.lorvinor.android.operator.receiver.VideoNotificationClickedReceiver;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.TextFormatUtils;

/**
 * Builds and posts app notifications. Normal pushes use id 100 and rich pushes id 101, so each new
 * one replaces the previous one of its kind.
 */
public class OCNotificationManager {

    private static final String TAG = DLogger.makeLogTag(OCNotificationManager.class);

    /**
     * Displays notification. Make sure calling api has properly prepared
     * the intent
     *
     * @param activityIntent The intent object to open on notification click
     */
    public static void showNotification(Context context, GCMNotificationModel gcmNotificationModel, Intent activityIntent) {

        // If the Notification is with Call to action, then add the action
        if(gcmNotificationModel.cta != null && gcmNotificationModel.cta &&
                InboxDataBaseManager.getInstance().getUnreadNormalMessagesCount() == 1) {
            // CTA extras are added only when CTA is set and this is the sole unread normal
            // message, matching the single-message layout below.
            activityIntent.putExtra("intent_extra_notification_cta", true);
            activityIntent.putExtra("intent_extra_notification_message_id", gcmNotificationModel.messageId);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each post
        // overwrites the previous extras. FLAG_IMMUTABLE stops the receiving side from changing
        // them.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "defaultChannelId");
        builder.setTicker(gcmNotificationModel.message.title).setCategory(NotificationCompat.CATEGORY_MESSAGE).
                setVisibility(Notification.VISIBILITY_PUBLIC).setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ola_push).setColor(
                ContextCompat.getColor(OCApplication.getAppContext(), R.color.ola_notification_short_icon_bg));
        // Zero or one unread message gets the expanded single-message style with a type-specific
        // icon. Anything more gets the inbox summary.
        int totalUnreadMessages = InboxDataBaseManager.getInstance().getUnreadNormalMessagesCount();

        if (totalUnreadMessages <= 1) {
            String formattedBody = TextFormatUtils.getFormattedNotificationMessageBody(gcmNotificationModel.message.body, gcmNotificationModel.type);
            Bitmap largeIcon = BitmapFactoryInstrumentation.decodeResource(context.getResources(), ImageUtils.getIconForType(gcmNotificationModel.type));
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(formattedBody))
                    .setLargeIcon(largeIcon)
                    .setContentTitle(gcmNotificationModel.message.title).setContentText(formattedBody);
        } else {
            Bitmap largeIcon = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            // In this branch the count is always above 1, so with 3 unread the prefix is "3 ",
            // giving "3 New notifications".
            String notificationPrefix = totalUnreadMessages > 1 ? (totalUnreadMessages + " ") : "";
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle().addLine(
                    "You have " + notificationPrefix + "new notifications")
                    .setBigContentTitle(notificationPrefix + "New notifications");
            builder.setStyle(inboxStyle)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(notificationPrefix + "New notifications")
                    .setContentText("You have " + notificationPrefix + "new notifications")
                    .setGroup(context.getString(R.string.app_name))
                    .setAutoCancel(false)
                    .setGroupSummary(true);

        }

        builder.setContentIntent(pIntent);
        Notification notification = builder.build();
        // These legacy fields are set on the built Notification. On Android O and above the
        // channel's settings govern sound and lights instead.
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        notification.ledARGB = Color.YELLOW;
        // Assigning flags replaces every flag the builder set, including setAutoCancel(false).
        // Only auto-cancel and show-lights remain.
        notification.flags = (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS);
        notify(context, Constants.OPERATOR_APP_NOTIFICATION_ID, notification);
    }

    /**
     * Construct the rich notification to be displayed.
     *
     * @param context The context to derive notification manager.
     * @param launchIntent  The intent to open on notification click
     * */
    public static void showRichNotification(Context context, GCMNotificationModel gcmNotificationModel,
                                            Intent launchIntent, Bitmap imageBitmap) {

        String formattedBody = TextFormatUtils.getFormattedNotificationMessageBody(gcmNotificationModel.message.body,
                gcmNotificationModel.type);
        // Rich messages are counted separately from normal ones. The count decides both the
        // video/CTA handling and the "more" action label.
        int totalUnreadRichMessages = InboxDataBaseManager.getInstance().getUnreadRichMessagesCount();
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Video and CTA handling apply only when this is the only unread rich message and it
        // carries inbox content.
        if(totalUnreadRichMessages == 1 && gcmNotificationModel.richNotification != null &&
                gcmNotificationModel.richNotification.inbox != null){
            if("video".equals(gcmNotificationModel.richNotification.inbox.mediaType)){
                // A video message is routed to a broadcast receiver instead of an activity,
                // replacing the launch PendingIntent. Its extras use rich_notif_ keys, not the
                // launch intent's keys.
                Intent videoActivity = new Intent(context, VideoNotificationClickedReceiver.class);
                videoActivity.putExtra("rich_media_url",
                        gcmNotificationModel.richNotification.inbox.mediaUrl);

                // Pass the call to action params also for the video.
                videoActivity.putExtra("rich_notif_cta", gcmNotificationModel.cta);
                videoActivity.putExtra("rich_notif_message_id", gcmNotificationModel.messageId);
                pIntent = PendingIntent.getBroadcast(context, 0, videoActivity,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else {
                // If the Notification is with Call to action, then add the action
                if(gcmNotificationModel.cta != null) {
                    launchIntent.putExtra("intent_extra_notification_cta", gcmNotificationModel.cta);
                    launchIntent.putExtra("intent_extra_notification_message_id", gcmNotificationModel.messageId);
                }
            }
        }
        Bitmap largeIcon = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "defaultChannelId")
                .setSmallIcon(R.drawable.ola_push).setTicker(gcmNotificationModel.message.title)
                .setLargeIcon(largeIcon)
                .setContentTitle(gcmNotificationModel.message.title).setContentText(formattedBody)
                .setPriority(Notification.PRIORITY_MAX);

        // Two unread give "1 MORE NOTIFICATION" and four give "3 MORE NOTIFICATIONS". The button
        // opens the same target as tapping the notification.
        if(totalUnreadRichMessages == 2){
            builder.addAction(R.drawable.notification_count, (totalUnreadRichMessages - 1) + " MORE NOTIFICATION", pIntent);
        }else if(totalUnreadRichMessages > 2) {
            builder.addAction(R.drawable.notification_count, (totalUnreadRichMessages - 1) + " MORE NOTIFICATIONS", pIntent);
        }
        builder.setContentIntent(pIntent);

        // Without an image the notification stays a plain title and body.
        if(imageBitmap != null){
            NotificationCompat.BigPictureStyle expandedView =
                    new NotificationCompat.BigPictureStyle().bigPicture(imageBitmap);
            expandedView.setSummaryText(formattedBody);
            builder.setStyle(expandedView);
        }

        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        notification.ledARGB = Color.YELLOW;
        notification.flags = (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS);
        notify(context, Constants.OPERATOR_APP_RICH_NOTIFICATION_ID, notification);
    }

    /**
     * Posts under the given id. On O and above the channel must exist before notify. Re-creating
     * an existing channel keeps the user's changed settings.
     */
    private static void notify(Context appContext, int notificationId, Notification notification) {
        try {
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("defaultChannelId",
                            "Operator Notifications",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // Cancelling first drops the old notification of this id, so the new one is posted
                // fresh rather than updated in place.
                notificationManager.cancel(notificationId);
                notificationManager.notify(notificationId, notification);
            }
        } catch (SecurityException e) {
            // A SecurityException from the notification service is logged and the post is skipped,
            // not propagated.
            DLogger.i(TAG, "Security Exception : " + e.getMessage());
        }
    }

    /**
     * Method returns true if push received should result in popup and toast
     * Settings need to be consider for the Driver Live Status Change push.
     *
     * @param tag Tag of push received
     * @return true if we should handle this notification, false otherwise
     */
    public static boolean canShowNotificationPopup(int tag) {

        Context context = OCApplication.getAppContext();
        PartnerSharedPreference partnerSharedPreference = PartnerSharedPreference.getInstance(context);
        boolean receivePushForDOFD = partnerSharedPreference.getSettingReceivePushForDOFD();
        boolean receivePushForDriverLogout = partnerSharedPreference.getSettingReceivePushForDriverLogout();
        boolean receivePushForIncentive = partnerSharedPreference.getSettingReceivePushForIncentive();
        boolean receivePushForDdd = partnerSharedPreference.getSettingReceivePushForDdd();

        DLogger.d(TAG, " On/Off Setting : " + receivePushForDOFD +
                "\n LoggedStatus setting  : " + receivePushForDriverLogout +
                "\n Incentive updates setting  : " + receivePushForIncentive +
                "\n Ddd updates setting  : " + receivePushForDdd);

        switch (tag) {

            case Constants.NOTIFICATION_TYPE_DDD:
            case Constants.NOTIFICATION_TYPE_DRIVER_CANCELLATION:
                return receivePushForDdd;

            // DOFD messages
            case Constants.NOTIFICATION_TYPE_DRIVER_OFF_DUTY:
            case Constants.NOTIFICATION_TYPE_DRIVER_ON_DUTY:
            case Constants.NOTIFICATION_TYPE_DRIVER_IDLE_SINCE:
                return receivePushForDOFD;

            case Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_OUT:
            case Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_IN:
                return receivePushForDriverLogout;

            // Incentive Updates Push
            case Constants.NOTIFICATION_TYPE_INCENTIVE:
                return receivePushForIncentive;
            default:
                return true;
        }
    }

    /**
     * Allow-list of message types. Any value not listed, such as 8 through 19 or 34, returns
     * false.
     */
    public static boolean isValidNotificationType(int messageType) {

        switch (messageType) {
            case Constants.NOTIFICATION_TYPE_PROMOTION:
            case Constants.NOTIFICATION_TYPE_DDD:
            case Constants.NOTIFICATION_TYPE_DRIVER_OFF_DUTY:
            case Constants.NOTIFICATION_TYPE_DRIVER_ON_DUTY:
            case Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_OUT:
            case Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_IN:
            case Constants.NOTIFICATION_TYPE_PAYMENT_RECEIVED:
            case Constants.NOTIFICATION_TYPE_ZENDESK_ACK:
            case Constants.NOTIFICATION_TYPE_SHIFT_DRIVER_OFF_ROAD:
            case Constants.NOTIFICATION_TYPE_SHIFT_CAR_OFF_ROAD:
            case Constants.NOTIFICATION_TYPE_SHIFT_ALERT:
            case Constants.NOTIFICATION_TYPE_DRIVER_OFF_ROAD:
            case Constants.NOTIFICATION_TYPE_DRIVER_IDLE_SINCE:
            case Constants.NOTIFICATION_TYPE_INCENTIVE:
            case Constants.NOTIFICATION_TYPE_DRIVER_CANCELLATION:
            case Constants.NOTIFICATION_TYPE_DRIVER_PERF_DOWNGRADED:
            case Constants.NOTIFICATION_TYPE_SRT_ACK:
            case Constants.NOTIFICATION_TYPE_DRIVER_PROFILE_UPDATE:
            case Constants.NOTIFICATION_TYPE_CAR_PROFILE_UPDATE:
            case Constants.NOTIFICATION_TYPE_OPERATOR_PROFILE_UPDATE:
            case Constants.NOTIFICATION_TYPE_SUPPORT_TICKET_UPDATE:
            case Constants.NOTIFICATION_TYPE_DRIVER_PERFORMANCE_UPGRADE:
            case Constants.NOTIFICATION_TYPE_EXCEL_SHEET_GENERATION_UPDATE_SUCCESS:
            case Constants.NOTIFICATION_TYPE_EXCEL_SHEET_GENERATION_UPDATE_FAILED:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_PENDING:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_APPROVED:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_REJECTED:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_RESUBMIT:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_PENDING:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_APPROVED:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_REJECTED:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_RESUBMIT:
            case Constants.NOTIFICATION_TYPE_GO_HOME_SWITCHED_ON_OFF:
            case Constants.NOTIFICATION_TYPE_RIDE_RECOMPLETION:
            case Constants.NOTIFICATION_TYPE_RICH_ELEMENT:
                return true;
        }
        return false;
    }

}
