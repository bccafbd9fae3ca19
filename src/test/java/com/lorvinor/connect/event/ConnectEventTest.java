package com.lorvinor.connect.event;

import static com.lorvinor.connect.ConnectTests.query;
import static com.lorvinor.connect.ConnectTests.sent;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.connect.wrapper.ConnectWrapper;
import com.lorvinor.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Connect events: the app's screens and analytics tag them, the batcher queues and sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ConnectEventTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aScreenEventIsQueuedUntilTheBackgroundAndAPriorityEventGoesAtOnce() throws Exception {
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> query("ConnectDb", "select data from request").toString().contains("\"name\":\"SplashActivity\""));
        assertFalse(sent("connectEvents", "name").contains("SplashActivity"));

        ConnectWrapper.tagPriorityEvent("Help Requested", Collections.singletonMap("Source", "Menu"));
        waitFor(() -> sent("connectEvents", "name").contains("Help Requested"));
        JsonObject event = StandInServer.received("connectEvents").get(sent("connectEvents", "name").indexOf("Help Requested")).getAsJsonObject();
        assertEquals("Menu", event.getAsJsonObject("attrs").get("source").getAsString());
        assertTrue(event.has("ver"));
        assertTrue(Math.abs(System.currentTimeMillis() - event.get("timestamp").getAsLong()) < 60_000);

        screen.pause().stop();
        waitFor(() -> sent("connectEvents", "name").contains("SplashActivity"));
        waitFor(() -> query("ConnectDb", "select id from request").isEmpty());
    }
}
