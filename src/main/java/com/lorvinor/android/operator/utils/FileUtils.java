package com.lorvinor.android.operator.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Documents downloaded once and kept in the app's cache directory, one file per URL.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * @return "PDF", "JPEG", "JPG" or "PNG" from the URL's file extension, else "UNKNOWN"
     */
    public static String getType(String url) {
        String extension = getFileExtension(url).toUpperCase(Locale.US);
        switch (extension) {
            case "PDF":
            case "JPEG":
            case "JPG":
            case "PNG":
                return extension;
            default:
                return "UNKNOWN";
        }
    }

    /**
     * @return the lower-case extension of the URL's last path segment (query and fragment
     * ignored), or "" if it has none
     */
    public static String getFileExtension(String url) {
        String name = getLastPathSegment(url);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * A cache file name for the URL: its last path segment, prefixed with the URL's hash so two
     * URLs ending in the same name get different files.
     */
    public static String guessFileNameFromUrl(String url) {
        String name = getLastPathSegment(url);
        return Integer.toHexString(String.valueOf(url).hashCode()) + "_" + (TextUtils.isEmpty(name) ? "document" : name);
    }

    public static boolean downloadedFileExists(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File file = getFileFromCache(context, guessFileNameFromUrl(url));
        return file.exists() && file.length() > 0;
    }

    public static File getFileFromCache(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName);
    }

    public static void saveFileInCache(Context context, String fileName, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(getFileFromCache(context, fileName));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private static String getLastPathSegment(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null ? "" : segment;
    }
}
