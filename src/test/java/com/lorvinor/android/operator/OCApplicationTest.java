package com.lorvinor.android.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.connect.wrapper.ConnectWrapper;
import com.lorvinor.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as the manifest starts it: OCApplication.onCreate joins the libraries and the stored defaults. */
@RunWith(RobolectricTestRunner.class)
public class OCApplicationTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void onCreateJoinsBatcherConnectAndStoredDefaults() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OCApplication);

        // the batcher's and the in-app SDK's databases are open
        assertTrue(app.getDatabasePath("ConnectDb").exists());
        assertTrue(app.getDatabasePath("InAppDb").exists());

        // an event tagged through the wrapper reaches the event SDK, the batcher and the network client
        ConnectWrapper.tagPriorityEvent("App Started");
        JsonArray events = new JsonArray();
        for (long end = System.currentTimeMillis() + 10_000; events.size() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            events = StandInServer.received("connectEvents");
        }
        assertTrue(events.toString(), events.toString().contains("App Started"));

        // stored defaults
        PartnerSharedPreference prefs = PartnerSharedPreference.getInstance(app);
        assertEquals(16125, prefs.getApplicationVersionCode());
        assertFalse(prefs.getActivityNotifShowing());
        assertNull(prefs.getShiftFleet());
        assertEquals(OperatorConfigModel.getDefaultDisplayMessage().keySet(),
                OCApplication.getErrorDisplayMessage().keySet());
    }
}
