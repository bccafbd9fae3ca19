/*
 * Performs the download handed over by ApkDownloadManager. startDownloadService puts the URL in an
 * intent, and onHandleIntent reads it back. The service then removes the previously tracked
 * download and deletes any old file at a fixed Downloads path. It enqueues a new request to that
 * path and caches the new URI and ID, which ApkDownloadReceiver later reads to check status and
 * install.
 */
package com.lorvinor.android.operator.downloadapk;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.gcm.OlaService;

import java.io.File;

public class ApkDownloadService extends OlaService {

    private static final String EXTRA_DOWNLOAD_URL = "EXTRA_DOWNLOAD_URL";

    public ApkDownloadService() {
        super("ApkDownloadService");
    }

    public static void startDownloadService(Context context, String url) {
        Intent intent = new Intent(context, ApkDownloadService.class);
        intent.putExtra(EXTRA_DOWNLOAD_URL, url);
        // Starting is delegated to the inherited startServiceSafely.
        startServiceSafely(context, intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent carries no URL, so it is ignored.
        if (intent != null) {

            String url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
            startApkDownload(url);
        }
    }


    private void startApkDownload(String url) {

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        ApkDownloadManager apkDownloadManager = ApkDownloadManager.getInstance(this);

        long downloadID = apkDownloadManager.getDownloadedFileID();

        // Removes the earlier entry so the system stops tracking it before a new one replaces the
        // cached ID.
        if (ApkDownloadManager.isValidDownloadFileID(downloadID)) {
            downloadManager.remove(downloadID);
        }

        // Every download targets this same path, so each new APK replaces the previous one.
        String outputFile = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/partner-app.apk";

        Uri fileUri = Uri.parse("file://" + outputFile);

        File outputFileHandle = new File(outputFile);

        // If the file exists already, delete it.
        if (outputFileHandle.exists()) {
            // Removing the stale file clears the fixed destination for the new request.
            outputFileHandle.delete();
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDescription(getString(R.string.download_notification_desc))
                .setTitle(getString(R.string.partner_app))

                /*
                 * Store APK in the same file every time.
                 */

                .setDestinationUri(fileUri);

        // The ID returned by enqueue replaces the old one and is what the receiver later queries.
        downloadID = downloadManager.enqueue(request);

        // Cached after enqueue so ApkDownloadManager and the receiver see the new URI and ID.
        apkDownloadManager.cacheFileInformation(fileUri, downloadID);
    }
}
