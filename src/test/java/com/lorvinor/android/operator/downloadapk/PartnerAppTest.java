package com.lorvinor.android.operator.downloadapk;

import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static com.lorvinor.android.operator.ui.SignedInApp.runStartedService;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.ListView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.SignedInApp;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.connect.ConnectTests;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, PartnerAppTest.ShadowDownloads.class})
public class PartnerAppTest {

    private static final String APK = "application/vnd.android.package-archive";

    /** The system's download manager, with the media type of a finished download that Robolectric's lacks. */
    @Implements(DownloadManager.class)
    public static class ShadowDownloads extends ShadowDownloadManager {
        static final Map<Long, String> types = new HashMap<>();

        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            return types.get(id);
        }
    }

    @Test
    public void downloadItemFetchesTheServersLinkDownloadsAndInstalls_shareItemSharesTheLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = SignedInApp.signInToMain();
        String link = StandInServer.BASE + "/files/partner-app.apk";

        // The system numbers downloads by row id, from 1; Robolectric's from 0, which the app takes for none.
        ReflectionHelpers.setStaticField(ShadowDownloadManager.class, "queueCounter", 0L);
        click(main, "download_app");
        waitFor(() -> app.getString(R.string.partner_app_download_started).equals(ShadowToast.getTextOfLatestToast()));
        runStartedService(ApkDownloadService.class);
        long id = ApkDownloadManager.getInstance(app).getDownloadedFileID();
        ShadowDownloads downloads = Shadow.extract(app.getSystemService(DownloadManager.class));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(link, request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/partner-app.apk"));

        // The system downloads the file to the destination and tells the app; an installer is on the device.
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ShadowDownloads.types.put(id, connection.getContentType());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType(APK);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();

        Intent install = started(Intent.ACTION_VIEW);
        // The installer reads the download through the download provider, as the platform allows no file:// URI.
        assertEquals(Uri.parse("content://downloads/all_downloads/" + id), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(APK, install.getType());
        assertEquals(app.getString(R.string.partner_app_download_completed), ShadowToast.getTextOfLatestToast());
        waitFor(() -> ConnectTests.sent("quboleEvents", "eventName").contains("Download Partner App - Success"));

        click(main, "share_app");
        Intent send = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + link));
    }

    private static void click(MainActivity main, String code) throws Exception {
        waitFor(() -> main.getPositionFromNavList(code) >= 0);
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        int row = main.getPositionFromNavList(code) + drawer.getHeaderViewsCount();
        drawer.performItemClick(null, row, row);
        idle();
    }

    /** The next activity started with the action, once one is. */
    private static Intent started(String action) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            found[0] = next != null && action.equals(next.getAction()) ? next : null;
            return found[0] != null;
        });
        return found[0];
    }
}
