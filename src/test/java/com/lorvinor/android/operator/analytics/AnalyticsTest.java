package com.lorvinor.android.operator.analytics;

import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.ShadowFirebaseCrashlytics;
import com.lorvinor.android.operator.analytics.agents.FoxtrotAgent;
import com.lorvinor.android.operator.db.FoxtrotMetricsDao;
import com.lorvinor.android.operator.db.OperatorDBSessionManager;
import com.lorvinor.android.operator.network.config.ConfigManager;
import com.lorvinor.android.operator.ui.SignedInApp;
import com.lorvinor.connect.ConnectTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Analytics as the config sets it up: Answers, Foxtrot (stored, sent in batches) and Qubole (each event). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private int logged;

    @Test
    public void foxtrotSendsStoredEventsInConfiguredBatches_keepsThemAndDoublesTheBatchOnFailure_quboleGetsEach() throws Exception {
        SignedInApp.signIn();
        new ConfigManager().getAppConfig();
        waitFor(() -> OCApplication.getAppConfig() != null);
        assertTrue(OCApplication.getAppConfig().enableFoxtrot);
        int batch = OCApplication.getAppConfig().foxtrotEventsBatchSize;
        FoxtrotMetricsDao stored = OperatorDBSessionManager.getInstance().getDaoSession().getFoxtrotMetricsDao();

        // A batch less one is stored; the next event sends them with it, and the accepted rows go.
        log(batch - 1);
        assertEquals(batch - 1, stored.count());
        assertEquals(0, foxtrot().size());
        log(1);
        waitFor(() -> foxtrot().size() == batch && stored.count() == 0);

        // The server fails: the stored rows stay, with the event that sent them, and the batch doubles.
        ConnectTests.control("metrics-down?down=true", "");
        log(batch);
        waitFor(() -> (int) ReflectionHelpers.getStaticField(FoxtrotAgent.class, "EVENT_BATCH_SIZE") == 2 * batch);
        assertEquals(batch, stored.count());
        ConnectTests.control("metrics-down?down=false", "");
        log(batch - 1);
        assertEquals(2 * batch - 1, stored.count());
        log(1);
        waitFor(() -> foxtrot().size() == 3 * batch && stored.count() == 0);
        assertTrue(foxtrot().containsAll(List.of("Event " + (batch + 1), "Event " + 2 * batch)));

        // Qubole gets every event as it comes; Answers logs it with Crashlytics.
        waitFor(() -> ConnectTests.sent("quboleEvents", "eventName").contains("Event " + logged));
        assertEquals(logged, ConnectTests.sent("quboleEvents", "eventName").stream().filter(n -> n.startsWith("Event ")).count());
        assertTrue(ShadowFirebaseCrashlytics.log.contains("Event " + logged));
    }

    private void log(int count) {
        for (int i = 0; i < count; i++) {
            Map<String, String> values = new HashMap<>();
            values.put("Status", "ok");
            AnalyticsManager.getInstance().logEvent("Event " + ++logged, values);
        }
    }

    private static List<String> foxtrot() throws Exception {
        return ConnectTests.sent("foxtrotEvents", "eventName");
    }
}
