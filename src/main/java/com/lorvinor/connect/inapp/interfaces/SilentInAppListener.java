package com.lorvinor.connect.inapp.interfaces;

import android.net.Uri;

/**
 * Callback for SILENT campaigns, which are delivered as a content uri.
 */
public interface SilentInAppListener {
    /**
     * will be called when any silent campaign is available for consumption
     * @param uri uri of the content
     */
    void onSilentInApp(Uri uri);
}
