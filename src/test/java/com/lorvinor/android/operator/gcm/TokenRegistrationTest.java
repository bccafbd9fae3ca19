package com.lorvinor.android.operator.gcm;

import static com.lorvinor.android.operator.ui.SignedInApp.runStartedService;
import static com.lorvinor.android.operator.ui.SignedInApp.signIn;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {

    @Test
    public void newTokenIsStoredAndSentToTheServer() throws Exception {
        signIn();
        PartnerSharedPreference preference = PartnerSharedPreference.getInstance(RuntimeEnvironment.getApplication());

        // Play services' part: it starts the listener when the instance's token is (re)made.
        Robolectric.buildService(OlaInstanceIDListenerService.class).create().startCommand(0, 1);
        runStartedService(GCMRegistrationService.class);

        String token = preference.getToken();
        assertNotNull(token);
        waitFor(preference::isGcmTokenSent);
        assertEquals(token, StandInServer.received("pushTokens").get(0).getAsJsonObject().get("newGCMToken").getAsString());
        waitFor(() -> StandInServer.received("pushRegistrations").size() == 1);
        assertEquals(token, StandInServer.received("pushRegistrations").get(0).getAsJsonObject().get("registration_id").getAsString());
    }
}
