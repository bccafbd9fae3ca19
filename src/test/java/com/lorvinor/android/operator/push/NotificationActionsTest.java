package com.lorvinor.android.operator.push;

import static com.lorvinor.android.operator.ui.SignedInApp.runStartedService;
import static com.lorvinor.android.operator.ui.SignedInApp.signIn;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.db.service.InboxDataPersistService;
import com.lorvinor.android.operator.db.service.InboxMessageStatusAndCountUpdateService;
import com.lorvinor.android.operator.gcm.OlaGcmListenerService;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.standin.StandInServer;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {

    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        signIn();
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The device has an app that answers the intent (a maps app, an SOS app, a video player). */
    private void installHandler(String packageName, String action, String scheme) {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private static void push(RemoteMessage message) throws Exception {
        Robolectric.setupService(OlaGcmListenerService.class).onMessageReceived(message);
        runStartedService(InboxDataPersistService.class);
    }

    private Notification posted(int actions) {
        for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
            if (notification.actions != null && notification.actions.length == actions) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void pushActionButtonsStartTheIntentsActionFactoryBuilds() throws Exception {
        installHandler("com.google.android.apps.maps", Intent.ACTION_VIEW, "google.navigation");
        installHandler("com.example.sos", Intent.ACTION_VIEW, "exampleapp");
        push(new RemoteMessage.Builder("connect@fcm.googleapis.com")
                .addData("sId", "ola").addData("ver", "3").addData("tver", "t2").addData("rId", "r-1")
                .addData("bId", "b-1").addData("tl", "Car KA01AB1234").addData("msg", "Driver needs help")
                .addData("extxt", "Choose an action").addData("hurl", StandInServer.BASE + "/icons/driver.png")
                .addData("actt1", "call").addData("actl1", "Call").addData("actd1", "9876500000")
                .addData("actt2", "map").addData("actl2", "Navigate").addData("actd2", "12.97,77.59")
                .addData("actt3", "share").addData("actl3", "Share").addData("actd3", "KA01AB1234 needs help")
                .addData("actt4", "sos").addData("actl4", "SOS").addData("actd4", "b-1")
                .addData("actt5", "rate").addData("actl5", "Rate").addData("actd5", "b-1").build());
        waitFor(() -> posted(5) != null);
        Notification.Action[] actions = posted(5).actions;

        Intent[] started = new Intent[actions.length];
        for (int i = 0; i < actions.length; i++) {
            actions[i].actionIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            started[i] = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CALL, started[0].getAction());
        assertEquals(Uri.parse("tel:9876500000"), started[0].getData());
        assertEquals("com.google.android.apps.maps", started[1].getPackage());
        assertEquals(Uri.parse("google.navigation:q=12.97,77.59&mode=w"), started[1].getData());
        assertEquals(Intent.ACTION_SEND, started[2].getAction());
        assertEquals("KA01AB1234 needs help", started[2].getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("exampleapp://app/launch?landing_page=sos"), started[3].getData());
        assertEquals(SplashActivity.class.getName(), started[4].getComponent().getClassName());
        for (Intent intent : started) {
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void videoTapOpensTheMediaAndUpdatesTheMessage() throws Exception {
        String video = StandInServer.BASE + "/files/welcome.mp4";
        installHandler("com.example.player", Intent.ACTION_VIEW, "http");
        push(new RemoteMessage.Builder("operator@fcm.googleapis.com").addData("data",
                "{\"messageId\":\"m-v\",\"type\":47,\"cta\":false,\"timestamp\":" + System.currentTimeMillis()
                        + ",\"message\":{\"title\":\"Welcome\",\"body\":\"Watch how shifts work\"},"
                        + "\"richNotification\":{\"inbox\":{\"mediaType\":\"video\",\"mediaUrl\":\"" + video + "\"},"
                        + "\"pushNotification\":{\"imageUrl\":\"" + StandInServer.BASE + "/icons/welcome.png\"}}}").build());
        Notification notification = shadowOf(notificationManager).getNotification(101);
        assertEquals("Welcome", notification.extras.getString(Notification.EXTRA_TITLE));

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(video), opened.getData());
        assertEquals(0, InboxDataBaseManager.getInstance().getTotalUnreadMessages());
        runStartedService(InboxMessageStatusAndCountUpdateService.class);
        runStartedService(InboxMessageStatusAndCountUpdateService.class);
        waitFor(() -> statuses().contains("Media_Viewed") && statuses().contains("Read"));
    }

    private static Set<String> statuses() throws Exception {
        Set<String> statuses = new HashSet<>();
        for (JsonElement report : StandInServer.received("notificationFeedback")) {
            statuses.add(report.getAsJsonObject().get("messageStatus").getAsString());
        }
        return statuses;
    }
}
