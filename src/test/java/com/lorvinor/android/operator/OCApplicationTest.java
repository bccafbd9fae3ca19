package com.lorvinor.android.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as the manifest starts it: OCApplication.onCreate joins the libraries and the stored defaults. */
@RunWith(RobolectricTestRunner.class)
public class OCApplicationTest {

    @Test
    public void onCreateJoinsBatcherConnectAndStoredDefaults() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OCApplication);

        // the batcher's and the in-app SDK's databases are open
        assertTrue(app.getDatabasePath("ConnectDb").exists());
        assertTrue(app.getDatabasePath("InAppDb").exists());

        // stored defaults
        PartnerSharedPreference prefs = PartnerSharedPreference.getInstance(app);
        assertEquals(16125, prefs.getApplicationVersionCode());
        assertFalse(prefs.getActivityNotifShowing());
        assertNull(prefs.getShiftFleet());
        assertEquals(OperatorConfigModel.getDefaultDisplayMessage().keySet(),
                OCApplication.getErrorDisplayMessage().keySet());
    }
}
