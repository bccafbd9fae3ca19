package com.lorvinor.android.operator;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Plays the device's Play services for the app's own check (OCUtils.checkPlayServices): it answers
 * as a device with Play services up to date does, or, when a test says so, as one without them.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    private static int sAvailability = ConnectionResult.SUCCESS;

    public static void setAvailability(int availability) {
        sAvailability = availability;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return sAvailability;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return sAvailability;
    }

    @Resetter
    public static void reset() {
        sAvailability = ConnectionResult.SUCCESS;
    }
}
