/*
 * Opens a rich notification's media URL in an external viewer when the notification is tapped,
 * then records the tap in the inbox database. A call-to-action message is deleted from the inbox
 * content provider, and any other message is marked read. If no installed activity can handle the
 * URL, a localised toast is shown and the inbox is left untouched.
 */
package com.lorvinor.android.operator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.library.inbox.InboxMetaData;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.localisation.Localisation;

public class VideoNotificationClickedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a receiver's context rather than
        // from an Activity.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setData(Uri.parse(intent.getStringExtra("rich_media_url")));
        final String msgId = intent.getStringExtra("rich_notif_message_id");
        final boolean isCTANotification = intent.getBooleanExtra("rich_notif_cta",false);
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // throws when no app handles ACTION_VIEW for this URI.
        if (browserIntent.resolveActivity(OCApplication.getAppContext().getPackageManager()) != null) {
            context.startActivity(browserIntent);
            // The metric update runs for every opened message, before the CTA and non-CTA branches
            // either delete it or mark it read.
            InboxDataBaseManager.getInstance().updateRichNotifMetricStatus(msgId);
            if(isCTANotification){
                // CTA notifications are removed from the inbox once opened
                OCApplication.getAppContext().getContentResolver().delete(InboxMetaData.CONTENT_URI,"msg_id = ?",new String[]{msgId});
            }else {
                InboxDataBaseManager.getInstance().markReadByMsgId(msgId);
            }
        } else {
            Toast.makeText(OCApplication.getAppContext(), Localisation.getInstance().getString("no_external_app_found", R.string.no_external_app_found), Toast.LENGTH_LONG).show();
        }
    }
}
