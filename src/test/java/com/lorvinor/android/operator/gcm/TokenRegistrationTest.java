package com.lorvinor.android.operator.gcm;

import static com.lorvinor.android.operator.ui.SignedInApp.runStartedService;
import static com.lorvinor.android.operator.ui.SignedInApp.signIn;
import static com.lorvinor.android.operator.ui.SignedInApp.signInToMain;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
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

    @Test
    public void theMainScreenSendsTheTokenOnceAfterSignIn() throws Exception {
        signInToMain();
        runStartedService(GCMRegistrationService.class);
        waitFor(PartnerSharedPreference.getInstance(RuntimeEnvironment.getApplication())::isGcmTokenSent);
        assertEquals(1, StandInServer.received("pushTokens").size());

        // the main screen again: the token is sent, so nothing starts
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertNotEquals(GCMRegistrationService.class.getName(), started.getComponent().getClassName());
        }
    }
}
