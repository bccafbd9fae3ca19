package com.lorvinor.android.core.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preference file opened by name. Values are kept as plain SharedPreferences values.
 */
public class ObscuredSharedPreference {

    private final SharedPreferences delegate;

    private ObscuredSharedPreference(SharedPreferences delegate) {
        this.delegate = delegate;
    }

    public static ObscuredSharedPreference getPrefs(Context context, String name, int mode) {
        return new ObscuredSharedPreference(context.getSharedPreferences(name, mode));
    }

    public SharedPreferences.Editor edit() {
        return delegate.edit();
    }

    public String getString(String key, String defValue) {
        return delegate.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return delegate.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return delegate.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return delegate.getLong(key, defValue);
    }
}
