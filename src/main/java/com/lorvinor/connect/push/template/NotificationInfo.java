package com.lorvinor.connect.push.template;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lorvinor.connect.R;
import com.lorvinor.connect.push.ChannelConfig;
import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;
import com.lorvinor.connect.utils.Utils;
import com.lorvinor.connect.wrapper.ConnectWrapper;
import com.lorvinor.networkinterface.model.PushStatusModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base template, parsed from the push data map. It is used when tver is missing or not a known
 * template.
 */
public class NotificationInfo {
    static final String TAG_HEADER_IMAGE = "HEADER_IMAGE";
    static final String TAG_CONTENT_IMAGE = "CONTENT_IMAGE";
    static final String TAG_SUB_CONTENT_IMAGE = "SUB_CONTENT_IMAGE";

    protected String mTitle;
    protected String mMessage;
    protected String mRxID;
    protected String mTarget;
    protected String mBookingId;
    protected String mDeepLink;
    protected boolean mIsSilent;
    String mTemplateVersion;
    protected boolean isSoundIndicative;
    protected boolean isLightIndicative;
    protected boolean isAutoCancel;

    /*
     * Notification priority as sent in the push, using the android values:
     *      PRIORITY_MAX = 2, PRIORITY_HIGH = 1, PRIORITY_DEFAULT = 0, PRIORITY_LOW = -1 and PRIORITY_MIN = -2.
     *      Any other value falls back to PRIORITY_DEFAULT.
    */
    protected int priority;

    protected Context mContext;
    protected WeakReference<UpdateNotificationCallback> mNotificationCallback;
    protected ArrayList<NotificationActionInfo> mNotificationActionInfos;
    protected long ttl;

    /**
     * channel id sent with the push; used only if the channel config has such a channel.
     */
    protected final String chanelId;
    private String notifSound; // name of the raw resource for the notification sound, without extension.

    public NotificationInfo(Map<String, String> data, Context context, WeakReference<UpdateNotificationCallback> callback) {
        // Missing keys leave these fields null. The getters below substitute defaults only for rId
        // and tver.
        mTemplateVersion = data.get("tver");
        mTitle = data.get("tl");
        mMessage = data.get("msg");
        mRxID = data.get("rId");
        mTarget = data.get("tgt");
        mBookingId = data.get("bId");
        mDeepLink = data.get("dl");
        mIsSilent = false;
        String soundPref = data.get("sound");
        // An absent or empty value leaves the flag false. Any value other than "true", ignoring
        // case, also gives false.
        if (!TextUtils.isEmpty(soundPref)) {
            isSoundIndicative = Boolean.parseBoolean(soundPref);
        }
        String lightPref = data.get("lt");
        if (!TextUtils.isEmpty(lightPref)) {
            isLightIndicative = Boolean.parseBoolean(lightPref);
        }
        String autoCancelPref = data.get("ac");
        if (!TextUtils.isEmpty(autoCancelPref)) {
            isAutoCancel = Boolean.parseBoolean(autoCancelPref);
        }
        String priorityPref = data.get("p");
        if (!TextUtils.isEmpty(priorityPref)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric value, and nothing
            // here catches it.
            priority = Integer.parseInt(priorityPref);
        }
        String mTtl = data.get("ttl");
        if (!TextUtils.isEmpty(mTtl)) {
            // Stays 0 when ttl is absent. A non-numeric value throws from Long.parseLong.
            ttl = Long.parseLong(mTtl);
        }
        chanelId = data.get("cId");
        notifSound = data.get("n_s"); // notifation _ sound, key for storing notification sound resource.

        mContext = context;
        mNotificationCallback = callback;
        mNotificationActionInfos = new ArrayList<>();
        // Actions are read as actt1, actt2, and so on, stopping at the first missing or empty
        // text. With actt1 and actt3 present, only actt1 is kept.
        int index = 1;
        while (Utils.notEmpty(data.get("actt" + index))) {
            // This must come after bookingId and the ac flag are parsed, because each action
            // copies them.
            mNotificationActionInfos.add(new NotificationActionInfo(context, data.get("actt" + index)
                    , data.get("actl" + index)
                    , data.get("actd" + index)
                    , mBookingId, isAutoCancel, getNotificationId(), mRxID));
            index++;
        }
    }

    /**
     * Build and return the notification, executed by push message
     * @return notification
     */
    public Notification getNotification() {
        // Behavioral flags are set on the built Notification, not on the builder, so they are
        // applied after build().
        Intent contentIntent = getContentIntent();
        Notification out = getBuilder(contentIntent).build();
        return setBehavioralFlags(out);
    }

    /**
     *  setting up behavioral metadata like sound, lights, auto cancel and priority.
     * @param out notification to update
     * @return the same notification
     */
    protected Notification setBehavioralFlags(Notification out) {
        if (isSoundIndicative) {
            Uri soundUri = null;
            // getIdentifier returns 0 when no raw resource has that name. For example, n_s "chime"
            // looks up R.raw.chime.
            int notifSoundResource = Utils.notEmpty(notifSound) ? mContext.getResources().getIdentifier(notifSound, "raw", mContext.getPackageName()) : 0;
            if (notifSoundResource != 0 )
                soundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + notifSoundResource);
            // Without a matching resource, the system default sound is used. The assignment
            // replaces any existing defaults bits.
            if (soundUri == null)
                out.defaults = Notification.DEFAULT_SOUND;
            else
                out.sound = soundUri;
        }
        if (isAutoCancel) {
            out.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        if (isLightIndicative) {
            out.flags |= Notification.FLAG_SHOW_LIGHTS;
            // The LED blinks yellow, 200 ms on and 1000 ms off.
            out.ledARGB = Color.YELLOW;
            out.ledOnMS = 200;
            out.ledOffMS = 1000;
        }
        setPriority(out);
        return out;
    }

    private void setPriority(Notification out) {
        switch (priority) {
            case Notification.PRIORITY_MAX:
                out.priority = Notification.PRIORITY_MAX;
                // Only max and high priority get a heads-up view, which is copied from the
                // collapsed content view.
                out.headsUpContentView = out.contentView;
                break;
            case Notification.PRIORITY_HIGH:
                out.priority = Notification.PRIORITY_HIGH;
                out.headsUpContentView = out.contentView;
                break;
            case Notification.PRIORITY_LOW:
                out.priority = Notification.PRIORITY_LOW;
                break;
            case Notification.PRIORITY_MIN:
                out.priority = Notification.PRIORITY_MIN;
                break;
            default:
                out.priority = Notification.PRIORITY_DEFAULT;
        }
    }

    /**
     * Constructs and returns the intent that will be launched here on clicking the notification
     * @return intent
     */
    protected Intent getContentIntent() {
        // This assumes actions are registered and return a non-null intent. The extras below are
        // added on top of the deep link intent.
        Intent contentIntent = ConnectPush.getInstance().getActions().getContentIntent(mContext, mDeepLink);
        contentIntent.putExtra("PUSH_MESSAGE", true);
        contentIntent.putExtra("PUSH_BOOKING_ID", mBookingId);
        contentIntent.putExtra("requestId", mRxID);
        return contentIntent;
    }

    /**
     *
     * @param contentIntent, Intent which is passed to be launched for this notification
     * @return sets the default builder for this notification
     */
    protected NotificationCompat.Builder getBuilder(Intent contentIntent) {
        // The request code is the notification id, so with FLAG_UPDATE_CURRENT intents that compare
        // equal share one PendingIntent only within the same notification id, because extras are
        // ignored in that comparison. A newer push then replaces the extras for that id only.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, getNotificationId(), contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The large icon is decoded again on every build.
        Bitmap bitmap_image = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.ola_icon);
        return new NotificationCompat.Builder(mContext, getChanelId())
                .setSmallIcon(R.drawable.ola_push)
                .setLargeIcon(bitmap_image)
                .setContentTitle(mTitle)
                .setTicker(mTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(mMessage))
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentText(mMessage)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(mContext, R.color.small_icon_bg))
                .setDeleteIntent(ConnectPush.getInstance().getActions().getDeleteIntent(mContext, mRxID, mBookingId));
    }

    /**
     * @return channel id for notification enqueue: the push's channel if configured, else the default channel,
     * or an empty string when there is no channel config.
     */
    public String getChanelId() {

        ChannelConfig channelConfig = ConnectPush.getInstance().getChannelConfig();

        if (channelConfig != null) {
            // The null check keeps hasChannel from being called with a missing cId.
            if (null != chanelId && channelConfig.hasChannel(chanelId)) {
                return chanelId;
            }
            return channelConfig.getDefaultChannelId();
        }
        return "";
    }

    /**
     * subclasses may override this function as needed
     *
     * @return notification id generated using booking id, 1 when there is no booking id
     */
    public int getNotificationId() {
        // Pushes for the same booking share an id, so a new one replaces the previous
        // notification. All pushes without a booking share id 1. A hash can be negative.
        return TextUtils.isEmpty(mBookingId) ? 1 : mBookingId.hashCode();
    }

    /**
     * Returns circular image, required for image template push
     * @param bitmap source image, recycled afterwards
     * @return rounded Bitmap
     *
     */
    protected Bitmap getCircleBitmap(Bitmap bitmap) {
        // The output is a square sized by the shorter side, so a 200x120 source gives 120x120.
        // Only the source's top-left region is drawn.
        final int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, width + 4);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        Paint borderPaint = new Paint();
        borderPaint.setColor(mContext.getResources().getColor(R.color.image_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(4);
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        // SRC_IN keeps bitmap pixels only where the circle was painted.
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The border radius is reduced by a quarter of the 4 px stroke. For width 120, the circle
        // has radius 60 and the border radius 59.
        canvas.drawCircle(width / 2, width / 2, (width / 2 - borderPaint.getStrokeWidth() / 4), borderPaint);
        // The input is recycled, so callers must use only the returned bitmap.
        bitmap.recycle();
        return output;
    }

    /**
     * tag when push delivered failed
     * @param reason failure reason
     */
    public void tagFailure(String reason) {
        HashMap<String, String> customData = new HashMap<>();
        customData.put("reason", reason);
        // This is the raw tver value, so it is null when absent, unlike getTemplateVersion().
        customData.put("template_id", mTemplateVersion);
        customData.put("rx_id", mRxID);
        ConnectWrapper.tagEvent(PushStatusModel.PushStatusEnum.NOTIFICATION_FAILED.getValue(), customData);
    }

    /**
     * optional override on notification info to clean off the resorce used alos.
     */
    public void cleanup() {
    }

    public boolean shouldWaitForPushImage() {
        // Image templates set this to true so the caller waits for the image callback before
        // showing the notification.
        return isWaitForPushImage;
    }


    boolean isWaitForPushImage;

    public String getRxID() {
        // Falls back to "dummy" when the push has no rId.
        return mRxID == null ? "dummy" : mRxID;
    }

    public String getTemplateVersion() {
        // A push without tver is treated as "t1", the base template.
        return mTemplateVersion == null ? "t1" : mTemplateVersion;
    }

    /***
     *Get silent {@link Boolean}
     * @return true if it is silent
     */
    public boolean isSilentPush() {
        // Never set true in this class.
        return mIsSilent;
    }

    /***
     *Get ttl {@link Long}
     * @return time to live given in the push
     */
    public long getTtl() {
        return ttl;
    }
}
