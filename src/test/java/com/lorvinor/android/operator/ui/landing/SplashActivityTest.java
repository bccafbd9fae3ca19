package com.lorvinor.android.operator.ui.landing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.R;
import com.lorvinor.android.operator.DeviceHost;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.SignedInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        SignedInApp.startApp();
    }

    @Test
    public void startWithoutSignInFetchesConfigAndOpensOnboarding() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SignedInApp.waitFor(() -> OCApplication.getAppConfig() != null);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());

        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, next).setup().get();
        ViewPager pager = landing.findViewById(com.lorvinor.android.operator.R.id.container);
        String[] labels = landing.getResources().getStringArray(com.lorvinor.android.operator.R.array.info_labels);
        assertEquals(labels.length, pager.getAdapter().getCount());
        TextView firstLabel = pager.getChildAt(0).findViewById(com.lorvinor.android.operator.R.id.tv_info);
        assertEquals(labels[0], firstLabel.getText().toString());
    }

    @Test
    public void configAboveTheInstalledVersionShowsTheBlockingUpdateDialog() throws Exception {
        // the installed app is older than the config's lowest supported version
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SignedInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startWithStoredSignInRoutesToMainScreen() throws Exception {
        SignedInApp.signIn();
        // a new process: only what was stored remains
        DeviceHost.freshAppSingletons();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SignedInApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPlayServicesOrPermissionTheAppGoesNoFurther() throws Exception {
        ShadowGoogleApiAvailability.setAvailability(ConnectionResult.SERVICE_MISSING);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        TextView snackbarText = splash.findViewById(R.id.snackbar_text);
        assertEquals("Please add a Google account to this device", snackbarText.getText().toString());
        assertNull(OCApplication.getAppConfig());

        ShadowGoogleApiAvailability.setAvailability(ConnectionResult.SUCCESS);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        denied.onRequestPermissionsResult(16, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
    }
}
