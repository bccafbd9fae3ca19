package com.lorvinor.android.operator.ui.performance;

import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.model.calendar.CalendarDateCache;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.SignedInApp;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.performance.adapter.PerformanceTabCarAdapter;
import com.lorvinor.android.operator.ui.performance.fragment.DriverQualityFragment;
import com.lorvinor.android.operator.ui.performance.adapter.PerformanceTabDriverAdapter;
import com.lorvinor.android.operator.ui.widget.ArcProgress;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.ui.widget.MaterialTabHost;
import com.lorvinor.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The performance screens as the operator reaches them: signed in, the app starts at its launcher,
 * the dashboard's performance cards open the lists, a driver row opens the driver's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PerformanceTest {

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Robolectric's spinner calls its listener on every setSelection; a device's only when the
        // selection changes, on layout. The date picker's range changes depend on that.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // a new process starts with no range picked (Robolectric keeps the previous test's)
        CalendarDateCache.reset();
        main = SignedInApp.signInToMain();
    }

    @After
    public void restoreSpinner() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void listsSortAndReloadForTheRange() throws Exception {
        PerformanceActivity activity = openPerformance(R.id.rl_driver_performance);
        RecyclerView driverList = activity.findViewById(R.id.rv_driver_performance);
        waitFor(() -> driverList.getAdapter().getItemCount() > 1);
        PerformanceTabDriverAdapter drivers = (PerformanceTabDriverAdapter) driverList.getAdapter();
        // today: the drivers not off the fleet, most login hours first, the blank row last
        assertEquals(List.of("Ravi Kumar", "Suresh Babu", "Anil Sharma", "Imran Khan", ""), names(drivers.get(), d -> d.name));
        assertEquals(4.6f, drivers.get().get(0).performance.loginHours, 0.01f);

        String[] driverSorts = activity.getResources().getStringArray(R.array.sort_performance_driver);
        List<Function<FleetDriver, Double>> driverKeys = List.of(d -> (double) d.performance.loginHours,
                d -> Double.valueOf(d.performance.collection), d -> (double) d.performance.rides,
                d -> (double) d.performance.cancellations, d -> (double) d.performance.olaScore);
        for (int i = driverSorts.length - 1; i >= 0; i--) {
            pickSort(activity, R.id.rv_driver_performance, driverSorts[i], i);
            assertDescending(drivers.get(), driverKeys.get(i));
        }

        tab(activity, 1);
        RecyclerView carList = activity.findViewById(R.id.rv_car_performance);
        waitFor(() -> carList.getAdapter().getItemCount() > 1);
        PerformanceTabCarAdapter cars = (PerformanceTabCarAdapter) carList.getAdapter();
        assertEquals(5, cars.getItemCount());
        String[] carSorts = activity.getResources().getStringArray(R.array.sort_performance_cars);
        List<Function<FleetCar, Double>> carKeys = List.of(c -> Double.valueOf(c.performance.earnings),
                c -> c.performance.kms, c -> (double) c.performance.rides);
        for (int i = carSorts.length - 1; i >= 0; i--) {
            pickSort(activity, R.id.rv_car_performance, carSorts[i], i);
            assertDescending(cars.get(), carKeys.get(i));
        }
        assertEquals("KA01AB1234", cars.get().get(0).licenseNumber);

        // the last seven days: both tabs load again, with the sums of those days
        ((DatePickerWidget) activity.findViewById(R.id.datepicker_widget)).setSelection(DatePickerWidget.LAST_SEVEN);
        waitFor(() -> drivers.getItemCount() > 1 && drivers.get().get(0).performance.rides == 86);
        assertEquals("Ravi Kumar", drivers.get().get(0).name);
        assertEquals("12871.34", drivers.get().get(0).performance.collection);
        waitFor(() -> cars.getItemCount() > 1 && "18112.38".equals(cars.get().get(0).performance.earnings));

        // back closes an open sort popup first, then the screen
        openSortPopup(activity, R.id.rv_car_performance);
        activity.onBackPressed();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void driverRowOpensGraphQualityAndTraining() throws Exception {
        DriverPerformanceDetailsActivity details = openFirstDriver();
        assertEquals("Ravi Kumar", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("4.6/5", ((TextView) details.findViewById(R.id.tv_rating)).getText().toString());

        // performance: a week of days up to today, plus the empty day before it, today marked
        BarChart loginHours = details.findViewById(R.id.perf_trend_login_hours).findViewById(R.id.trend_chart);
        waitFor(() -> loginHours.getData() != null);
        IBarDataSet days = loginHours.getData().getDataSetByIndex(0);
        assertEquals(8, days.getEntryCount());
        assertEquals(0f, days.getEntryForIndex(0).getY(), 0f);
        assertEquals(9.5f, days.getEntryForIndex(6).getY(), 0.01f);
        assertEquals(4.6f, days.getEntryForIndex(7).getY(), 0.01f);
        assertEquals(7, (int) ReflectionHelpers.<Integer>getField(loginHours, "mTodayIndex"));

        // quality: the driver's quality page, loaded with the operator's token
        tab(details, 1);
        WebView quality = details.findViewById(R.id.wv_quality);
        waitFor(() -> shadowOf(quality).getLastLoadedUrl() != null);
        String url = shadowOf(quality).getLastLoadedUrl();
        assertEquals(StandInServer.BASE + "/web/quality/driver?sugarId=DRV101", url);
        String token = NetworkContractImpl.getInstance().getAuthManager().getAuthToken();
        assertEquals(token, shadowOf(quality).getLastAdditionalHttpHeaders().get("X-Access-token"));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        shadowOf(quality).getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Ravi Kumar: score 4.6 of 5"));

        // training: the driver's courses and their overall progress
        tab(details, 2);
        RecyclerView courses = details.findViewById(R.id.rv_performance_training);
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);
        assertEquals(80, ((ArcProgress) details.findViewById(R.id.arc_progress)).getProgress());
        assertTrue(SignedInApp.texts(courses).containsAll(List.of("Customer etiquette", "Safe driving")));
    }

    @Test
    public void qualityBridgeAnswersOnlyTheDashboardsPages() throws Exception {
        DriverPerformanceDetailsActivity details = openFirstDriver();
        tab(details, 1);
        WebView quality = details.findViewById(R.id.wv_quality);
        waitFor(() -> shadowOf(quality).getLastLoadedUrl() != null);
        // the web engine's part: the page starts loading and its script asks for the auth headers
        WebViewClient engine = shadowOf(quality).getWebViewClient();
        engine.onPageStarted(quality, shadowOf(quality).getLastLoadedUrl(), null);
        DriverQualityFragment.WebAppInterface bridge = (DriverQualityFragment.WebAppInterface) shadowOf(quality).getJavascriptInterface("OperatorWebApp");
        bridge.getHeaders("onHeaders", 7);
        waitFor(() -> shadowOf(quality).getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("javascript:onHeaders(3, {\"cookie-auth\":\"true\"}, 7)", shadowOf(quality).getLastLoadedUrl());

        // a page on another host gets no answer
        engine.onPageStarted(quality, "http://elsewhere.example/page", null);
        bridge.getHeaders("onHeaders", 8);
        idle();
        assertTrue(shadowOf(quality).getLastLoadedUrl().endsWith(", 7)"));

        // a phone link is taken, and on a device without a dialer nothing happens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(engine.shouldOverrideUrlLoading(quality, "tel:+919845012345"));

        // the page's close link closes the screen
        assertTrue(engine.shouldOverrideUrlLoading(quality, StandInServer.BASE + "/web/quality/back:/close"));
        idle();
        assertTrue(details.isFinishing());
    }

    private DriverPerformanceDetailsActivity openFirstDriver() throws Exception {
        PerformanceActivity list = openPerformance(R.id.rl_driver_performance);
        RecyclerView drivers = list.findViewById(R.id.rv_driver_performance);
        waitFor(() -> drivers.getAdapter().getItemCount() > 1);
        SignedInApp.texts(drivers);
        drivers.findViewHolderForAdapterPosition(0).itemView.performClick();
        return SignedInApp.start(DriverPerformanceDetailsActivity.class, SignedInApp.next(list));
    }

    private PerformanceActivity openPerformance(int card) throws Exception {
        waitFor(() -> main.findViewById(card) != null);
        main.findViewById(card).performClick();
        return SignedInApp.start(PerformanceActivity.class, SignedInApp.next(main));
    }

    /** A tap on a tab ends in TabHost.setCurrentTab (Robolectric's TabHost keeps no tab views). */
    private static void tab(Activity activity, int index) {
        MaterialTabHost tabs = activity.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(index);
        idle();
    }

    /** Taps the sort button of the tab that shows this list. */
    private static PopupWindow openSortPopup(Activity activity, int list) {
        View tab = activity.findViewById(list);
        while (tab.findViewById(R.id.fab_sort) == null) {
            tab = (View) tab.getParent();
        }
        tab.findViewById(R.id.fab_sort).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Opens the list's sort popup and taps the option with this label. */
    private static void pickSort(Activity activity, int list, String label, int index) {
        PopupWindow popup = openSortPopup(activity, list);
        ListView options = popup.getContentView().findViewById(R.id.listView_performance_sort);
        shadowOf(options).populateItems();
        TextView option = (TextView) options.getChildAt(index);
        assertEquals(label, option.getText().toString());
        option.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(popup.isShowing());
    }

    private static <T> void assertDescending(List<T> rows, Function<T, Double> key) {
        List<Double> values = new ArrayList<>();
        for (T row : rows.subList(0, rows.size() - 1)) {
            values.add(key.apply(row));
        }
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), values.get(i - 1) >= values.get(i));
        }
    }

    private static <T> List<String> names(List<T> rows, Function<T, String> name) {
        List<String> list = new ArrayList<>();
        for (T row : rows) {
            list.add(name.apply(row) == null ? "" : name.apply(row));
        }
        return list;
    }
}
