/*
 * Holds the authenticated config that drives the navigation drawer: drawer items, display texts
 * keyed by locale, and feature flags, read by Gson from the "data" object.
 * parseAuthenticatedConfigJSON offers a second path that fills the same list and map from a raw
 * JSON string with org.json, converting each entry through Gson. isValid() accepts the model only
 * when the item list and the locale map are both present and non-empty.
 */
package com.lorvinor.android.operator.model.main;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.auth.model.ValidItem;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.utils.OCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data model to hold authenticated config json
 * This class also has a function to parse authenticated config locally.
 */

public class AuthenticatedConfigModel implements ValidItem {
    @SerializedName("data")
    public LocalisedNavDrawerData navDrawerItemModel;

    private static final String TAG = DLogger.makeLogTag(AuthenticatedConfigModel.class);

    public static class LocalisedNavDrawerData {
        @SerializedName("navDrawerItems")
        public List<NavDrawerItemModel> navDrawerItemList = new ArrayList<>();

        @SerializedName("availableLocales")
        public HashMap<String, DisplayText> availableLocales = new HashMap<>();

        public static class DisplayText {
            @SerializedName("englishDisplayText")
            public String englishDisplayText;
            @SerializedName("localeDisplayText")
            public String localeDisplayText;

            public DisplayText(String englishDisplayText, String localeDisplayText) {
                this.englishDisplayText = englishDisplayText;
                this.localeDisplayText = localeDisplayText;
            }
        }

        public static class FeatureItem {
            @SerializedName("item")
            public String item;
        }

        @SerializedName("featureFlags")
        public List<FeatureItem> featureFlags;

        /**
         * Appends into this object's existing list and map instead of replacing them. A second
         * call therefore adds duplicate drawer items, while locale entries with the same key are
         * overwritten. It returns this even when parsing fails.
         */
        public LocalisedNavDrawerData parseAuthenticatedConfigJSON(String authenticatedConfigJson){
            try {
                if(!TextUtils.isEmpty(authenticatedConfigJson)){
                    // Both keys are fetched before anything is added. org.json's getJSONObject and
                    // getJSONArray throw when a key is missing or has the wrong type, so a config
                    // lacking either one adds nothing and goes straight to the catch block.
                    JSONObject defaultSideNavJson = new JSONObject(authenticatedConfigJson);
                    JSONObject availableLocales = defaultSideNavJson.getJSONObject("availableLocales");
                    JSONArray itemsArray = defaultSideNavJson.getJSONArray("navDrawerItems");

                    if(availableLocales != null){
                        Iterator<String> iterator =  availableLocales.keys();
                        while (iterator.hasNext()) {
                            String nextKey = iterator.next();
                            // Each locale value is turned back into text and re-parsed, so it must
                            // be a JSON object holding englishDisplayText and localeDisplayText. A
                            // plain string value throws here.
                            JSONObject nextItem = new JSONObject(availableLocales.get(nextKey)+"");
                            DisplayText displayText = new Gson().fromJson(nextItem+"", DisplayText.class);
                            this.availableLocales.put(nextKey, displayText);
                        }
                    }

                    if (itemsArray != null) {
                        // A failure on item i leaves every locale and items 0 to i-1 already
                        // added, so the result can be only partly filled.
                        for(int i=0;i<itemsArray.length();i++){
                            JSONObject jsonObject = itemsArray.getJSONObject(i);
                            NavDrawerItemModel item = new Gson().fromJson(jsonObject+"", NavDrawerItemModel.class);
                            navDrawerItemList.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only logged and reported as an event, so callers see them only as
                // missing or partial data.
                DLogger.d(TAG, "Exception in parsing default authenticated config JSON");
                OCUtils.logAuthConfigJSONParseFailEvent();
            }
            return this;
        }
    }

    @Override
    public boolean isValid() {
        // Example: one drawer item with an empty locale map gives false, and a null data object
        // also gives false instead of throwing.
        return navDrawerItemModel != null && navDrawerItemModel.navDrawerItemList != null
                && !navDrawerItemModel.navDrawerItemList.isEmpty()
                && navDrawerItemModel.availableLocales != null
                && !navDrawerItemModel.availableLocales.isEmpty();
    }
}
