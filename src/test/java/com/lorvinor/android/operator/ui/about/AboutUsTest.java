package com.lorvinor.android.operator.ui.about;

import static com.lorvinor.android.operator.ui.SignedInApp.next;
import static com.lorvinor.android.operator.ui.SignedInApp.signInToMain;
import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class AboutUsTest {

    @Test
    public void showsTheVersionAndOpensTheConfigsTermsLink() throws Exception {
        MainActivity main = signInToMain();
        next(main); // the terms blocker the seeded, unaccepted terms bring up
        main.performDrawerItemClick(main.getPositionFromNavList("about"), true);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AboutUsFragment);

        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals("Version " + version, ((TextView) main.findViewById(R.id.version_header)).getText().toString());

        main.findViewById(R.id.tnc_textview).performClick();
        Intent browser = next(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(StandInServer.BASE + "/web/terms?country=IN", browser.getDataString());
    }
}
