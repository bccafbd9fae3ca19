package com.lorvinor.connect.inapp;

import static com.lorvinor.connect.ConnectTests.control;
import static com.lorvinor.connect.ConnectTests.query;
import static com.lorvinor.connect.ConnectTests.sent;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.connect.R;
import com.lorvinor.connect.wrapper.ConnectWrapper;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** In-app campaigns: fetched by refresh, shown when the app tags their trigger, acked and kept in the inbox. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ConnectInAppTest {

    private static String campaign(String id, String template, String event, String attributes, long from, long to, String extra) {
        return "{\"campaign_id\":\"" + id + "\",\"campaign_name\":\"" + id + "\",\"priority\":\"1\",\"max_no_shows\":\"1\","
                + "\"template_id\":\"" + template + "\",\"request_id\":\"rq-" + id + "\",\"request_type\":\"1\","
                + "\"image_url\":\"" + StandInServer.BASE + "/icons/" + id + ".png\",\"msg_title\":\"Title " + id + "\","
                + "\"msg_desc\":\"About " + id + "\",\"valid_from\":\"" + from + "\",\"valid_to\":\"" + to + "\","
                + "\"buttons\":[{\"title\":\"Open " + id + "\",\"cta_url\":\"olaoperator://app/launch?landing_page=nf\"}],"
                + "\"triggers\":[{\"event\":\"" + event + "\",\"attributes\":" + attributes + "}],"
                + "\"validity\":[{\"from\":\"" + from + "\",\"to\":\"" + to + "\"}]" + extra + "}";
    }

    private static List<String> stored() {
        return query("InAppDb", "select campaign_id from campaign_detail");
    }

    @Test
    public void refreshedCampaignsShowOnTheirTriggerAndAreAcked() throws Exception {
        long now = System.currentTimeMillis();
        StandInServer.start();
        String source = "[{\"key\":\"Source\",\"operator\":\"eq\",\"value\":[\"Menu\"]}]";
        control("campaigns", "[" + campaign("dialog", "t3", "SplashActivity", "[]", now - 1000, now + 3_600_000, ",\"cache_inbox\":\"true\"")
                + "," + campaign("snack", "t5", "Help Requested", source, now - 1000, now + 3_600_000, "")
                + "," + campaign("silent", "t2", "Shift Deleted", "[]", now - 1000, now + 3_600_000, "").replaceFirst("\"buttons\":\\[[^\\]]*\\]", "\"buttons\":[]")
                + "," + campaign("silent2", "t2", "Shift Added", "[]", now - 1000, now + 3_600_000, "")
                + "," + campaign("later", "t3", "Shift Deleted", "[]", now + 3_600_000, now + 7_200_000, "")
                + "," + campaign("ended", "t3", "SplashActivity", "[]", now - 7_200_000, now - 3_600_000, "") + "]");
        ConnectWrapper.refresh();
        waitFor(() -> stored().size() == 5);
        assertFalse(stored().contains("ended"));
        assertEquals("android", sent("inAppRuleRequests", "os").get(0));

        // The screen's event shows the dialog; it is kept in the inbox; its button is clicked.
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Title dialog", ((TextView) dialog.findViewById(R.id.textHeader)).getText().toString());
        assertEquals(Collections.singletonList("dialog"), query("InboxDb", "select entity_id from inbox_table"));
        dialog.findViewById(R.id.btn_primary_action).performClick();
        assertFalse(dialog.isShowing());

        // An analytics event with the trigger's attribute shows the snack bar (another value of it shows nothing).
        AnalyticsManager.getInstance().logEvent("Help Requested", new HashMap<>(Collections.singletonMap("Source", "Phone")));
        AnalyticsManager.getInstance().logEvent("Help Requested", new HashMap<>(Collections.singletonMap("Source", "Menu")));
        waitFor(() -> snackBar(screen.get()) != null);
        assertEquals("Title snack", ((TextView) snackBar(screen.get()).findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The silent campaign (one without buttons) is used up and the next still comes; the one
        // whose validity has not begun stays unshown.
        ConnectWrapper.tagEvent("Shift Deleted");
        waitFor(() -> !stored().contains("silent"));
        ConnectWrapper.tagEvent("Shift Added");
        waitFor(() -> !stored().contains("silent2"));
        assertTrue(stored().contains("later"));

        // The snack bar times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(snackBar(screen.get()));

        screen.pause().stop();
        waitFor(() -> acks().size() == 4);
        assertEquals(Arrays.asList("dialog shown", "dialog clicked", "snack shown", "snack dismissed"), acks());
    }

    private static List<String> acks() throws Exception {
        List<String> acks = new ArrayList<>();
        for (JsonElement ack : StandInServer.received("inAppAcks")) {
            acks.add(ack.getAsJsonObject().get("campaign_id").getAsString() + " " + ack.getAsJsonObject().get("event").getAsString());
        }
        return acks;
    }

    private static View snackBar(SplashActivity activity) {
        return findSnack(activity.findViewById(android.R.id.content));
    }

    private static View findSnack(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSnack(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
