package com.lorvinor.android.operator.network;

import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.JsonParser;
import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.operator.DeviceHost;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.pinning.CustomSocketFactory;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.ui.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * The app's own Retrofit services and AuthManager against the stand-in server, for the token rules
 * that no screen test reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StandInServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aRefreshGivesANewAccessToken_andAStaleOneIsRefreshedAfterThe401() throws Exception {
        SignedInApp.signIn();
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app);
        AuthManager auth = NetworkContractImpl.getInstance().getAuthManager();
        String first = auth.getAuthToken();
        String refreshToken = stored.getString("refresh_token", "");

        auth.authorize(true);
        waitFor(() -> !first.equals(auth.getAuthToken()));
        String payload = new String(Base64.getDecoder().decode(auth.getAuthToken().split("\\.")[1]), StandardCharsets.UTF_8);
        long expiry = JsonParser.parseString(payload).getAsJsonObject().get("expiry").getAsLong();
        assertEquals(expiry, stored.getLong("access_token_expiry", 0));
        assertTrue(expiry > System.currentTimeMillis());
        assertEquals(refreshToken, stored.getString("refresh_token", ""));

        // a new process that kept only the first access token, which the server no longer honours
        stored.edit().putString("access_token", first).commit();
        DeviceHost.freshAppSingletons();
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(app);
        try {
            service.checkTerms().toBlocking().first();
            fail("answered without a valid access token");
        } catch (HttpException e) {
            assertEquals(401, e.code());
            NetworkContractImpl.getInstance().logError(e); // as every screen hands on its failed calls
        }
        AuthManager restarted = NetworkContractImpl.getInstance().getAuthManager();
        waitFor(() -> !first.equals(restarted.getAuthToken()));
        assertTrue(restarted.isLoggedIn());
        assertTrue(service.checkTerms().toBlocking().first().data.pendingAcceptence);
    }

    @Test
    public void anHttpsEndpointWithPublicKeysGetsThePinningSocketFactory() throws Exception {
        Retrofit retrofit = OlaRetrofitService.createRetrofit("https://127.0.0.1:18080/",
                new String[]{app.getString(R.string.ola_pub_key)}, OlaRetrofitService.UNAUTHORIZED, true);
        assertTrue(((OkHttpClient) retrofit.callFactory()).sslSocketFactory() instanceof CustomSocketFactory);
    }
}
