package com.lorvinor.android.operator.ui.blocker;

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

import com.google.gson.JsonArray;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The terms blocker the main screen shows while the server holds unaccepted terms. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class TncBlockerTest {

    @Test
    public void pendingTermsShowOneByOneAndEachViewAndAcceptanceReachTheServer() throws Exception {
        MainActivity main = signInToMain();
        Intent blocker = next(main);
        assertEquals(TncActivity.class.getName(), blocker.getComponent().getClassName());

        TncActivity tnc = start(TncActivity.class, blocker);
        View root = tnc.findViewById(R.id.activity_tnc);
        waitFor(() -> texts(root).contains("Fleet partner terms"));
        assertTrue(texts(root).contains("(1/2)"));
        waitFor(() -> StandInServer.received("termsAcceptance").size() == 1);

        tnc.findViewById(R.id.button_accept).performClick();
        waitFor(() -> texts(root).contains("Data use terms"));
        assertTrue(texts(root).contains("(2/2)"));
        tnc.findViewById(R.id.button_accept).performClick();
        waitFor(tnc::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tnc).getResultCode());

        // viewed (1), accepted (1), viewed (2), accepted (2), in that order
        JsonArray sent = StandInServer.received("termsAcceptance");
        assertEquals(4, sent.size());
        String[] expected = {"3 false", "3 true", "4 false", "4 true"};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], sent.get(i).getAsJsonObject().get("terms_id").getAsInt() + " "
                    + sent.get(i).getAsJsonObject().get("accepted").getAsBoolean());
            assertTrue(sent.get(i).getAsJsonObject().get("viewed").getAsBoolean());
        }

        // Accepting keeps the main screen; leaving the blocker with back closes it.
        shadowOf(main).receiveResult(blocker, shadowOf(tnc).getResultCode(), null);
        assertFalse(main.isFinishing());
        TncActivity left = start(TncActivity.class, blocker);
        left.onBackPressed();
        shadowOf(main).receiveResult(blocker, shadowOf(left).getResultCode(), null);
        assertTrue(main.isFinishing());
    }
}
