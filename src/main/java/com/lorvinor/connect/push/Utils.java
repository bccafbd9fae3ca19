package com.lorvinor.connect.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;
import com.lorvinor.connect.push.template.NotificationInfo;
import com.lorvinor.connect.push.template.NotificationInfoFactory;
import com.lorvinor.connect.wrapper.ConnectWrapper;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.model.PushStatusModel;
import com.lorvinor.resources.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Class implements the methods to showing notification depending on the version of PN
 * and to show the notifications
 */

public class Utils {

    public static final String NOTIFICATION_ID = "nId";
    private static final String CHANNEL_ID = "cId";
    private static final String MESSAGE = "msg";
    private static final String VERSION = "ver";
    private static final String TARGET = "tgt";
    private static final String BOOKING_ID = "bId";
    private static final String ID = "rId";
    private static final String DEEP_LINK = "dl";
    private static final String TITLE = "tl";

    private Context mContext;
    private static final int VERSION_1 = 1;
    private static final int VERSION_2 = 2;

    /**
     * Kept in a field because the factory gets only a WeakReference to it. The field keeps the
     * callback reachable while this Utils lives, so a delayed image load can still post the
     * notification.
     */
    private UpdateNotificationCallback mUpdateNotificationCallback = new UpdateNotificationCallback() {

        @Override
        public void updateNotificationWithImage(NotificationInfo notificationInfo) {
            showNotification(notificationInfo);
        }
    };

    public Utils(final Context context) {
        this.mContext = context;
    }

    /**
     * Method is responsible for executing valid notification
     */
    public void handleMessage(Map<String, String> remoteMessageData) {

        String version = remoteMessageData.get(VERSION);
        OLog.d("Connect Version " + version);
        OLog.i("Connect Received: " + remoteMessageData.toString());

        // "ver" must be non-empty and all digits before it is parsed. Otherwise the push is tagged
        // invalid and nothing is shown.
        if (!com.lorvinor.connect.utils.Utils.notEmpty(version) || !TextUtils.isDigitsOnly(version)) {
            tagDelivered(false, "VERSION INVALID", remoteMessageData.get(ID), remoteMessageData.toString());
        } else if (Integer.parseInt(version) == VERSION_1 || Integer.parseInt(version) == VERSION_2) {
            handleVer1Msg(remoteMessageData);
        } else {
            /*Other versions support templates which are responsible for handling different styles of push */
            if (NotificationTemplateHandler.validate(remoteMessageData.get(NotificationTemplateHandler.TEMPLATE_VERSION), remoteMessageData)) {
                NotificationInfo notificationInfo = NotificationInfoFactory.createNotificationInfo(remoteMessageData, mContext, new WeakReference<>(mUpdateNotificationCallback));
                // Ack and delivered tagging happen before display. A delivered tag does not mean
                // the notification was shown.
                ConnectPush.getInstance().ackPushReceived(notificationInfo.getRxID());
                //tagging with rxId, although validation can be success or notification display can fail
                tagDelivered(true, null, notificationInfo.getRxID(), remoteMessageData.toString());
                // Silent pushes are never displayed. When the factory is still waiting for an
                // image, mUpdateNotificationCallback shows the notification later.
                if (!notificationInfo.isSilentPush() && !notificationInfo.shouldWaitForPushImage()) {
                    showNotification(notificationInfo);
                }
            }
        }
    }

    private void handleVer1Msg(Map<String, String> remoteMessage) {
        String title = remoteMessage.get(TITLE);
        String message = remoteMessage.get(MESSAGE);
        String id = remoteMessage.get(ID);
        String target = remoteMessage.get(TARGET);
        String bookingId = remoteMessage.get(BOOKING_ID);
        String deepLink = remoteMessage.get(DEEP_LINK);
        String channelId = remoteMessage.get(CHANNEL_ID);
        Intent intent;
        // An empty deep link is replaced by a default, so the intent below is always built from a
        // URI.
        if (TextUtils.isEmpty(deepLink)) {
            deepLink = "exampleapp://app.example/launch?landing_page=nf";
        }

        // Title and message are both required. If either is missing, the push is tagged "FIELDS
        // MISSING" and nothing is shown.
        if (!com.lorvinor.connect.utils.Utils.notEmpty(title) || !com.lorvinor.connect.utils.Utils.notEmpty(message)) {
            tagDelivered(false, "FIELDS MISSING", id, remoteMessage.toString() );
            return;
        } else {
            if (com.lorvinor.connect.utils.Utils.notEmpty(deepLink)) {
                intent = new Intent();
                intent.setData(Uri.parse(deepLink));
            } else {
                intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            }
        }
        if (intent != null) {
            intent.putExtra("PUSH_MESSAGE", true);
            intent.putExtra("PUSH_BOOKING_ID", bookingId);
            //Add the id received from the payload as the id extra to the intent
            intent.putExtra("requestId", id);
            // With SINGLE_TOP, an instance of the target activity already at the top of the stack
            // is reused instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Shown first, then acked, then tagged as delivered without the payload attached.
            showNotification(title, message, channelId, intent, ConnectPush.getInstance().getActions().getDeleteIntent(this.mContext, id, bookingId));
            ConnectPush.getInstance().ackPushReceived(id);
            tagDelivered(true, null, id, null);
        } else {
            tagDelivered(false, "FIELDS MISSING", id, remoteMessage.toString());
        }
    }

    /**
     * Method is responsible for showing notification using the title and Intent obtained from the deep-link
     */
    private void showNotification(String title, String message, String channelId, Intent i, PendingIntent deleteIntent) {
        NotificationManager notificationManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification from this path shares
        // one PendingIntent, and the latest extras overwrite the earlier ones. Android 12 and
        // later require an explicit mutability flag.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap bm = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        ChannelConfig channelConfig = ConnectPush.getInstance().getChannelConfig();

        // An unknown or null channel id is replaced by the configured default. If there is no
        // channel config, channelId is passed through unchanged.
        if (null != channelConfig) {
            if (channelId == null || !channelConfig.hasChannel(channelId)) {
                channelId = channelConfig.getDefaultChannelId();
            }
        }

        Notification notification = new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(com.lorvinor.connect.R.drawable.ola_push)
                .setLargeIcon(bm)
                .setContentTitle(title)
                .setTicker(title)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(message)
                .setContentIntent(pIntent)
                .setDeleteIntent(deleteIntent)
                .build();
        // These fields are set after build(), so they override anything the builder set.
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        notification.ledARGB = Color.YELLOW;
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        notify(notificationManager, NotificationTemplateHandler.DEFAULT_NOTIF_ID, notification);
    }

    /**
     * Method is responsible for showing notification using params from {@link NotificationInfo}
     * and to monitor {@link NotificationInfo#getTtl()} to dismiss notification after that time
     *
     * @param notificationInfo Object which control notification building by providing relevant
     *                         required information
     */
    private void showNotification(NotificationInfo notificationInfo) {
        NotificationManager notificationManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The TTL alarm is scheduled only for a positive TTL. Zero or negative means the
        // notification stays until the user dismisses it.
        try {
            notificationManager.notify(notificationInfo.getNotificationId(), notificationInfo.getNotification());
        } catch (SecurityException securityException) {
            OLog.e(securityException, "SecurityException");
            notificationInfo.cleanup();
            return;
        }
        if (notificationInfo.getTtl() > 0) {
            setNotificationTTL(notificationInfo.getTtl(), notificationInfo.getNotificationId());
        }
        // Tagging reads from notificationInfo, so it runs before cleanup().
        tagSuccess(notificationInfo);
        notificationInfo.cleanup();
    }

    /**
     * This method will set alarm for {@param notificationId} for {@param notificationTTL} seconds
     * which will broadcast to dismiss. on broadcast {@link TTLBroadcastReceiver} will receive and
     * will cancel given notification
     *
     * @param notificationTTL time interval from current time after which notification should be dismissed
     * @param notificationId  notification id of notification to dismiss after {@param notificationTTL}
     */
    private void setNotificationTTL(long notificationTTL, int notificationId) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(mContext, TTLBroadcastReceiver.class);
        i.putExtra(NOTIFICATION_ID, notificationId);
        // The notification id is the request code, so each notification id gets its own
        // PendingIntent. A later call for the same id replaces its pending alarm, because
        // AlarmManager.set replaces an alarm with an equal intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC does not wake the device. If the device is asleep, the dismissal happens at the next
        // wake.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(notificationTTL), pendingIntent);
    }

    /**
     * This function Tags Push notification status as successfully shown
     */
    private void tagSuccess(NotificationInfo notificationInfo) {
        Map<String, String> data = new HashMap<>();
        data.put("template_id", notificationInfo.getTemplateVersion());
        data.put("rx_id", notificationInfo.getRxID());
        ConnectWrapper.tagEvent(PushStatusModel.PushStatusEnum.NOTIFICATION_SHOWN.getValue(), data);
    }

    /**
     * This function puts FCM push status's after processing to CONNECT
     *
     * @param valid                   true if event has passed validation, else false
     * @param invalidationDescription description of false validation
     * @param rxid                    Rxid of the notification to be tagged
     * @param extra                   any extra data that need to be tagged
     */
    public static void tagDelivered(boolean valid, String invalidationDescription, String rxid, String extra) {
        HashMap<String, String> data = new HashMap<>();
        data.put("valid", String.valueOf(valid));
        if (!valid && com.lorvinor.connect.utils.Utils.notEmpty(invalidationDescription)) {
            data.put("reason", invalidationDescription);
        }
        if (com.lorvinor.connect.utils.Utils.notEmpty(rxid)) {
            data.put("rx_id", rxid);
        }
        if (com.lorvinor.connect.utils.Utils.notEmpty(extra)) {
            data.put("data", extra);
        }
        PushStatusModel pushStatusModel = new PushStatusModel.Builder()
                .status(PushStatusModel.PushStatusEnum.NOTIFICATION_DELIVERED)
                .statusInfo(data).build();
        ConnectPush.getInstance().notifyPushStatus(pushStatusModel);
    }

    /**
     * A SecurityException from posting is logged and swallowed, so callers continue as if posting
     * succeeded.
     */
    private void notify(NotificationManager notificationManager, int notificationId, Notification notification) {
        try {
            notificationManager.notify(notificationId, notification);
        } catch (SecurityException securityException) {
            OLog.e(securityException, "SecurityException");
        }
    }
}
