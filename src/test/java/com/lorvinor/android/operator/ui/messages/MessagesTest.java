package com.lorvinor.android.operator.ui.messages;

import static com.lorvinor.android.operator.ui.SignedInApp.runStartedService;
import static com.lorvinor.android.operator.ui.SignedInApp.signIn;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.db.OperatorNotification;
import com.lorvinor.android.operator.db.service.InboxDataPersistService;
import com.lorvinor.android.operator.db.service.InboxMessageStatusAndCountUpdateService;
import com.lorvinor.android.operator.gcm.OlaGcmListenerService;
import com.lorvinor.android.operator.network.config.ConfigManager;
import com.lorvinor.android.operator.ui.messages.activity.MessageActivity;
import com.lorvinor.android.operator.ui.messages.activity.RichNotiViewerActivity;
import com.lorvinor.android.operator.ui.messages.adapter.MessageAdapter;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;
import com.lorvinor.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static void push(String data) throws Exception {
        Robolectric.setupService(OlaGcmListenerService.class)
                .onMessageReceived(new RemoteMessage.Builder("operator@fcm.googleapis.com").addData("data", data).build());
        runStartedService(InboxDataPersistService.class);
    }

    private static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void inboxListsNewestFirstFiltersByTypeMarksReadAndOpensRichMedia() throws Exception {
        signIn();
        new ConfigManager().getAppConfig();
        waitFor(() -> OCApplication.getAppConfig() != null);
        long now = System.currentTimeMillis();
        push("{\"messageId\":\"m-1\",\"type\":22,\"timestamp\":" + (now - 3000)
                + ",\"message\":{\"title\":\"Shift alert\",\"body\":\"KA01AB1234 has not started\"}}");
        push("{\"messageId\":\"m-2\",\"type\":6,\"timestamp\":" + (now - 2000)
                + ",\"message\":{\"title\":\"Payment received\",\"body\":\"Paid for KA01AB1234\"},\"payment\":{\"carNumber\":\"KA01AB1234\"}}");
        String image = StandInServer.BASE + "/icons/offer.png";
        push("{\"messageId\":\"m-3\",\"type\":47,\"timestamp\":" + (now - 1000)
                + ",\"message\":{\"title\":\"New offer\",\"body\":\"See the offer\"},\"richNotification\":{\"inbox\":"
                + "{\"mediaType\":\"image\",\"mediaUrl\":\"" + image + "\"},\"pushNotification\":{\"imageUrl\":\"" + image + "\"}}}");
        assertEquals(3, InboxDataBaseManager.getInstance().getTotalUnreadMessages());

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.msg_recycler_list);
        assertEquals(List.of("New offer", "Payment received", "Shift alert"), titles(list));

        // Showing the inbox marks every message read.
        runStartedService(InboxMessageStatusAndCountUpdateService.class);
        assertEquals(0, InboxDataBaseManager.getInstance().getTotalUnreadMessages());

        MessageTypePickerWidget typePicker = activity.findViewById(R.id.messagepicker_widget);
        typePicker.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Payment received"), titles(list));

        typePicker.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("New offer"), titles(list));
        list.getChildAt(0).findViewById(R.id.rich_content_fl).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(RichNotiViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image, viewer.getStringExtra("rich_media_url"));
        assertEquals("image", viewer.getStringExtra("rich_media_type"));

        // A rich row recycled for a message whose payload has no rich block keeps nothing of the last one.
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        OperatorNotification offer = adapter.getItemAtPos(0);
        long threeDaysEarlier = offer.getTimestamp() - 3 * 24 * 3600;
        OperatorNotification plain = new OperatorNotification("m-4", 47, null, threeDaysEarlier, "Plain", "No media", null, "{}");
        adapter.swapItems(List.of(offer, plain));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, Constants.NOTIFICATION_TYPE_RICH_ELEMENT);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertFalse(row.itemView.findViewById(R.id.rich_content_fl).hasOnClickListeners());
        assertEquals(DateUtils.getFormattedDate(DateUtils.toDate(threeDaysEarlier * 1000L)),
                ((TextView) row.itemView.findViewById(R.id.tv_date)).getText().toString());

        // Back leaves the inbox for the web dashboard.
        activity.onBackPressed();
        Intent dashboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperatorAppWebViewActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(OCApplication.getWebViewUrl("dashboard", "dashboard"), dashboard.getStringExtra("extra_base_url"));
        assertTrue(dashboard.getStringExtra("extra_base_url").startsWith(StandInServer.BASE));
        assertTrue(activity.isFinishing());
    }
}
