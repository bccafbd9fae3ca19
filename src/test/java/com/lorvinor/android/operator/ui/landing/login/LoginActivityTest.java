package com.lorvinor.android.operator.ui.landing.login;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.config.ConfigManager;
import com.lorvinor.android.operator.ui.landing.LandingActivity;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryListDialog;
import com.lorvinor.android.operator.ui.landing.register.fragment.VerifyByOtpFragment;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.standin.StandInServer;
import com.lorvinor.android.operator.ui.SignedInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class LoginActivityTest {

    private static final String NUMBER = "9876543210";

    @Before
    public void setUp() throws Exception {
        SignedInApp.startApp();
        // the config splash fetches before the landing screen
        new ConfigManager().getAppConfig();
        SignedInApp.waitFor(() -> OCApplication.getAppConfig() != null);
    }

    @Test
    public void signInByNumberAndCodeOpensWebDashboardWithTokensStored() throws Exception {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.btn_login).performClick();
        Intent loginIntent = shadowOf(landing).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();

        EditText number = login.findViewById(R.id.et_prefixed_number);
        Button next = login.findViewById(R.id.btn_continue);
        chooseCountry(login, "Sri Lanka");
        number.setText(NUMBER);
        assertFalse("a 10-digit number is no Sri Lankan number", next.isEnabled());
        chooseCountry(login, "India");
        assertTrue(next.isEnabled());

        next.performClick();
        SignedInApp.waitFor(() -> currentFragment(login) instanceof VerifyByOtpFragment
                && ((VerifyByOtpFragment) currentFragment(login)).getView() != null);
        String code = StandInServer.lastCode(NUMBER);

        EditText otp = login.findViewById(R.id.et_enter_otp);
        otp.setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_continue).performClick();
        TextView error = login.findViewById(R.id.tv_otp_error_msg);
        SignedInApp.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("SMS code is incorrect, please try again", error.getText().toString());
        assertFalse(NetworkContractImpl.getInstance().getAuthManager().isLoggedIn());

        otp.setText(code);
        login.findViewById(R.id.btn_continue).performClick();
        SignedInApp.waitFor(() -> NetworkContractImpl.getInstance().getAuthManager().isLoggedIn());
        SignedInApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent dashboard = shadowOf(login).getNextStartedActivity();
        assertEquals(OperatorAppWebViewActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dashboard_url), dashboard.getStringExtra("extra_base_url"));
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("access_token", "");
        assertEquals(NetworkContractImpl.getInstance().getAuthManager().getAuthToken(), stored);
        assertTrue(stored.split("\\.").length == 3);

        OperatorAppWebViewActivity web = Robolectric.buildActivity(OperatorAppWebViewActivity.class, dashboard).setup().get();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview_operator));
        assertEquals(dashboard.getStringExtra("extra_base_url") + "?lang=en-us&countryCode=IN", page.getLastLoadedUrl());
        assertEquals(stored, page.getLastAdditionalHttpHeaders().get("X-Access-token"));
    }

    private static Fragment currentFragment(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container);
    }

    private static void chooseCountry(LoginActivity login, String name) throws Exception {
        login.findViewById(R.id.countrySelector).performClick();
        ShadowLooper.idleMainLooper();
        CountryListDialog dialog = (CountryListDialog) login.getSupportFragmentManager().findFragmentByTag("Country picker dialog");
        ListView list = dialog.getView().findViewById(R.id.countryListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.countryName)).getText().toString())) {
                list.performItemClick(row, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no country " + name);
    }
}
