// Stand-in for Google Play services' InstanceID (com.google.android.gms.iid, play-services-iid), which no
// registry here serves. A token is a random id made once per (authorised entity, scope) and kept in the
// app's private preferences, as the real service keeps a token until it is refreshed.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFS = "com.google.android.gms.iid.InstanceID";

    private final SharedPreferences mPrefs;

    private InstanceID(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The tokens live in the app's preferences, so each instance reads the same ones. */
    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * The token that lets authorizedEntity (a sender id) reach this instance for the scope. It stays the
     * same until the instance id is refreshed.
     */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (TextUtils.isEmpty(authorizedEntity) || TextUtils.isEmpty(scope)) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = mPrefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString(key, token).apply();
        }
        return token;
    }
}
