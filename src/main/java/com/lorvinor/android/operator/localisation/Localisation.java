/*
 * Process-wide singleton holding the current translations: a string map and a string-array map
 * parsed from the translation JSON. Each lookup falls back to the app's own resources or a given
 * default when a key has no usable value. Strings reach the maps either from the saved
 * translations file through readTranslationFile, or directly from LocaleDownloadService through
 * loadTranslationsToMap; downloadLocaleFile starts that service. Each load replaces both maps as
 * whole objects rather than merging into them. A fixed table also maps locale codes to the codes
 * used for accounting.
 */
package com.lorvinor.android.operator.localisation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.gcm.OlaService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Localisation {

    public final String TAG = DLogger.makeLogTag(Localisation.class);
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile Localisation kLocalisation = null;
    /**
     * Keyed by the names in the JSON strings object; empty until a load succeeds and replaced on
     * each load.
     */
    private Map<String, String> translationMap;
    private Map<String, String[]> arrayMap;
    /**
     * Filled once at construction; lookups for codes outside it return the code unchanged.
     */
    private Map<String, String> mLocaleAccountingMap;

    /**
     * The application context, so the singleton keeps no Activity alive.
     */
    private Context context;

    private Localisation() {
        translationMap = new HashMap<>();
        arrayMap = new HashMap<>();
        mLocaleAccountingMap = new HashMap<>();
        context = OCApplication.getAppContext();
        populateLocaleAccountingMap();
    }

    /**
     * For example, en-us maps to en and hn-in to hi; nothing else writes to this table.
     */
    private void populateLocaleAccountingMap() {
        mLocaleAccountingMap.put("en-us", "en");
        mLocaleAccountingMap.put("hn-in", "hi");
        mLocaleAccountingMap.put("gu-in", "gu");
        mLocaleAccountingMap.put("ta-in", "ta");
        mLocaleAccountingMap.put("te-in", "te");
        mLocaleAccountingMap.put("kn-in", "kn");
        mLocaleAccountingMap.put("bn-in", "bn");
        mLocaleAccountingMap.put("mr-in", "mr");
        mLocaleAccountingMap.put("pa-in", "pa");
        mLocaleAccountingMap.put("ml-in", "ml");

    }

    /**
     * Double-checked locking: the unlocked first check keeps later calls free of the lock, and the
     * second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static Localisation getInstance() {
        if (kLocalisation == null) {
            synchronized (Localisation.class) {
                if (kLocalisation == null) {
                    kLocalisation = new Localisation();
                }
            }
        }

        return kLocalisation;
    }

    /**
     * Reads the file written by LocaleDownloadService and loads it into the maps; if the file
     * cannot be opened, the stack trace is printed and the maps stay as they were.
     */
    public void readTranslationFile() {
        FileInputStream inputStream = null;
        try {
            inputStream = OCApplication.getAppContext().openFileInput("translations");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return;
        }

        InputStreamReader inputStreamReader =
                new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder stringBuilder = new StringBuilder();
        String receiveString = "";


        try {
            // readLine drops line breaks, so lines are joined directly; whitespace between JSON
            // tokens does not matter, so parsing is unaffected.
            while ( (receiveString = bufferedReader.readLine()) != null ) {
                stringBuilder.append(receiveString);
            }
            loadTranslationsToMap(stringBuilder.toString());
        } catch (IOException e) {
            DLogger.e(TAG, e.toString());
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped reader and the file stream.
                bufferedReader.close();
            } catch (IOException e) {
                DLogger.e(TAG, e.toString());
            }
        }

    }

    /**
     * Parses the strings and arrays objects separately into fresh maps that replace the current
     * ones. Any exception on the way resets both maps to empty, so lookups fall back to resources
     * instead of serving a half-loaded set.
     */
    public void loadTranslationsToMap(String translations) {
        try {
            JSONObject translationObject = new JSONObject(translations);
            // optJSONObject returns null rather than throwing when the strings object is absent.
            JSONObject stringObject = translationObject.optJSONObject("strings");
            String stringsJsonString;
            stringsJsonString = JSONObjectInstrumentation.toString(stringObject, 0);
            Gson gson = new Gson();
            Type stringsType = new TypeToken<HashMap<String, String>>() {
            }.getType();
            // The TypeToken keeps the generic HashMap<String, String> type that erasure would
            // lose, so Gson builds the right map.
            translationMap = GsonInstrumentation.fromJson(gson, stringsJsonString, stringsType);
            DLogger.i(TAG, "Number of translations received: " + translationMap.size());
            DLogger.i(TAG, "action_ok: " + translationMap.get("action_ok"));

            JSONObject arrayObject = translationObject.optJSONObject("arrays");
            String arraysJsonString;
            arraysJsonString = JSONObjectInstrumentation.toString(arrayObject, 0);
            Gson gson2 = new Gson();
            Type arraysType = new TypeToken<HashMap<String, String[]>>() {
            }.getType();
            arrayMap = GsonInstrumentation.fromJson(gson2, arraysJsonString, arraysType);

            DLogger.i(TAG, "Number of arrays received: " + arrayMap.size());
            DLogger.i(TAG, "nav_drawer_items: " + String.valueOf(arrayMap.get("nav_drawer_items")));
            String[] arr = arrayMap.get("nav_drawer_items");
            if (arr != null) {
                for (String s : arr) {
                    DLogger.i(TAG, s);
                }
            }
        } catch (Exception e) {
            // Both maps are reset together, so a failure in the arrays part also discards the
            // strings already parsed in this call.
            translationMap = new HashMap<>();
            arrayMap = new HashMap<>();
            DLogger.e(TAG, "failed to load strings");
        }


    }

    /**
     * Falls back to the bundled array resource only when the key is missing; an empty array from
     * the JSON is returned as it is.
     */
    public String[] getStringArray(String key, int orgResId) {
        String[] value = arrayMap.get(key);
        if (value == null) {
            return context.getResources().getStringArray(orgResId);
        }

        return value;
    }

    /**
     * Unlike getStringArray, an empty value also falls back: a key mapped to an empty string
     * returns the resource string for orgResId.
     */
    public String getString(String key, int orgResId) {
        String s = translationMap.get(key);
        if (TextUtils.isEmpty(s)) {
            return context.getString(orgResId);
        }
        return s;
    }

    /**
     * With no usable translation the view keeps its current text, and views that are not a
     * TextView are ignored.
     */
    public void setString(View view, String key) {
        String value = translationMap.get(key);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }

    }

    /**
     * A TextView always gets text here, the resource string standing in when the translation is
     * missing or empty.
     */
    public void setString(View view, String key, int orgResId) {

        String value = translationMap.get(key);
        if (TextUtils.isEmpty(value)) {
            value = context.getString(orgResId);
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }

    /**
     * Returns defaultString as given, even null, when the key has no non-empty translation.
     */
    public String getString(String key, String defaultString) {
        String s = translationMap.get(key);
        if (TextUtils.isEmpty(s)) {
            return defaultString;
        }
        return s;
    }

    /**
     * Returns the map in use, not a copy, and it remains so until the next load replaces it.
     */
    public Map<String, String> getTranslations() {
        return translationMap;
    }

    /**
     * A null or empty locale starts nothing; otherwise LocaleDownloadService is started through
     * startServiceSafely, and its broadcast reports the outcome.
     */
    public void downloadLocaleFile(String locale, boolean forceLoad) {
        Context mContext = OCApplication.getAppContext();
        if (!TextUtils.isEmpty(locale)) {
            Intent mServiceIntent = new Intent(mContext, LocaleDownloadService.class);
            mServiceIntent.putExtra(LocaleDownloadService.PARAM_LOCALE, locale);
            mServiceIntent.putExtra(LocaleDownloadService.PARAM_FORCE_LOAD, forceLoad);
            OlaService.startServiceSafely(mContext, mServiceIntent);
        }
    }

    /**
     * For example, hn-in gives hi, while an unmapped code such as fr-fr, or null, comes back
     * unchanged.
     */
    public String getLocaleMappingForAccounting(String mLocale) {
        String accountingLocale = mLocaleAccountingMap.get(mLocale);
        if (!TextUtils.isEmpty(accountingLocale)) {
            return  accountingLocale;
        }
        return mLocale;
    }
}
