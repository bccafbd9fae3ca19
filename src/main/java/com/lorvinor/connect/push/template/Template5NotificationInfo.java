/*
 * Builds a big-picture notification that uses a circular header image as the large icon and a
 * downloaded content image as the expanded picture. The constructor reads "hurl", "extxt" and
 * "curl" and then requests both images through one requester. The update callback fires once both
 * images are present. getBuilder also adds a button for each recognized action, and cleanup
 * recycles both bitmaps.
 */
package com.lorvinor.connect.push.template;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lorvinor.connect.R;
import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.push.interfaces.IActions;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.DataRequester;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * This will include a normal header image as well as a large image to display as big picture style.
 */
public class Template5NotificationInfo extends NotificationInfo {

    String mHeaderUrl;
    String mContentUrl;
    String mExpandedText;
    Bitmap mHeaderImage;
    /**
     * Unlike the header, the content image is stored as delivered and is not cropped to a circle.
     */
    Bitmap mContentImage;

    public Template5NotificationInfo(Map<String, String> data,
                                     Context context,
                                     WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);
        mHeaderUrl = data.get("hurl");
        mExpandedText = data.get("extxt");
        mContentUrl = data.get("curl");

        isWaitForPushImage = true;

        // Field initializers run before this constructor body, so mImageRequester is already set
        // when the requests start.
        requestNotificationImage();
    }

    private DataRequester mImageRequester = new DataRequester() {
        @Override
        public void onFailure(Throwable error) {
            OLog.d("Connect Inapp IMAGE onFailure", error.toString());
            tagFailure("image download failed");
        }

        @Override
        public void onSuccess(Object object) {
            OLog.d("Connect Inapp IMAGE onSuccess", "onSuccess ");
            InAppImageResponse imageResponse = (InAppImageResponse) object;
            // Whichever image arrives second triggers the update. For example, the header arrives,
            // the content is still null and nothing is sent; the content then arrives, the header
            // is non-null and the update fires. A null content bitmap still overwrites
            // mContentImage with null.
            if (imageResponse.getId().equalsIgnoreCase(TAG_HEADER_IMAGE)) {
                if (null != imageResponse.getBitmap()) {
                    mHeaderImage = getCircleBitmap(imageResponse.getBitmap());
                }
                if (mContentImage != null) {
                    showNotificationWithImage();
                }
            } else if (imageResponse.getId().equalsIgnoreCase(TAG_CONTENT_IMAGE)) {
                mContentImage = imageResponse.getBitmap();
                if (mHeaderImage != null) {
                    showNotificationWithImage();
                }
            }
        }
    };

    private void showNotificationWithImage() {
        UpdateNotificationCallback callback = mNotificationCallback.get();
        if (callback != null) {
            callback.updateNotificationWithImage(this);
        }
    }

    public void requestNotificationImage() {
        // Unlike Template3, both images are requested here even when their URL is absent.
        int imageDimension = mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int bigImageDimension = mContext.getResources().getDimensionPixelSize(R.dimen.t5_big_image);
        ConnectPush.getInstance().
                getPushNotificationImage(new WeakReference<>(mImageRequester), imageDimension, imageDimension, mHeaderUrl, TAG_HEADER_IMAGE);
        ConnectPush.getInstance().
                getPushNotificationImage(new WeakReference<>(mImageRequester), bigImageDimension / 2, bigImageDimension, mContentUrl, TAG_CONTENT_IMAGE);

    }

    @Override
    protected NotificationCompat.Builder getBuilder(Intent contentIntent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, getNotificationId(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The launcher fallback is stored in mHeaderImage, so later builds reuse it and cleanup
        // recycles it.
        if (null == mHeaderImage) {
            mHeaderImage = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                    com.lorvinor.resources.R.mipmap.ic_launcher);
        }

        // The expanded view shows the title with "extxt" as the summary, and the picture only once
        // it has loaded.
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                .setBigContentTitle(mTitle)
                .setSummaryText(mExpandedText);

        if (null != mContentImage) {
            style.bigPicture(mContentImage);
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, getChanelId())
                .setSmallIcon(R.drawable.ola_push)
                .setLargeIcon(mHeaderImage)
                .setContentTitle(mTitle)
                .setContentText(mMessage)
                .setTicker(mTitle)
                .setStyle(style)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(mContext, R.color.small_icon_bg))
                .setDeleteIntent(ConnectPush.getInstance().getActions().getDeleteIntent(mContext, mRxID, mBookingId))
                .setContentIntent(pendingIntent);

        IActions actions = ConnectPush.getInstance().getActions();
        // Each action the handler recognizes becomes a standard notification button, in list
        // order.
        if (mNotificationActionInfos != null && !mNotificationActionInfos.isEmpty() && actions != null) {
            for (NotificationActionInfo action : mNotificationActionInfos) {
                if (actions.hasAction(action.getText())) {
                    builder.addAction(new NotificationCompat.Action(actions.getIcon(action.getText()), action.getLabel(), actions.getPendingIntent(action)));
                }
            }
        }
        return builder;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (mHeaderImage != null) {
            // super.cleanup runs first, and after this neither bitmap can be drawn.
            mHeaderImage.recycle();
        }
        if (mContentImage != null) {
            mContentImage.recycle();
        }
    }
}
