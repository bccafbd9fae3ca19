package com.lorvinor.android.operator.ui.setting;

import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static com.lorvinor.android.operator.ui.SignedInApp.lastController;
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
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.localisation.LocaleDownloadService;
import com.lorvinor.android.operator.localisation.activity.AppLanguageChooserActivity;
import com.lorvinor.android.operator.push.OCNotificationManager;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Settings, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SettingsTest {

    @Test
    public void switchesStopTheirPushPopupsAndALanguageChangeShowsTheServersTranslations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signInToMain();
        ActivityController<?> mainController = lastController;
        PartnerSharedPreference prefs = PartnerSharedPreference.getInstance(app);
        next(main); // the terms blocker the seeded, unaccepted terms bring up
        // as the login screen leaves them
        prefs.setSettingReceivePushForDOFD(true);
        prefs.setSettingReceivePushForDriverLogout(true);
        prefs.setSettingReceivePushForIncentive(true);
        prefs.setSettingReceivePushForDdd(true);
        main.performDrawerItemClick(main.getPositionFromNavList("settings"), true);
        idle();

        SwitchCompat duty = main.findViewById(R.id.setting_dofd_sc);
        SwitchCompat login = main.findViewById(R.id.setting_logout_sc);
        assertTrue(duty.isChecked() && login.isChecked());
        duty.performClick();
        assertFalse(prefs.getSettingReceivePushForDOFD());
        assertFalse(OCNotificationManager.canShowNotificationPopup(2));
        assertTrue(OCNotificationManager.canShowNotificationPopup(4));
        login.performClick();
        assertFalse(prefs.getSettingReceivePushForDriverLogout());
        assertFalse(OCNotificationManager.canShowNotificationPopup(5));
        // the incentive and DDD switches are kept too
        SwitchCompat incentive = main.findViewById(R.id.sc_incentive_updates);
        SwitchCompat ddd = main.findViewById(R.id.sc_ddd_updates);
        assertTrue(incentive.isChecked() && ddd.isChecked());
        incentive.performClick();
        ddd.performClick();
        assertFalse(OCNotificationManager.canShowNotificationPopup(Constants.NOTIFICATION_TYPE_INCENTIVE));
        assertFalse(OCNotificationManager.canShowNotificationPopup(Constants.NOTIFICATION_TYPE_DDD));

        // language: the chooser lists the server's locales and hands back the tapped one
        View picker = main.findViewById(R.id.cardview_language_picker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        picker.performClick();
        Intent chooserIntent = next(main);
        AppLanguageChooserActivity chooser = start(AppLanguageChooserActivity.class, new Intent(chooserIntent));
        View list = chooser.findViewById(R.id.rv_app_language_chooser);
        assertTrue(texts(list).contains("English"));
        click(list, "हिन्दी");
        assertTrue(chooser.isFinishing());
        shadowOf(main).receiveResult(chooserIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        // the locale file comes down in the service, whose broadcast relaunches the main screen
        Intent download = shadowOf(app).getNextStartedService();
        // the last started one: the splash had the stored locale's file fetched before
        while (!"hi-in".equals(download.getStringExtra(LocaleDownloadService.PARAM_LOCALE))) {
            download = shadowOf(app).getNextStartedService();
        }
        assertEquals(LocaleDownloadService.class.getName(), download.getComponent().getClassName());
        LocaleDownloadService service = Robolectric.buildIntentService(LocaleDownloadService.class, download).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, download));
        waitFor(() -> "hi-in".equals(prefs.getCurrentLocale()));
        assertTrue(main.isDestroyed());
        // the relaunched main screen and its settings read the downloaded translations
        MainActivity relaunched = (MainActivity) mainController.get();
        assertEquals("सेटिंग्स", relaunched.getTitle().toString());
        assertTrue(texts(relaunched.findViewById(R.id.frame_container)).containsAll(Arrays.asList("पुश सूचनाएँ", "हिन्दी")));
    }

    private static void click(View root, String text) {
        for (View v : root.getRootView().getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(text + " is not shown");
    }
}
