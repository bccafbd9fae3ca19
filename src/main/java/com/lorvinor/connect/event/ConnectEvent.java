/*
 * Builds analytics events as JSON and queues them as POST requests through Batcher. All callers
 * share one instance. provideResources reads the app's version name, which each event then carries
 * as "ver". initUrls sets the default endpoint, which tagEvent uses whenever it gets an empty URL.
 * tagEvent lowercases attribute keys before it builds the JSON body.
 */
package com.lorvinor.connect.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorvinor.batcher.Batcher;
import com.lorvinor.connect.wrapper.BaseSDK;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.INetwork;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectEvent extends BaseSDK {

    private final static String LOGTAG = "ConnectEvent";
    private static String URL;
    private static ConnectEvent sInstance;
    private String versionName;

    private ConnectEvent() {

    }

    /**
     * Returns the single lazily created instance, so every caller shares it and its version name.
     */
    public synchronized static ConnectEvent getInstance() {
        if (sInstance == null) {
            synchronized (ConnectEvent.class) {
                if (sInstance == null)
                    sInstance = new ConnectEvent();
            }
        }
        return sInstance;
    }


    @Override
    public void tagEvent(String mEventName, Map<String, String> mAttributes, boolean isPriority, String url) {

        if (TextUtils.isEmpty(mEventName)) {
            throw new IllegalArgumentException("Event Name should not be null");
        }

        // Keys are lowercased, so {"City":"a"} is sent as {"city":"a"}. A null map becomes an
        // empty map, which leaves out "attrs".
        mAttributes = getSanitisedAttribute(mAttributes);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", mEventName);
            // The timestamp is epoch milliseconds written as a string, not as a number.
            jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis()));
            if (versionName != null) {
                jsonObject.put("ver", versionName);
            }
            if (mAttributes != null && !mAttributes.isEmpty()) {
                jsonObject.put("attrs", new JSONObject(mAttributes));
            }
            // An empty url falls back to the URL set by initUrls, which is null if initUrls has
            // not run.
            Batcher.Builder builder = Batcher.newBuilder().method(Batcher.Method.POST)
                    .url(TextUtils.isEmpty(url) ? URL : url)
                    .data(jsonObject.toString());

            // A true isPriority marks the request immediate before it is queued.
            if (isPriority)
                builder.immediate();

            builder.batch();
        } catch (JSONException e) {
            // On a JSON error the event is dropped and nothing is queued.
            e.printStackTrace();
        }
    }

    private Map<String, String> getSanitisedAttribute(Map<String, String> mAttributes) {
        Map<String, String> mKeySanitisedAttributes = new HashMap<>();
        if (mAttributes != null) {
            for (Map.Entry<String, String> entry : mAttributes.entrySet()) {
                String key = entry.getKey();
                if (key == null) {
                    throw new IllegalArgumentException("Event Attribute Key should not be null");
                }
                // Keys that differ only in case collapse into one entry, and whichever is iterated
                // last keeps its value.
                key = key.toLowerCase();
                mKeySanitisedAttributes.put(key, entry.getValue());
            }
        }
        return mKeySanitisedAttributes;
    }

    @Override
    public void provideResources(Context mContext, INetwork networkInterface) {

        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // If the package lookup fails, versionName stays null and events carry no "ver" field.
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initUrls(Context mContext, Map<String, String> urlMap) {

        String url = urlMap.get(ConnectEventUrlKeys.CONNECT_EVENT_URL);
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("Connect event urls cannot be empty. Add connect_event_url to keyUrlMap");

        // The first URL stored wins. Later calls still need a non-empty value but do not replace
        // it.
        URL = (URL != null) ? URL : url;

        OLog.d(LOGTAG, " connect_event_url " + URL);

    }
}
