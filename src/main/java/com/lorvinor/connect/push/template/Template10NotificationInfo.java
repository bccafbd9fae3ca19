/*
 * Extends the template 4 notification with two more texts and a small circular sub-content image
 * in the expanded view. Each override hooks into a step of the parent. init reads the extra keys,
 * requestNotificationImage adds one more download, and imageRequesterSuccess handles that
 * download's tag and passes every other tag up. isReady holds the notification back until the
 * sub-content image has also arrived.
 */
package com.lorvinor.connect.push.template;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvinor.connect.R;
import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;
import com.lorvinor.connect.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Template10NotificationInfo extends Template4NotificationInfo {
    String mSubContentUrl, mDisplayText7, mDisplayText8;
    Bitmap mSubContentImage;

    public Template10NotificationInfo(Map<String, String> data, Context context,
                                      WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);
    }

    @Override
    protected void init(Map<String, String> data) {
        // The parent's keys are read first; the extra keys read here are stx1, stx2 and siurl.
        super.init(data);
        mDisplayText7 = data.get("stx1");
        mDisplayText8 = data.get("stx2");
        mSubContentUrl = data.get("siurl");
    }

    @Override
    protected void setExpandedView(Notification notification) {
        // The parent fills notification.bigContentView, and this override only adds to that view,
        // so the super call must come first.
        super.setExpandedView(notification);
        RemoteViews expanded = notification.bigContentView;
        expanded.setTextViewText(R.id.displayTextView4, mDisplayText7);
        expanded.setTextViewText(R.id.displayTextView5, mDisplayText8);
        expanded.setImageViewBitmap(R.id.imageView_sub_content, mSubContentImage);
        expanded.setViewVisibility(R.id.imageView_sub_content, View.VISIBLE);
    }

    @Override
    protected void requestNotificationImage() {
        super.requestNotificationImage();
        // The sub-content image is requested as a square, notification_small_icon_size pixels on
        // each side.
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.notification_small_icon_size);
        // With an empty siurl no request is sent, so mSubContentImage stays null and isReady below
        // stays false.
        if (Utils.notEmpty(mSubContentUrl))
            ConnectPush.getInstance().getPushNotificationImage(new WeakReference<>(mImageRequester), size, size, mSubContentUrl, TAG_SUB_CONTENT_IMAGE);
    }

    @Override
    protected void imageRequesterSuccess(InAppImageResponse inAppImageResponse) {
        if (inAppImageResponse.getId().equalsIgnoreCase(TAG_SUB_CONTENT_IMAGE)) {
            if (inAppImageResponse.getBitmap() != null)
                mSubContentImage = getCircleBitmap(inAppImageResponse.getBitmap());
            // Every image arrival runs this check, so only the arrival that completes the set
            // re-shows the notification with its images.
            if (isReady())
                showNotificationWithImage();
        } else
            super.imageRequesterSuccess(inAppImageResponse);
    }

    @Override
    protected boolean isReady() {
        return super.isReady()
                && mSubContentImage != null;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Runs after the parent's cleanup; this object should not build a notification again
        // afterwards.
        if (null != mSubContentImage) {
            mSubContentImage.recycle();
        }
    }
}
