/*
 * Reacts to a broadcast, while the user is logged in, by checking the download recorded in
 * ApkDownloadManager rather than anything in the intent. It reads the cached URI and ID, queries
 * DownloadManager for that download's status and logs success or failure analytics. On success it
 * shows a toast and, if the file and its metadata check out, clears the cached download and
 * launches the package installer. Because the cache is cleared before the installer starts, later
 * broadcasts see ID 0, which the install check rejects.
 */
package com.lorvinor.android.operator.downloadapk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class ApkDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Execute only if user is logged in.
        if (!NetworkContractImpl.getInstance().getAuthManager().isLoggedIn()) {
            // While logged out, no toast, analytics or install happens for the broadcast.
            return;
        }

        // Passing the application context means that if this call creates the singleton, it holds
        // that context rather than the receiver's.
        ApkDownloadManager apkDownloadManager =
                ApkDownloadManager.getInstance(OCApplication.getAppContext());

        DownloadManager downloadManager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);


        // Both values are read before the status check; installApk later receives these same
        // values.
        Uri fileUri = apkDownloadManager.getDownloadedFileUri();
        long downloadId = apkDownloadManager.getDownloadedFileID();

        // Show a toast when the download completed successfully.
        if (checkDownloadStatus(downloadManager, context, downloadId)) {

            Toast.makeText(
                    context,
                    Localisation
                            .getInstance()
                            .getString("partner_app_download_completed",
                                    R.string.partner_app_download_completed),
                    Toast.LENGTH_LONG)
                    .show();

            installApk(context, apkDownloadManager, downloadManager, fileUri, downloadId);
        }

    }

    /**
     * Installs only when all four hold: the file exists on disk, DownloadManager reports a MIME
     * type for the ID, the URI is neither null nor empty, and the ID is positive.
     */
    private void installApk(Context context,
                            ApkDownloadManager apkDownloadManager,
                            DownloadManager downloadManager,
                            Uri fileUri,
                            long downloadID) {

        String downloadMimeType = downloadManager.getMimeTypeForDownloadedFile(downloadID);

        File file = new File(URI.create(fileUri.toString()).getPath());

        if (file.exists() && !TextUtils.isEmpty(downloadMimeType)
                && ApkDownloadManager.isValidDownloadFileUri(fileUri)
                && ApkDownloadManager.isValidDownloadFileID(downloadID)) {

            // Cleared before launching the installer so a repeated broadcast cannot pass the
            // validity checks above for this download again.
            apkDownloadManager.cacheFileInformation(Uri.EMPTY, 0);

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri installUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? downloadManager.getUriForDownloadedFile(downloadID) : fileUri;
            installIntent.setDataAndType(installUri, "application/vnd.android.package-archive");

            // Without a matching activity, startActivity would throw ActivityNotFoundException, so
            // a message is shown instead.
            if (installIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(installIntent);

            } else {
                Toast.makeText(context,
                        Localisation.getInstance()
                                .getString("no_app_found_msg", R.string.no_app_found_msg),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only for STATUS_SUCCESSFUL. A failed download logs its reason and returns
     * false; any other status, or no matching row, returns false without analytics.
     */
    private boolean checkDownloadStatus(DownloadManager downloadManager, Context context, long downloadID) {
        
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadID);

        Cursor cursor = downloadManager.query(query);

        if (cursor.moveToFirst()) {

            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);

            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    ApkDownloadManager.captureAnalytics("Download Partner App - Success");
                    // Closed here because this return skips the close after the switch.
                    cursor.close();
                    return true;

                // No return or break, so control leaves the switch and reaches the shared close
                // and return false.
                case DownloadManager.STATUS_FAILED:
                    Map<String, String> reason = new HashMap<>();
                    reason.put("Download Partner App - Failure - Reason",
                            downloadError(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))));
                    ApkDownloadManager.captureAnalytics("Download Partner App - Failure", reason);
            }
        }

        cursor.close();
        return false;
    }
    
    /**
     * Maps a DownloadManager failure code to its constant name for analytics; for example
     * ERROR_INSUFFICIENT_SPACE yields "ERROR_INSUFFICIENT_SPACE", and any unlisted code yields
     * "ERROR_UNKNOWN".
     */
    private String downloadError(int failureReason) {
        String errorName;
        
        switch (failureReason) {
            
            case DownloadManager.ERROR_CANNOT_RESUME:
                errorName = "ERROR_CANNOT_RESUME";
                break;
                
            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                errorName = "ERROR_DEVICE_NOT_FOUND";
                break;
                
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                errorName = "ERROR_FILE_ALREADY_EXISTS";
                break;
                
            case DownloadManager.ERROR_FILE_ERROR:
                errorName = "ERROR_FILE_ERROR";
                break;
                
            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                errorName = "ERROR_HTTP_DATA_ERROR";
                break;
                
            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                errorName = "ERROR_INSUFFICIENT_SPACE";
                break;
                
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                errorName = "ERROR_TOO_MANY_REDIRECTS";
                break;
                
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                errorName = "ERROR_UNHANDLED_HTTP_CODE";
                break;
                
            default:
                errorName = "ERROR_UNKNOWN";
        }
        
        return errorName;
    }
}
