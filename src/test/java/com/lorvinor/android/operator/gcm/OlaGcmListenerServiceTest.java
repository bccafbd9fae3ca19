package com.lorvinor.android.operator.gcm;

import static com.lorvinor.android.operator.ui.SignedInApp.next;
import static com.lorvinor.android.operator.ui.SignedInApp.runStartedService;
import static com.lorvinor.android.operator.ui.SignedInApp.signIn;
import static com.lorvinor.android.operator.ui.SignedInApp.start;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.db.service.InboxDataPersistService;
import com.lorvinor.android.operator.eventbus.NewNotificationEvent;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.messages.activity.MessageActivity;
import com.lorvinor.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class OlaGcmListenerServiceTest {

    private final List<NewNotificationEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(NewNotificationEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        signIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void push(String data) {
        RemoteMessage message = new RemoteMessage.Builder("operator@fcm.googleapis.com").addData("data", data).build();
        Robolectric.setupService(OlaGcmListenerService.class).onMessageReceived(message);
    }

    @Test
    public void textPushIsStoredNotifiedCountedAndReported() throws Exception {
        push("{\"messageId\":\"m-1\",\"type\":22,\"timestamp\":" + System.currentTimeMillis()
                + ",\"message\":{\"title\":\"Shift alert\",\"body\":\"Car KA01AB1234 has not started its shift\"},"
                + "\"driver\":{\"licenseNumber\":\"KA01AB1234\"}}");
        runStartedService(InboxDataPersistService.class);

        assertEquals(1, InboxDataBaseManager.getInstance().getTotalUnreadMessages());
        assertEquals(1, events.size());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(100);
        assertEquals("Shift alert", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Car KA01AB1234 has not started its shift", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("defaultChannelId").getImportance());
        waitFor(() -> StandInServer.received("notificationFeedback").size() == 1);
        assertEquals("m-1", StandInServer.received("notificationFeedback").get(0).getAsJsonObject().get("messageId").getAsString());
        waitFor(() -> InboxDataBaseManager.getInstance().getDeliveredMetricPending().isEmpty());

        // a tap on it starts the app, which routes to the main screen and opens the inbox there
        notification.contentIntent.send();
        SplashActivity splash = start(SplashActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MainActivity main = start(MainActivity.class, next(splash));
        List<String> opened = new ArrayList<>(); // the inbox, and the terms blocker if the server answered already
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(intent.getComponent().getClassName());
        }
        assertTrue(opened.contains(MessageActivity.class.getName()));
    }

    @Test
    public void popupSettingsGateTheNotificationAndUnreadMessagesAreSummarised() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Driver login pushes are stored but shown only when their setting is on (off by default).
        push("{\"messageId\":\"m-4\",\"type\":5,\"timestamp\":1,\"message\":{\"title\":\"Driver logged in\",\"body\":\"b\"}}");
        runStartedService(InboxDataPersistService.class);
        assertEquals(1, InboxDataBaseManager.getInstance().getTotalUnreadMessages());
        assertNull(shadowOf(nm).getNotification(100));

        push("{\"messageId\":\"m-5\",\"type\":22,\"timestamp\":2,\"message\":{\"title\":\"Shift alert\",\"body\":\"b\"}}");
        runStartedService(InboxDataPersistService.class);
        assertEquals("2 New notifications", shadowOf(nm).getNotification(100).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void configPushFetchesTheConfigAgain() throws Exception {
        OCApplication.setConfig(null);
        push("{\"messageId\":\"m-3\",\"type\":34}");

        waitFor(() -> OCApplication.getAppConfig() != null);
        assertEquals(0, InboxDataBaseManager.getInstance().getTotalUnreadMessages());
    }

    @Test
    public void pushOfATypeNotAllowedIsDropped() throws Exception {
        push("{\"messageId\":\"m-2\",\"type\":9,\"message\":{\"title\":\"t\",\"body\":\"b\"}}");
        runStartedService(InboxDataPersistService.class);

        assertEquals(0, InboxDataBaseManager.getInstance().getTotalUnreadMessages());
        assertEquals(0, events.size());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(100));
    }
}
