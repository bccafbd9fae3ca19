package com.lorvinor.connect.inapp.interfaces;

import android.content.Context;

/**
 * Optional client hook; when none is registered, InAppInfo.handleUri drops the click.
 */
public interface InAppActions {

    /**
     * will be passed to the client when any inApp being clicked
     */
    void handleInAppClick(Context context, String ctaUrl);
}
