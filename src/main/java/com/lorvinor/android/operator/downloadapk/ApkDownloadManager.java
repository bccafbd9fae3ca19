/*
 * Coordinates one APK download at a time: before starting, it asks the system DownloadManager
 * about the last recorded download and only hands the URL to ApkDownloadService when that download
 * is not paused, pending or running, showing a localised toast either way. The latest file URI and
 * download ID are held both in volatile fields and in PartnerSharedPreference, and the getters
 * fall back to the persisted copy whenever the in-memory value is unset. captureAnalytics merges
 * caller maps with the operator code and a timestamp before logging an event.
 */
package com.lorvinor.android.operator.downloadapk;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;

import java.util.HashMap;
import java.util.Map;

public class ApkDownloadManager {

    private Context mContext;
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed instance to other threads.
     */
    private static volatile ApkDownloadManager ourInstance;
    private volatile Uri mUri = null;
    /**
     * Starts at -1, meaning no download; any value of 0 or below counts as invalid, so caching 0
     * also clears it.
     */
    private volatile long mDownloadRefID = -1;

    /**
     * Access to persisted download information.
     */
    private PartnerSharedPreference preference;


    /**
     * Access localised text to use in app.
     */
    private Localisation mLocalisation;




    private ApkDownloadManager(Context context) {
        this.mContext = context;
        preference = PartnerSharedPreference.getInstance(context);
        mLocalisation = Localisation.getInstance();

    }


    /**
     * Only the first call's context is used; later calls ignore their argument. The outer null
     * check avoids locking once created, and the inner one stops two racing threads from both
     * constructing.
     */
    public static ApkDownloadManager getInstance(Context context) {

        if (ourInstance == null) {

            synchronized (PartnerSharedPreference.class) {

                if (ourInstance == null) {
                    ourInstance = new ApkDownloadManager(context);
                }
            }
        }

       return  ourInstance;
    }

    /**
     * Falls back to the persisted string when the in-memory URI is null or Uri.EMPTY, as it is
     * after cacheFileInformation(Uri.EMPTY, 0).
     */
    public Uri getDownloadedFileUri() {
        return isValidDownloadFileUri(mUri) ?
                mUri : Uri.parse(preference.getDownloadedFileUri());
    }

    /**
     * With mDownloadRefID at -1 or 0, the persisted ID is returned instead.
     */
    public long getDownloadedFileID() {
        return isValidDownloadFileID(mDownloadRefID) ?
                mDownloadRefID : preference.getDownloadedFileID();
    }

    public static boolean isValidDownloadFileUri(Uri fileUri) {
        return fileUri != null && !Uri.EMPTY.equals(fileUri);
    }

    public void startDownload(String url) {

        DownloadManager downloadManager =
                (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        if (canDownloadApk(downloadManager, getDownloadedFileID())) {
            ApkDownloadService.startDownloadService(mContext, url);
            Toast.makeText(
                    mContext,
                    mLocalisation.getString("partner_app_download_started",
                            R.string.partner_app_download_started),
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(
                    mContext,
                    mLocalisation.getString("download_in_progress",
                            R.string.download_in_progress),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Returns false only when the earlier download is paused, pending or running; no valid ID, no
     * matching row, a finished or failed status, or any exception during the query all allow a new
     * download. Example: ID 42 with status RUNNING gives false, so startDownload shows the
     * in-progress toast.
     */
    private boolean canDownloadApk(DownloadManager downloadManager, long downloadID) {

        // First time download or no previous download.
        if (!isValidDownloadFileID(downloadID)) return true;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadID);

        Cursor cursor = null;
        try {

            cursor = downloadManager.query(query);

            if(cursor.moveToFirst()) {

                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The three cases fall through so they share a single return false.
                switch (status) {

                    case DownloadManager.STATUS_PAUSED:

                    case DownloadManager.STATUS_PENDING:

                    case DownloadManager.STATUS_RUNNING:
                        return false;
                }
            }
        } catch (Exception ignored) {
        } finally {
            // Runs on every path, including the early return false inside the switch.
            if (cursor != null) cursor.close();
        }

        return true;
    }


    /**
     * Memory and preferences are updated together so both getters agree; Uri.EMPTY with 0 marks
     * that no download is pending.
     */
    public void cacheFileInformation(Uri fileUri, long downloadId) {

        mUri = fileUri;
        mDownloadRefID = downloadId;

        preference.setDownloadedFileUri(mUri);
        preference.setDownloadedFileID(mDownloadRefID);
    }


    /**
     * Later maps overwrite keys from earlier ones, and null or empty maps are skipped. Operator
     * Code and Timestamp are added after the merge, so they replace any caller value under the
     * same key; with no arguments only those two entries are logged.
     */
    public static void captureAnalytics(String eventName, Map<String, String>... arguments) {

        Map<String, String> eventMap = new HashMap<>();

        for (Map<String, String> argument : arguments) {

            if (argument != null && !argument.isEmpty()) {
                eventMap.putAll(argument);
            }
        }

        PartnerSharedPreference sharedPreference = PartnerSharedPreference.getInstance(OCApplication.getAppContext());

        eventMap.put("Operator Code", sharedPreference.getOperatorLoginNumber());

        eventMap.put("Timestamp",  String.valueOf(System.currentTimeMillis()));

        AnalyticsManager.getInstance().logEvent(eventName, eventMap);
    }



    /**
     * Only strictly positive IDs are valid, so both the initial -1 and the cleared 0 are rejected.
     */
    public static boolean isValidDownloadFileID(long downloadRefID) {
        return downloadRefID > 0;
    }


}
