/*
 * Extends the Template3 expanded notification with two more display texts, read from "tx4" and
 * "tx5", and uses the t4 layout. It also shows the divider and the extended text block that
 * Template3 hides.
 */
package com.lorvinor.connect.push.template;

import android.app.Notification;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvinor.connect.R;
import com.lorvinor.connect.push.interfaces.UpdateNotificationCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * This will include a normal header image as well image in the text specifying the text.
 */
public class Template4NotificationInfo extends Template3NotificationInfo {

    /**
     * These fields have no initializers because init sets them while the Template3 constructor
     * runs. An initializer would run afterwards and overwrite those values.
     */
    String mDisplayText4;
    String mDisplayText5;

    public Template4NotificationInfo(Map<String, String> data,
                                     Context context,
                                     WeakReference<UpdateNotificationCallback> callback) {
        super(data, context, callback);
    }

    @Override
    protected void init(Map<String, String> data) {
        super.init(data);
        mDisplayText4 = data.get("tx4");
        mDisplayText5 = data.get("tx5");
    }

    @Override
    protected void setExpandedView(Notification notification) {
        super.setExpandedView(notification);
        // This depends on super having assigned bigContentView, which happens only when the
        // content image exists.
        RemoteViews bigContentLayout = notification.bigContentView;

        bigContentLayout.setTextViewText(R.id.displayTextView4, mDisplayText4);
        bigContentLayout.setTextViewText(R.id.displayTextView5, mDisplayText5);
        bigContentLayout.setViewVisibility(R.id.line_view, View.VISIBLE);
        bigContentLayout.setViewVisibility(R.id.extended_display_text_layout, View.VISIBLE);
    }

    @Override
    protected int getExpandedLayoutId() {
        return R.layout.live_notification_expanded_t4;
    }
}
