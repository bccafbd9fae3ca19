package com.lorvinor.android.operator.ui.incentive;

import static com.lorvinor.android.operator.ui.SignedInApp.click;
import static com.lorvinor.android.operator.ui.SignedInApp.next;
import static com.lorvinor.android.operator.ui.SignedInApp.signInToMain;
import static com.lorvinor.android.operator.ui.SignedInApp.start;
import static com.lorvinor.android.operator.ui.SignedInApp.texts;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Incentives, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class IncentiveTest {

    @Test
    public void listsTheEligibleCarsAndACarOpensItsIncentivePage() throws Exception {
        MainActivity main = signInToMain();
        next(main); // the terms blocker the seeded, unaccepted terms bring up
        main.performDrawerItemClick(main.getPositionFromNavList("incentive"), true);
        IncentiveActivity incentives = start(IncentiveActivity.class, next(main));
        RecyclerView list = incentives.findViewById(R.id.rv_car_incentive);
        waitFor(() -> texts(list).contains("KA01AB1234"));
        assertTrue(texts(list).contains("KA01CD5678"));

        click(list, "KA01AB1234");
        Intent page = next(incentives);
        assertEquals(OperatorAppWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandInServer.BASE + "/web/incentive/scheme?car=KA01AB1234", page.getStringExtra("extra_base_url"));
    }
}
