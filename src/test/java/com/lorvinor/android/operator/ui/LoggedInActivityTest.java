package com.lorvinor.android.operator.ui;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.listeners.NavDrawerListListener;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.landing.LandingActivity;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class LoggedInActivityTest {

    @Before
    public void setUp() throws Exception {
        SignedInApp.startApp();
    }

    @Test
    public void sessionEndedOnTheServerLogsOutToLanding() throws Exception {
        SignedInApp.signIn();
        Intent dashboard = new Intent(RuntimeEnvironment.getApplication(), OperatorAppWebViewActivity.class)
                .putExtra("extra_base_url", RuntimeEnvironment.getApplication().getString(R.string.dashboard_url));
        ActivityController<OperatorAppWebViewActivity> controller =
                Robolectric.buildActivity(OperatorAppWebViewActivity.class, dashboard).setup();
        OperatorAppWebViewActivity activity = controller.get();

        // the server forgets the session: the next call answers 401, the refresh 403 (force logout)
        StandInServer.reset();
        NetworkContractImpl.getInstance().fetchNavigationDrawerMenuListItems(new NavDrawerListListener() {
            @Override
            public void onNavDrawerListFetchSuccess() {
            }

            @Override
            public void onNavDrawerListFetchFailed() {
            }
        });
        SignedInApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertFalse(NetworkContractImpl.getInstance().getAuthManager().isLoggedIn());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("access_token", ""));
        Intent logout = shadowOf(activity).getNextStartedActivity();
        assertEquals(4, logout.getIntExtra(LoggedInActivity.KEY_AUTH_ACTION, -1));
        controller.newIntent(logout);
        assertEquals(LandingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
