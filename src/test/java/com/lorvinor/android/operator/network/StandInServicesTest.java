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
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.model.blocker.TncAcceptanceModel;
import com.lorvinor.android.operator.model.blocker.TncResponse;
import com.lorvinor.android.operator.model.dashboard.CarPerformanceCard;
import com.lorvinor.android.operator.model.dashboard.DriverPerformanceCard;
import com.lorvinor.android.operator.model.dashboard.TrackCarLiveSmallModel;
import com.lorvinor.android.operator.model.main.City;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.network.services.UnAuthorisedHttpsOlaPapiService;
import com.lorvinor.android.operator.ui.SignedInApp;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * The app's own Retrofit services and AuthManager against the stand-in server, for the answers and
 * token rules that no screen test reads.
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
    public void citiesAndAboutAnswerWithoutSignIn() throws Exception {
        StandInServer.start();
        UnAuthorisedHttpsOlaPapiService service = NetworkFactory.getInstance().getUnAuthorisedOlaPapiService(app);
        List<String> cities = new ArrayList<>();
        for (City city : service.getCityList().toBlocking().first().data) {
            cities.add(city.name);
        }
        assertEquals(List.of("Bengaluru", "Chennai", "Hyderabad", "Mysuru"), cities);
        Map<?, ?> about = (Map<?, ?>) ((Map<?, ?>) service.getAboutScreen().toBlocking().first()).get("data");
        assertEquals(StandInServer.BASE + "/web/about", about.get("website"));
    }

    @Test
    public void cardsAverageEachDayOfTheRange_countsFollowTheFleet_andAcceptedTermsAreKept() throws Exception {
        SignedInApp.signIn();
        AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(app);
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long now = System.currentTimeMillis() / 1000;

        // yesterday and today: 3 drivers (scores 4.6, 3.2, 4.1) on 5 driver-days with 32.9 hours,
        // 40 bookings, 9 cancellations; 3 cars on 5 car-days with 482.1 km and 8578.02 earned
        DriverPerformanceCard.Data drivers = service.getDriverPerformanceCard(yesterday, now).toBlocking().first().data;
        assertEquals(List.of("3", "4", "6.6", "8", "1.8", "1"), List.of(drivers.numDriversLoggedIn, drivers.currentAvgOlaScore,
                drivers.loginHoursPerDriver, drivers.bookingsPerDriver, drivers.cancellationsPerDriver, drivers.driversUnderWarning));
        CarPerformanceCard.Data cars = service.getCarPerformanceCard(yesterday, now).toBlocking().first().data;
        assertEquals(List.of("3", "8", "96.4", "1715.6", "2"), List.of(cars.carsDriven, cars.bookingsPerCar, cars.kmsPerCar,
                cars.earningsPerCar, cars.lowCurrentBalanceCars));
        TrackCarLiveSmallModel.DataBean onRoad = service.getLiveCarsSmall().toBlocking().first().getData();
        assertEquals(List.of(2, 1), List.of(onRoad.getActive(), onRoad.getInactive()));

        List<TncResponse.Tncitem> terms = service.getTncDetails().toBlocking().first().data;
        for (int i = 0; i < terms.size(); i++) {
            assertTrue(service.checkTerms().toBlocking().first().data.pendingAcceptence);
            TncAcceptanceModel accepted = new TncAcceptanceModel();
            accepted.terms_uid = terms.get(i).id;
            accepted.terms_id = terms.get(i).terms_id;
            accepted.viewed = true;
            accepted.accepted = true;
            service.submitTncAcceptance(accepted).toBlocking().first();
        }
        assertEquals(2, terms.size());
        assertEquals(Boolean.FALSE, service.checkTerms().toBlocking().first().data.pendingAcceptence);
    }
}
