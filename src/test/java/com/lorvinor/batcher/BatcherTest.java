package com.lorvinor.batcher;

import static com.lorvinor.connect.ConnectTests.control;
import static com.lorvinor.connect.ConnectTests.query;
import static com.lorvinor.connect.ConnectTests.sent;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.connect.wrapper.ConnectWrapper;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The batcher sends its queue when the app goes to the background and resends failures in the foreground. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class BatcherTest {

    private static long batchEventsAtServer() throws Exception {
        return sent("connectEvents", "name").stream().filter(n -> n.startsWith("Batch ")).count();
    }

    @Test
    public void aFailedBackgroundSendIsKeptInBatchesAndResentInTheForeground() throws Exception {
        StandInServer.start();
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        for (int i = 0; i < 60; i++) {
            ConnectWrapper.tagEvent("Batch " + i, Collections.singletonMap("n", String.valueOf(i)));
        }
        waitFor(() -> query("ConnectDb", "select id from request where data like '%Batch %'").size() == 60);

        control("connect-down", "down=true");
        screen.pause().stop();
        String failed = "select distinct request_id from request where status = " + Batcher.Status.FAILED.getStatus();
        waitFor(() -> query("ConnectDb",
                "select id from request where status != " + Batcher.Status.FAILED.getStatus()).isEmpty());
        // at most 50 rows a batch: the 60 events and the screen's own go in two
        assertEquals(2, query("ConnectDb", failed).size());
        assertEquals(0, batchEventsAtServer());

        control("connect-down", "down=false");
        screen.restart();
        waitFor(() -> batchEventsAtServer() == 60);
        waitFor(() -> query("ConnectDb", "select id from request").isEmpty());
        assertTrue(sent("connectEvents", "name").contains("SplashActivity"));
    }
}
