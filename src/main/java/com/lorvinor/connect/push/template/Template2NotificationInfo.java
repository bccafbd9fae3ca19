/*
 * Builds the template 2 push. It is a big-text notification whose large icon is the circular
 * header image downloaded from "hurl", with "extxt" added under the message and action buttons for
 * the actions that IActions accepts. The constructor starts the download at once and marks the
 * info as waiting for its image. On success the rounded bitmap is stored and the
 * UpdateNotificationCallback is asked to show the notification again, so getBuilder can use the
 * new icon. cleanup releases the header bitmap.
 */
package com.lorvinor.connect.push.template;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.push.interfaces.IActions;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.DataRequester;
import com.lorvinor.resources.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Template2NotificationInfo extends NotificationInfo {
    Bitmap mHeaderImage;
    String mHeaderUrl;
    /**
     * Field initializers run after the super constructor returns and before the constructor body,
     * so this requester already exists when the constructor calls requestNotificationImage.
     */
    private DataRequester mImageRequester = new DataRequester() {
        @Override
        public void onFailure(Throwable throwable) {
            OLog.d("Connect Push IMAGE onFailure", throwable.toString());
            // A failed download only tags a failure event; the callback is not called, so this
            // object never sends an image update.
            tagFailure("image download failed");
        }

        @Override
        public void onSuccess(Object o) {
            OLog.d("Connect Push IMAGE onSuccess", "onSuccess ");
            InAppImageResponse inAppImageResponse = (InAppImageResponse) o;
            // Responses with any other tag are ignored.
            if (inAppImageResponse.getId().equalsIgnoreCase(TAG_HEADER_IMAGE)) {
                mHeaderImage = inAppImageResponse.getBitmap();
                if (mHeaderImage != null)
                    mHeaderImage = getCircleBitmap(mHeaderImage);
                UpdateNotificationCallback callback = mNotificationCallback.get();
                // The callback is held weakly and is skipped once it has been collected. It is
                // also called when the bitmap was null, and getBuilder then falls back to the
                // launcher icon.
                if (callback != null)
                //Notifies when download of header image was successful
                {
                    callback.updateNotificationWithImage(Template2NotificationInfo.this);
                }
            }
        }
    };
    String mExpandedText;

    public Template2NotificationInfo(Map<String, String> data, Context context, WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);
        mHeaderUrl = data.get("hurl");
        mExpandedText = data.get("extxt");
        // Set before the request, so shouldWaitForPushImage reports true from construction on.
        isWaitForPushImage = true;
        requestNotificationImage();
    }

    public void requestNotificationImage() {
        // The header is requested as a square whose side is the platform's large icon width.
        int headerSize = mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        ConnectPush.getInstance().getPushNotificationImage(new WeakReference<>(mImageRequester), headerSize, headerSize, mHeaderUrl, TAG_HEADER_IMAGE);
    }

    @Override
    protected NotificationCompat.Builder getBuilder(Intent contentIntent) {
        // As in the base class, the notification id is the request code, so only pushes with the
        // same booking id replace each other's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, getNotificationId(), contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // This is the launcher icon from the resources module's R, not the connect R used for the
        // small icon and colour.
        if (mHeaderImage == null)
            mHeaderImage = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, getChanelId())
                .setSmallIcon(com.lorvinor.connect.R.drawable.ola_push)
                .setLargeIcon(mHeaderImage)
                .setContentTitle(mTitle)
                .setContentText(mMessage)
                .setTicker(mTitle)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(mMessage + "\n" + mExpandedText)
                        .setBigContentTitle(mTitle))
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(mContext, com.lorvinor.connect.R.color.small_icon_bg))
                .setDeleteIntent(ConnectPush.getInstance().getActions().getDeleteIntent(mContext, mRxID, mBookingId));
        /**
         *  Set action buttons from push.
         */
        IActions actions = ConnectPush.getInstance().getActions();

        if (mNotificationActionInfos != null && !mNotificationActionInfos.isEmpty()) {
            if (actions != null) {
                for (NotificationActionInfo notificationActionInfo : mNotificationActionInfos) {
                    // Buttons follow the actt1, actt2, ... order of the push; an action whose text
                    // the app does not recognise gets no button.
                    if (actions.hasAction(notificationActionInfo.getText())) {
                        builder.addAction(new NotificationCompat.Action(actions.getIcon(notificationActionInfo.getText())
                                , notificationActionInfo.getLabel()
                                , actions.getPendingIntent(notificationActionInfo)));
                    }
                }
            }
        }

        // The content intent is attached last, using the pending intent built at the top.
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // After recycling, mHeaderImage stays non-null, so getBuilder would not decode the
        // fallback; build no notification from this object after cleanup.
        if (null != mHeaderImage) {
            mHeaderImage.recycle();
        }
    }
}
