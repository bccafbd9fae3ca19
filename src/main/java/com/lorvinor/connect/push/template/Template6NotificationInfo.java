/*
 * Shows an ETA marker in place of the header image. The marker is the ETA text from "eta" drawn
 * into a bitmap that serves as both the large icon and the expanded header. Only the content image
 * is downloaded, and any content response triggers the update. The rest of the layout and cleanup
 * come from Template3.
 */
package com.lorvinor.connect.push.template;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lorvinor.connect.R;
import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.connect.push.ConnectPush;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Template6NotificationInfo extends Template3NotificationInfo {

    /**
     * This is assigned only after the Template3 constructor returns, so it is still null while
     * init and requestNotificationImage run.
     */
    private String mEta;

    public Template6NotificationInfo(Map<String, String> data,
                                     Context context,
                                     WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);

        mEta = (data.get("eta"));
    }

    @Override
    protected NotificationCompat.Builder getBuilder(Intent contentIntent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, getNotificationId(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        
        // The large icon is a new ETA marker on every build, so the downloaded images are not used
        // as the icon.
        return new NotificationCompat.Builder(mContext, getChanelId())
                .setSmallIcon(R.drawable.ola_push)
                .setLargeIcon(createEtaMarker(mContext, mEta))
                .setContentTitle(mTitle)
                .setContentText(mMessage)
                .setTicker(mTitle)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(mContext, R.color.small_icon_bg))
                .setDeleteIntent(ConnectPush.getInstance().getActions().getDeleteIntent(mContext, mRxID, mBookingId))
                ;
    }

    @Override
    protected void setExpandedView(Notification notification) {
        super.setExpandedView(notification);

        RemoteViews expandedView = notification.bigContentView;
        // A second marker is rendered here to replace the header image that Template3 placed in
        // the slot.
        Bitmap etaBitmap = createEtaMarker(mContext, mEta);
        expandedView.setImageViewBitmap(R.id.headerImageView, etaBitmap);

    }

    public Bitmap createEtaMarker(Context context, String eta) {
        // The view is inflated with no parent and measured with UNSPECIFIED specs, so it takes its
        // natural size. It is then laid out at the origin and drawn into an ARGB_8888 bitmap of
        // exactly that size. Each call makes a new bitmap.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_notif_eta_marker, null);
        ((TextView) view.findViewById(R.id.time)).setText(eta);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    @Override
    protected void requestNotificationImage() {
        // No header image is ever requested, so only content responses arrive.
        int imageDimension = mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        ConnectPush.getInstance().
                getPushNotificationImage(new WeakReference<>(mImageRequester), imageDimension, imageDimension, mContentUrl, TAG_CONTENT_IMAGE);

    }

    @Override
    protected void imageRequesterSuccess(InAppImageResponse imageResponse) {

        // The update fires on any content response, even one with a null bitmap, without checking
        // isReady.
        if (imageResponse.getId().equalsIgnoreCase(TAG_CONTENT_IMAGE)) {
            if (imageResponse.getBitmap() != null) {
                mContentImage = getCircleBitmap(imageResponse.getBitmap());
            }
            showNotificationWithImage();
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (mContentImage != null) {
            mContentImage.recycle();
        }
    }
}
