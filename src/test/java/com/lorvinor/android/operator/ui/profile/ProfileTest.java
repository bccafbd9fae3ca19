package com.lorvinor.android.operator.ui.profile;

import static com.lorvinor.android.operator.ui.SignedInApp.click;
import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static com.lorvinor.android.operator.ui.SignedInApp.next;
import static com.lorvinor.android.operator.ui.SignedInApp.signInToMain;
import static com.lorvinor.android.operator.ui.SignedInApp.start;
import static com.lorvinor.android.operator.ui.SignedInApp.texts;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static com.lorvinor.android.operator.ui.fleet.FleetTest.openFleet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.document.DocumentViewerActivity;
import com.lorvinor.android.operator.ui.document.DocumentsActivity;
import com.lorvinor.android.operator.ui.fleet.fragment.FleetFragment;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.utils.FileUtils;
import com.lorvinor.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Profiles and their documents, from a signed-in start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ProfileTest {

    private MainActivity mMain;

    @Before
    public void signedIn() throws Exception {
        mMain = signInToMain();
        next(mMain); // the terms blocker that the seeded, unaccepted terms bring up
    }

    @Test
    public void profilesShowTheServersAttributesAndStatus() throws Exception {
        ProfileActivity operator = openOwnProfile();
        assertTrue(texts(operator.getWindow().getDecorView()).containsAll(List.of("Profile", "Lakshmi Travels",
                "45, Residency Road, Richmond Town, Bengaluru-560025\nKarnataka\nIndia", "Bengaluru, Mysuru",
                "+91 9876543210", "accounts@lakshmi-travels.example", "Payment details", "Documents", "Log out")));

        FleetFragment fleet = openFleet(mMain);
        click(fleet.getFragmentAt(1).getView(), "KA01AB1234");
        ProfileActivity car = start(ProfileActivity.class, next(mMain));
        waitFor(() -> texts(car.getWindow().getDecorView()).contains("Toyota Etios"));
        assertTrue(texts(car.getWindow().getDecorView()).containsAll(List.of("Car profile", "On Road",
                "Bengaluru", "KA01AB1234", "Prime Sedan", "White", "Car documents")));

        click(fleet.getFragmentAt(0).getView(), "Ravi Kumar");
        ProfileActivity driver = start(ProfileActivity.class, next(mMain));
        waitFor(() -> texts(driver.getWindow().getDecorView()).contains("Ravi Kumar"));
        assertTrue(texts(driver.getWindow().getDecorView()).containsAll(List.of("Driver profile", "On Road", "4.6/5",
                "+91 9845012345", "KA0120110012345", "Driver documents")));
    }

    @Test
    public void documentsOpenInTheViewerImagesShowOtherFilesGoToAViewerApp() throws Exception {
        ProfileActivity operator = openOwnProfile();
        click(operator.getWindow().getDecorView(), "Documents");
        DocumentsActivity documents = start(DocumentsActivity.class, next(operator));
        assertTrue(texts(documents.getWindow().getDecorView()).containsAll(List.of("My documents", "PAN Card", "Agreement")));

        click(documents.findViewById(R.id.recycler_view), "PAN Card");
        DocumentViewerActivity viewer = start(DocumentViewerActivity.class, next(documents));
        ViewPager pager = viewer.findViewById(R.id.pager);
        // the PAN card's picture comes from the stand-in through the app's Glide loader
        waitFor(() -> page(pager, 0) != null && ((ImageView) page(pager, 0).findViewById(R.id.iv_doc_image)).getDrawable() != null);
        assertEquals("1 of 2", ((android.widget.TextView) viewer.findViewById(R.id.tv_image_status)).getText().toString());

        // The agreement is a PDF: it is downloaded into the cache and offered to another app.
        pager.setCurrentItem(1);
        idle();
        waitFor(() -> texts(page(pager, 1)).contains("Open the file with another app"));
        String url = "http://127.0.0.1:18080/files/operator-agreement.pdf";
        ComponentName pdfApp = new ComponentName("org.example.pdf", "org.example.pdf.ViewerActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(viewer.getPackageManager()).addActivityIfNotPresent(pdfApp);
        shadowOf(viewer.getPackageManager()).addIntentFilterForActivity(pdfApp, filter);
        page(pager, 1).findViewById(R.id.tv_doc_status).performClick();
        Intent view = next(viewer);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("com.lorvinor.android.operator.fileprovider", uri.getAuthority());
        // the viewer app is handed the cached download
        String cached = FileUtils.guessFileNameFromUrl(url);
        assertEquals(cached, uri.getLastPathSegment());
        byte[] bytes = Files.readAllBytes(FileUtils.getFileFromCache(viewer, cached).toPath());
        assertEquals("%PDF", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void aProfileTheServerDoesNotKnowShowsTheErrorToRetry() throws Exception {
        ProfileActivity profile = start(ProfileActivity.class, new Intent()
                .putExtra("profile_type", "profile_driver").putExtra("profile_id", "DRV999"));
        View error = profile.findViewById(R.id.fl_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.progress_bar).getVisibility());
        profile.findViewById(R.id.error_refresh_button).performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitFor(() -> error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggingOutFromTheProfileEndsTheSession() throws Exception {
        ProfileActivity operator = openOwnProfile();
        click(operator.getWindow().getDecorView(), "Log out");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Do you want to log out?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // (the splash, which Robolectric leaves resumed, also hears of the logout and routes again)
        Intent forceLogout = next(operator);
        while (!ProfileActivity.class.getName().equals(forceLogout.getComponent().getClassName())) {
            forceLogout = next(operator);
        }
        assertEquals(4, forceLogout.getIntExtra(LoggedInActivity.KEY_AUTH_ACTION, -1));
        assertFalse(NetworkContractImpl.getInstance().getAuthManager().isLoggedIn());
    }
    @Test
    public void anOperatorWithoutOperatingCitiesStillSeesTheProfile() throws Exception {
        JsonObject data = ReflectionHelpers.getStaticField(StandInServer.class, "data");
        data.getAsJsonObject("operator").remove("operatingCities");
        ProfileActivity operator = openOwnProfile();
        assertTrue(texts(operator.getWindow().getDecorView()).contains("Log out"));
    }

    /** The operator's own profile, from the main screen's drawer. */
    private ProfileActivity openOwnProfile() throws Exception {
        waitFor(() -> mMain.getPositionFromNavList("profile") >= 0); // the drawer as the server configures it
        mMain.performDrawerItemClick(mMain.getPositionFromNavList("profile"), true);
        ProfileActivity profile = start(ProfileActivity.class, next(mMain));
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("Lakshmi Travels"));
        return profile;
    }

    /** The view of the viewer's page at the position, once the pager has made it. */
    private static View page(ViewPager pager, int position) {
        for (Fragment page : ((DocumentViewerActivity) pager.getContext()).getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("page_id") == position) {
                return page.getView();
            }
        }
        return null;
    }
}
