package com.lorvinor.android.operator.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.dashboard.fragment.DashboardFragment;
import com.lorvinor.android.operator.ui.setting.SettingsFragment;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.standin.StandInServer;
import com.lorvinor.android.operator.ui.SignedInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        SignedInApp.signIn();
    }

    @Test
    public void opensOnDashboard_withTheServersDrawer_andItemsOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        SignedInApp.waitFor(() -> activity.getPositionFromNavList("settings") >= 0);

        // 13 items from the authenticated config under the operator's header
        assertEquals(13, drawer.getAdapter().getCount() - drawer.getHeaderViewsCount());
        assertEquals(SignedInApp.MOBILE,
                ((TextView) activity.findViewById(R.id.operator_number)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof DashboardFragment);

        // a native item: settings replaces the dashboard and names the screen
        clickItem(activity, drawer, "settings");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof SettingsFragment);
        assertEquals("Settings", activity.getTitle().toString());

        // a webapp item: the web view opens the item's page
        clickItem(activity, drawer, "support");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperatorAppWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StandInServer.BASE + "/web/support", web.getStringExtra("extra_base_url"));
        assertEquals("support", web.getStringExtra("extra_drawer_item_code"));
    }

    private static void clickItem(MainActivity activity, ListView drawer, String code) throws Exception {
        int row = activity.getPositionFromNavList(code) + drawer.getHeaderViewsCount();
        drawer.performItemClick(null, row, row);
        SignedInApp.waitFor(() -> true);
    }
}
