package com.lorvinor.android.operator.ui.dashboard.accountstatement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.network.config.ConfigManager;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.calendar.RangeCalendarActivity;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.standin.StandInServer;
import com.lorvinor.android.operator.ui.SignedInApp;
import com.google.gson.JsonArray;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountStatementTest {

    private static final String NEW_EMAIL = "statements@lakshmi-travels.example";

    private AccountStatementMenuActivity mMenu;

    @Before
    public void setUp() throws Exception {
        SignedInApp.signIn();
        new ConfigManager().getAppConfig();
        SignedInApp.waitFor(() -> OCApplication.getAppConfig() != null);
        mMenu = Robolectric.buildActivity(AccountStatementMenuActivity.class).setup().get();
        SignedInApp.waitFor(() -> !text(mMenu, R.id.tv_receive_stmt_email_text).isEmpty());
    }

    @Test
    public void changedEmailIsStored_andAWeeksRangeIsMailed() throws Exception {
        mMenu.findViewById(R.id.rl_receive_email_view).performClick();
        Intent emailIntent = shadowOf(mMenu).getNextStartedActivity();
        InputEmailActivity input = Robolectric.buildActivity(InputEmailActivity.class, emailIntent).setup().get();
        EditText field = input.findViewById(R.id.et_enter_email);
        field.setText("statements@");
        assertFalse(input.findViewById(R.id.btn_get_statement).isEnabled());
        field.setText(NEW_EMAIL);
        input.findViewById(R.id.btn_get_statement).performClick();
        SignedInApp.waitFor(input::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals(NEW_EMAIL, PartnerSharedPreference.getInstance(input).getOperatorPrimaryEmailID());

        // back on the menu the server's preference now holds the new address
        shadowOf(android.os.Looper.getMainLooper()).idle();
        mMenu.onResume();
        SignedInApp.waitFor(() -> NEW_EMAIL.equals(text(mMenu, R.id.tv_receive_stmt_email_text)));

        requestStatement(6);
        SignedInApp.waitFor(() -> StandInServer.received("accountStatements").size() == 1);
        JsonArray sent = StandInServer.received("accountStatements");
        assertEquals(NEW_EMAIL, sent.get(0).getAsJsonObject().get("email").getAsString());
        assertTrue(sent.get(0).getAsJsonObject().get("rides").getAsInt() > 0);
    }

    @Test
    public void aRangeOverSevenDaysIsRefused() throws Exception {
        requestStatement(9);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, StandInServer.received("accountStatements").size());
    }

    /** Request now, then pick the range from daysBack days ago to today in the calendar. */
    private void requestStatement(int daysBack) throws Exception {
        mMenu.findViewById(R.id.rl_request_email_view).performClick();
        Intent calendarIntent = shadowOf(mMenu).getNextStartedActivity();
        RangeCalendarActivity calendar = Robolectric.buildActivity(RangeCalendarActivity.class, calendarIntent).setup().get();
        CalendarPickerView picker = calendar.findViewById(R.id.calendar_view);
        picker.selectDate(DateUtils.getDayBefore(DateUtils.getToday(), daysBack, true));
        picker.selectDate(DateUtils.getToday());
        shadowOf(calendar).clickMenuItem(R.id.action_navigation_check);
        assertTrue(calendar.isFinishing());
        shadowOf(mMenu).receiveResult(calendarIntent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
