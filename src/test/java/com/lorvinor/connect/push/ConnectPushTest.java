package com.lorvinor.connect.push;

import static com.lorvinor.connect.ConnectTests.sent;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvinor.android.operator.db.service.InboxDataPersistService;
import com.lorvinor.android.operator.gcm.OlaGcmListenerService;
import com.lorvinor.android.operator.ui.SignedInApp;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

/** Connect pushes as FCM hands them to the app: each template's notification, TTL alarm and ack. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPushTest {

    private static final String IMAGE = StandInServer.BASE + "/icons/";

    private final NotificationManager notifications =
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    private final AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);

    /** FCM delivers the push to the app's listener, which starts the service that hands it to connect. */
    private static void push(String... keyValues) throws Exception {
        RemoteMessage.Builder message = new RemoteMessage.Builder("operator@fcm.googleapis.com").addData("sId", "ola");
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.setupService(OlaGcmListenerService.class).onMessageReceived(message.build());
        SignedInApp.runStartedService(InboxDataPersistService.class);
    }

    @Test
    public void eachTemplateIsNotifiedOrHandedOnWithItsTtlAlarmAndAcked() throws Exception {
        SignedInApp.signIn();
        push("ver", "1", "rId", "r-text", "tl", "Shift reminder", "msg", "Your shift starts at 9");
        waitFor(() -> sent("pushAcks", "requestId").contains("r-text"));
        Notification text = shadowOf(notifications).getNotification(NotificationTemplateHandler.DEFAULT_NOTIF_ID);
        assertEquals("Shift reminder", text.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notifications.getNotificationChannel(text.getChannelId()));

        for (String version : Arrays.asList("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9", "t10")) {
            String bookingId = "b-" + version;
            push("ver", "3", "tver", version, "rId", "r-" + version, "bId", bookingId, "ttl", "600",
                    "tl", "Title " + version, "msg", "Message " + version, "extxt", "More", "eta", "5 min",
                    "hurl", IMAGE + "h.png", "curl", IMAGE + "c.png", "siurl", IMAGE + "s.png", "state", "started",
                    "message", "refresh", "tx1", "1", "tx2", "2", "tx3", "3", "tx4", "4", "tx5", "5", "stx1", "6");
            waitFor(() -> sent("pushAcks", "requestId").contains("r-" + version));
            boolean silent = Arrays.asList("t7", "t8", "t9").contains(version);
            if (silent) {
                assertNull(version, shadowOf(notifications).getNotification(bookingId.hashCode()));
                continue;
            }
            waitFor(() -> shadowOf(notifications).getNotification(bookingId.hashCode()) != null);
            Notification notification = shadowOf(notifications).getNotification(bookingId.hashCode());
            assertEquals(version, "Title " + version, notification.extras.getString(Notification.EXTRA_TITLE));
            assertNotNull(version, notifications.getNotificationChannel(notification.getChannelId()));
            ShadowAlarmManager.ScheduledAlarm alarm = ttlAlarm(bookingId);
            assertTrue(version, Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 600_000) < 60_000);
        }
        assertEquals("delivered", sent("pushAcks", "event").get(0));
        // A tap on each notification opens its own booking, not the newest push's.
        for (String version : Arrays.asList("t1", "t2", "t3", "t4", "t5", "t6", "t10")) {
            Notification notification = shadowOf(notifications).getNotification(("b-" + version).hashCode());
            assertEquals(version, "b-" + version, shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("PUSH_BOOKING_ID"));
        }

        // The last TTL alarm goes off: its receiver takes that notification away; the others keep theirs.
        PendingIntent ttl = ttlAlarm("b-t10").operation;
        ttl.send();
        waitFor(() -> shadowOf(notifications).getNotification("b-t10".hashCode()) == null);
        assertNotNull(shadowOf(notifications).getNotification("b-t6".hashCode()));
        assertNotNull(ttlAlarm("b-t1"));
    }

    /** The scheduled TTL alarm of the booking's notification. */
    private ShadowAlarmManager.ScheduledAlarm ttlAlarm(String bookingId) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra(Utils.NOTIFICATION_ID, 0) == bookingId.hashCode()) {
                return alarm;
            }
        }
        throw new AssertionError("no TTL alarm for " + bookingId);
    }
}
