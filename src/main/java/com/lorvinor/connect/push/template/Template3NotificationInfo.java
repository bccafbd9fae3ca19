/*
 * Builds a push notification with a custom expanded layout from a push data map. The constructor
 * reads URLs and texts in init, then starts image downloads whose results all return through one
 * shared requester. imageRequesterSuccess stores a circular copy of each image and sends an update
 * through the weak callback once isReady holds. getNotification builds the compact notification,
 * attaches the expanded RemoteViews and then applies behavioral flags. Subclasses override init,
 * requestNotificationImage, imageRequesterSuccess, setExpandedView and getExpandedLayoutId.
 */
package com.lorvinor.connect.push.template;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.push.interfaces.IActions;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;
import com.lorvinor.connect.utils.Utils;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.DataRequester;
import com.lorvinor.resources.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Template3NotificationInfo extends NotificationInfo {

    /**
     * When this is null or empty, no header download is made and isReady does not wait for a
     * header image.
     */
    String mHeaderUrl;
    String mContentUrl;
    /**
     * Both bitmaps come from getCircleBitmap in the download callbacks, and cleanup recycles both.
     */
    Bitmap mHeaderImage;
    Bitmap mContentImage;

    String mDisplayText1;
    String mDisplayText2;
    String mDisplayText3;

    String mExpandedText;

    public Template3NotificationInfo(Map<String, String> data,
                                     Context context,
                                     WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);
        // init must run before requestNotificationImage because the requests read the URLs it
        // sets. Both calls can be overridden and run before a subclass's own field initializers
        // and constructor body, so an override must not depend on fields that the subclass assigns
        // there.
        init(data);
        requestNotificationImage();
    }

    /**
     * A single requester serves both downloads, and the response id tells them apart. This field
     * is the strong reference to it, because only weak references are passed to each download.
     */
    protected DataRequester mImageRequester = new DataRequester() {
        @Override
        public void onFailure(Throwable error) {
            OLog.d("Connect Inapp IMAGE onFailure", error.toString());
            // On failure the failure is tagged and no update is sent, so the notification keeps
            // its earlier images.
            tagFailure("image download failed");
        }

        @Override
        public void onSuccess(Object object) {
            OLog.d("Connect Inapp IMAGE onSuccess", "onSuccess ");
            InAppImageResponse imageResponse = (InAppImageResponse) object;
            imageRequesterSuccess(imageResponse);
        }
    };

    /**
     * Ids are compared without regard to case. For example, with a header URL set, the content
     * image may arrive first: isReady is false and nothing is sent, and the later header response
     * then triggers the update. A null bitmap leaves its field null, so a missing content image
     * never makes isReady true.
     */
    protected void imageRequesterSuccess(InAppImageResponse imageResponse) {
        if (imageResponse.getId().equalsIgnoreCase(TAG_HEADER_IMAGE)) {
            if (null != imageResponse.getBitmap()) {
                mHeaderImage = getCircleBitmap(imageResponse.getBitmap());
            }
            if (isReady()) {
                showNotificationWithImage();
            }
        } else if (imageResponse.getId().equalsIgnoreCase(TAG_CONTENT_IMAGE)) {
            if (imageResponse.getBitmap() != null) {
                mContentImage = getCircleBitmap(imageResponse.getBitmap());
            }
            if (isReady()) {
                showNotificationWithImage();
            }
        }
    }

    protected boolean isReady() {
        // For example, with "hurl" absent and the content image loaded this returns true, but with
        // "hurl" set and the header still pending it returns false.
        return mContentImage != null && (mHeaderImage != null || TextUtils.isEmpty(mHeaderUrl));
    }

    protected void showNotificationWithImage() {
        // If the callback has been collected, the update is dropped without notice.
        UpdateNotificationCallback callback = mNotificationCallback.get();
        if (callback != null) {
            callback.updateNotificationWithImage(this);
        }
    }

    protected void init(Map<String, String> data) {
        // A missing key leaves its field null, and each display text is later shown exactly as
        // received.
        mHeaderUrl = data.get("hurl");
        mExpandedText = data.get("extxt");
        mContentUrl = data.get("curl");

        mDisplayText1 = data.get("tx1");
        mDisplayText2 = data.get("tx2");
        mDisplayText3 = data.get("tx3");

        isWaitForPushImage = true;
    }

    protected void requestNotificationImage() {
        // Both images are requested square, at the platform large-icon width.
        int imageDimension = mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        if (Utils.notEmpty(mHeaderUrl)) {
            ConnectPush.getInstance().
                    getPushNotificationImage(new WeakReference<>(mImageRequester), imageDimension, imageDimension, mHeaderUrl, TAG_HEADER_IMAGE);
        }
        // The content image is requested even when "curl" is absent, unlike the header image.
        ConnectPush.getInstance().
                getPushNotificationImage(new WeakReference<>(mImageRequester), imageDimension, imageDimension, mContentUrl, TAG_CONTENT_IMAGE);

    }

    @Override
    public Notification getNotification() {

        Intent intentContent = getContentIntent();
        // The expanded view is attached to the built Notification object, so build must come
        // first, and the behavioral flags are applied last.
        Notification notification = getBuilder(intentContent).build();
        setExpandedView(notification);
        setBehavioralFlags(notification);
        return notification;
    }

    @Override
    protected NotificationCompat.Builder getBuilder(Intent intent) {
        // The large icon is the header image, or else the content image, or else the launcher
        // icon.
        Bitmap image = mHeaderImage != null ? mHeaderImage : mContentImage;
        if (null == image) {
            image = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                    R.mipmap.ic_launcher);
        }

        // The request code is the notification id, so with FLAG_UPDATE_CURRENT intents that compare
        // equal share one PendingIntent only within that id, and its newest extras win.
        // FLAG_IMMUTABLE sets the mutability that newer platforms require.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(mContext, getChanelId())
                .setSmallIcon(com.lorvinor.connect.R.drawable.ola_push)
                .setLargeIcon(image)
                .setContentTitle(mTitle)
                .setContentText(mMessage)
                .setTicker(mTitle)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent)
                .setColor(ContextCompat.getColor(mContext, com.lorvinor.connect.R.color.small_icon_bg))
                .setDeleteIntent(ConnectPush.getInstance().getActions().getDeleteIntent(mContext, mRxID, mBookingId))
                ;
    }

    protected void setExpandedView(Notification notification) {
        // The layout id comes from getExpandedLayoutId, so a subclass can swap the layout and
        // still reuse the filling below.
        RemoteViews expandedView = new RemoteViews(mContext.getPackageName(), getExpandedLayoutId());

        // bigContentView is assigned only when a content image exists. Because it holds this same
        // RemoteViews object, the calls below still reach it. Subclasses that read bigContentView
        // after calling this method depend on that assignment.
        if (mContentImage != null) {
            expandedView.setImageViewBitmap(com.lorvinor.connect.R.id.imageView, mContentImage);
            notification.bigContentView = expandedView;
        }


        // The divider and the extended text block start hidden, and Template4 shows them again.
        expandedView.setViewVisibility(com.lorvinor.connect.R.id.line_view, View.GONE);
        expandedView.setViewVisibility(com.lorvinor.connect.R.id.extended_display_text_layout, View.GONE);

        expandedView.setTextViewText(com.lorvinor.connect.R.id.textViewTitle, mTitle);
        expandedView.setTextViewText(com.lorvinor.connect.R.id.textViewMessage, mMessage);
        expandedView.setTextViewText(com.lorvinor.connect.R.id.displayTextView1, mDisplayText1);
        expandedView.setTextViewText(com.lorvinor.connect.R.id.displayTextView2, mDisplayText2);
        expandedView.setTextViewText(com.lorvinor.connect.R.id.displayTextView3, mDisplayText3);

        Bitmap headerImage = mHeaderImage;
        // The header slot falls back to the launcher icon. Template6 then overwrites this slot.
        if (null == headerImage) {
            headerImage = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                    R.mipmap.ic_launcher);
        }
        expandedView.setImageViewBitmap(com.lorvinor.connect.R.id.headerImageView, headerImage);

        IActions actions = ConnectPush.getInstance().getActions();
        // The action row needs at least one action and a registered actions handler. Only the
        // first two actions get slots, so with three actions the third is dropped.
        if (mNotificationActionInfos != null && !mNotificationActionInfos.isEmpty() && actions != null) {
            expandedView.setViewVisibility(com.lorvinor.connect.R.id.action_layout, View.VISIBLE);

            if (mNotificationActionInfos.size() >= 1) {
                NotificationActionInfo action = mNotificationActionInfos.get(0);
                // An action fills its slot only when the handler knows its text. The label comes
                // from getLabel, the icon is looked up by text, and the click runs the handler's
                // PendingIntent.
                if (action != null && actions.hasAction(action.getText())) {
                    expandedView.setViewVisibility(com.lorvinor.connect.R.id.txtAction1, View.VISIBLE);
                    expandedView.setTextViewText(com.lorvinor.connect.R.id.txtAction1, action.getLabel());
                    expandedView.setTextViewCompoundDrawables(com.lorvinor.connect.R.id.txtAction1, actions.getIcon(action.getText()), 0, 0, 0);
                    expandedView.setOnClickPendingIntent(com.lorvinor.connect.R.id.txtAction1,
                            actions.getPendingIntent(action));
                }
            } else {
                expandedView.setViewVisibility(com.lorvinor.connect.R.id.txtAction1, View.GONE);
            }


            // When there is only one action, the second slot is hidden.
            if (mNotificationActionInfos.size() >= 2) {
                NotificationActionInfo action = mNotificationActionInfos.get(1);
                if (action != null && actions.hasAction(action.getText())) {
                    expandedView.setViewVisibility(com.lorvinor.connect.R.id.txtAction2, View.VISIBLE);
                    expandedView.setTextViewText(com.lorvinor.connect.R.id.txtAction2, action.getLabel());
                    expandedView.setTextViewCompoundDrawables(com.lorvinor.connect.R.id.txtAction2, actions.getIcon(action.getText()), 0, 0, 0);
                    expandedView.setOnClickPendingIntent(com.lorvinor.connect.R.id.txtAction2,
                            actions.getPendingIntent(action));
                }
            } else {
                expandedView.setViewVisibility(com.lorvinor.connect.R.id.txtAction2, View.GONE);
            }

        } else {
            expandedView.setViewVisibility(com.lorvinor.connect.R.id.action_layout, View.GONE);
        }
    }

    protected int getExpandedLayoutId() {
        return com.lorvinor.connect.R.layout.live_notification_expanded_t3;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // super.cleanup runs first. After this, neither bitmap can be drawn again.
        if (mHeaderImage != null) {
            mHeaderImage.recycle();
        }
        if (mContentImage != null) {
            mContentImage.recycle();
        }
    }
}
