package com.lorvinor.android.operator.ui.fleet;

import static com.lorvinor.android.operator.ui.SignedInApp.click;
import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static com.lorvinor.android.operator.ui.SignedInApp.next;
import static com.lorvinor.android.operator.ui.SignedInApp.signInToMain;
import static com.lorvinor.android.operator.ui.SignedInApp.start;
import static com.lorvinor.android.operator.ui.SignedInApp.texts;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.fleet.fragment.FleetFragment;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.profile.ProfileActivity;
import com.lorvinor.android.operator.ui.search.FleetSearchActivity;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Fleet tabs and fleet search, from a signed-in start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class FleetTest {

    private MainActivity mMain;

    @Before
    public void signedIn() throws Exception {
        mMain = signInToMain();
        next(mMain); // the terms blocker that the seeded, unaccepted terms bring up
    }

    @Test
    public void fleetTabsShowTheServersFleetByStatusAndAddOpensTheWebPage() throws Exception {
        FleetFragment fleet = openFleet(mMain);
        View driversTab = fleet.getFragmentAt(0).getView();
        List<String> drivers = texts(driversTab);
        assertTrue(drivers.containsAll(List.of("Ravi Kumar", "Suresh Babu", "Anil Sharma", "Manoj Patil", "Imran Khan")));
        assertTrue(texts(fleet.getFragmentAt(1).getView()).containsAll(List.of("KA01AB1234", "KA03GH3456", "KA04JK7890")));

        // The status picker offers the statuses the drivers have and filters by the picked one.
        MessageTypePickerWidget picker = driversTab.findViewById(R.id.messagepicker_widget);
        assertEquals(4, picker.getAdapter().getCount());
        picker.setSelection(indexOf(picker, "Off Road"));
        idle();
        drivers = texts(driversTab);
        assertTrue(drivers.contains("Imran Khan"));
        assertFalse(drivers.contains("Ravi Kumar"));

        // A driver in application opens its status page; a driver on the fleet opens the profile.
        click(driversTab, "Imran Khan");
        assertEquals(ProfileActivity.class.getName(), next(mMain).getComponent().getClassName());
        picker.setSelection(indexOf(picker, "Pending"));
        idle();
        click(driversTab, "Manoj Patil");
        Intent status = next(mMain);
        assertEquals(OperatorAppWebViewActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("/driver-status/SV-D104", status.getStringExtra("extra_endpoint"));

        // With the PAN the server reported valid, add opens the tiles, each the add page.
        View add = fleet.getView().findViewById(R.id.fab_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent addIntent = next(mMain);
        assertEquals(FleetAddActivity.class.getName(), addIntent.getComponent().getClassName());
        FleetAddActivity tiles = start(FleetAddActivity.class, addIntent);
        assertTrue(texts(tiles.findViewById(R.id.activity_fleet_add)).containsAll(List.of("Cars", "Drivers")));
        tiles.findViewById(R.id.add_new_car_layout).performClick();
        Intent web = next(tiles);
        assertEquals(OperatorAppWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/add-car", web.getStringExtra("extra_endpoint"));
        assertEquals(OCApplication.getWebViewUrl("suvidha"), web.getStringExtra("extra_base_url"));
        tiles.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(tiles).getResultCode());
    }

    @Test
    public void searchFiltersDriversAndCarsAndOpensTheProfile() throws Exception {
        openFleet(mMain);
        shadowOf(mMain).clickMenuItem(R.id.action_search);
        FleetSearchActivity search = start(FleetSearchActivity.class, next(mMain));
        EditText query = search.findViewById(R.id.cet_search);
        assertEquals(List.of("Search by car number or driver name"), texts(search.findViewById(R.id.fl_suggest)));

        query.setText("ka01");
        idle();
        List<String> shown = texts(search.findViewById(R.id.rv_search));
        assertTrue(shown.containsAll(List.of("KA01AB1234", "KA01CD5678")));
        assertFalse(shown.contains("KA02EF9012") || shown.contains("Ravi Kumar"));

        query.setText("suresh");
        idle();
        shown = texts(search.findViewById(R.id.rv_search));
        assertTrue(shown.contains("Suresh Babu"));
        assertFalse(shown.contains("KA01AB1234"));

        query.setText("nobody");
        idle();
        assertEquals(List.of("No results found"), texts(search.findViewById(R.id.fl_empty)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rv_search).getVisibility());

        query.setText("suresh");
        idle();
        click(search.findViewById(R.id.rv_search), "Suresh Babu");
        Intent profile = next(search);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("profile_driver", profile.getStringExtra("profile_type"));
        assertEquals("DRV102", profile.getStringExtra("profile_id"));
    }

    @Test
    public void fleetTabsShowEveryoneWhenTheConfigHasNoStatuses() throws Exception {
        OCApplication.getAppConfig().fleetStatus = null;
        FleetFragment fleet = openFleet(mMain);
        assertTrue(texts(fleet.getFragmentAt(0).getView()).containsAll(List.of("Ravi Kumar", "Imran Khan", "Manoj Patil")));
        assertTrue(texts(fleet.getFragmentAt(1).getView()).containsAll(List.of("KA01AB1234", "KA04JK7890")));
    }

    @Test
    public void withoutAValidPanAddExplainsWhatIsMissing() throws Exception {
        // as the terms check leaves it for an operator whose PAN the server finds invalid
        PartnerSharedPreference.getInstance(mMain).setIsPanValid(false);
        FleetFragment fleet = openFleet(mMain);
        fleet.getView().findViewById(R.id.fab_add).performClick();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Please update your PAN Number to add to your fleet"));
        assertEquals(null, shadowOf(mMain).peekNextStartedActivity());
    }

    // ------------------------------------------------------------------------------------ helpers

    /** The fleet screen from the main screen's drawer, once the server's fleet is shown. */
    public static FleetFragment openFleet(MainActivity main) throws Exception {
        waitFor(() -> main.getPositionFromNavList("fleet") >= 0); // the drawer as the server configures it
        main.performDrawerItemClick(main.getPositionFromNavList("fleet"), true);
        idle();
        FleetFragment fleet = (FleetFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor(() -> texts(fleet.getView()).contains("Ravi Kumar"));
        return fleet;
    }

    private static int indexOf(MessageTypePickerWidget picker, String item) {
        for (int i = 0; i < picker.getAdapter().getCount(); i++) {
            if (item.equals(picker.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(item + " is not offered");
    }
}
