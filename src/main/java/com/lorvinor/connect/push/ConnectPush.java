/*
 * Handles the push side of the SDK. It stores the FCM registration id and its request body in a
 * private SharedPreferences file, sends them to the registration endpoint, and records whether the
 * server accepted them. provideResources must run before the other methods, since it sets the
 * network interface, context and preferences. initUrls supplies the ack and registration URLs. A
 * flag saved as false for each new id, and set to true only on a SUCCESS response, lets
 * provideResources resend the saved body on a later start.
 */
package com.lorvinor.connect.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.lorvinor.batcher.Batcher;
import com.lorvinor.connect.push.interfaces.IActions;
import com.lorvinor.connect.wrapper.BaseSDK;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.DataRequester;
import com.lorvinor.networkinterface.INetwork;
import com.lorvinor.networkinterface.NetworkCallbackObject;
import com.lorvinor.networkinterface.model.PushStatusModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectPush extends BaseSDK {

    private static final String LOGTAG = "ConnectPush";

    /**
     * Not volatile, but getInstance is a static synchronized method, so every read in it happens
     * under the class lock.
     */
    private static ConnectPush sInstance;

    public static final String PREF_FILE_NAME = "ConnectFcmPrefFile";

    /**
     * Static, so the first URLs set by initUrls stay for the life of the process even if initUrls
     * runs again with other values.
     */
    private static String ACK_URL;
    private static String REGISTRATION_URL;
    private INetwork mNetworkInterface;
    private Context mContext;
    SharedPreferences preferences;
    private IActions mActions;
    private ChannelConfig channelConfig;
    /**
     * Merged first into every registration body, so per-call params override keys with the same
     * name.
     */
    Map<String, String> mMandatoryParams = new HashMap<>();

    public static synchronized ConnectPush getInstance() {
        if (sInstance == null) {
            synchronized (ConnectPush.class) {
                if (sInstance == null) {
                    sInstance = new ConnectPush();
                }
            }
        }
        return sInstance;
    }

    private ConnectPush() {
        //prevent instantiation
    }

    public void notifyPushStatus(final PushStatusModel model) {
        mNetworkInterface.notifyPushStatus(model);
    }

    public void ackPushReceived(final String requestId) {
        sendPushAck(requestId, "delivered", String.valueOf(System.currentTimeMillis()));
    }

    public void ackPushOpened(final String requestId) {
        sendPushAck(requestId, "open", String.valueOf(System.currentTimeMillis()));
    }

    public void ackPushDismissed(final String requestId, final String bookingId) {
        sendPushAck(requestId, bookingId, "dismissed", String.valueOf(System.currentTimeMillis()));
    }

    public void setRegistrationId(final String registrationId, Map<String, String> params) {
        // Saves the id and resets the accepted flag before sending. A failed or lost request
        // therefore leaves the flag false, and checkGcmRegIdStatus retries it.
        setGcmRegId(registrationId);
        setGcmRegWithBackend(false);
        Bundle bundle = new Bundle();
        // The src entry goes only into the analytics event. It is removed from the caller's map,
        // so it never reaches the request body.
        if (params != null && params.containsKey("src")) {
            bundle.putString(FirebaseAnalytics.Param.SOURCE, params.get("src"));
            params.remove("src");
        }
        FirebaseAnalytics fireInstance = FirebaseAnalytics.getInstance(mContext);
        fireInstance.logEvent("update_registration", bundle);
        // Worked example: mandatory {a=1}, params {a=2, b=3} and id R give {a=2, b=3,
        // registration_id=R}. registration_id is put last, so it always wins.
        Map<String, String> finalData = new HashMap<>();
        if (mMandatoryParams != null) {
            finalData.putAll(mMandatoryParams);
        }
        if (params != null) {
            finalData.putAll(params);
        }
        finalData.put("registration_id", registrationId);
        JSONObject jsonObject = new JSONObject(finalData);
        String requestData = JSONObjectInstrumentation.toString(jsonObject);
        // The body is saved before sending so it can be resent unchanged after a restart.
        setGcmRegIdData(requestData);
        updateServer(requestData);
    }

    private void updateServer(String requestData) {
        // The callback is passed weakly, but the mCallbackObject field keeps it reachable while
        // this singleton lives.
        mNetworkInterface.createServerRequest(new WeakReference<>(mCallbackObject),
                "PUT", 0, REGISTRATION_URL,
                requestData.getBytes(), "requestID");
    }

    NetworkCallbackObject mCallbackObject = new NetworkCallbackObject() {
        @Override
        public void onSuccess(final Object obj, final String requestID) {
            String response;
            OLog.d("Connect GCMRE OnSuccess %s", String.valueOf(requestID));
            // Starts as FAILURE, so an unparsable body or a missing status counts as rejected.
            String respStatus = "FAILURE";
            try {
                response = obj.toString();
                respStatus = new JSONObject(response).getString("status");
                OLog.d("Connect v3/user/update_registration response status = %s", respStatus);
            } catch (JSONException ex) {
                OLog.d("Connect v3/user/update_registration failed");
            }

            if (respStatus.equals("SUCCESS")) {
                OLog.d("Connect v3/user/update_registration success");
                setGcmRegWithBackend(true);
            } else {
                OLog.d("Connect v3/user/update_registration failed");
                setGcmRegWithBackend(false);
            }
        }

        @Override
        public void onFailure(final Throwable error, final String requestID) {
            OLog.d("Connect GCMRE onFailure %s", String.valueOf(requestID));
        }
    };


    private void sendPushAck(String requestId, String event, String ts) {
        sendPushAck(requestId, null, event, ts);
    }

    /**
     * Does nothing until initUrls has set ACK_URL. bookingId is sent as booking_id and skipped when
     * empty.
     */
    private void sendPushAck(String requestId, String bookingId, String event, String ts) {
        if (!com.lorvinor.connect.utils.Utils.notEmpty(ACK_URL)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("requestId", requestId);
        if (com.lorvinor.connect.utils.Utils.notEmpty(bookingId))
            params.put("booking_id", bookingId);
        params.put("event", event);
        params.put("timestamp", ts);
        // Every ack carries the same fixed provider and channel values.
        params.put("provider", "gcm");
        params.put("channel", "push");
        Batcher.newBuilder()
                .method(Batcher.Method.POST)
                .url(ACK_URL)
                .mapData(params)
                .immediate()
                .batch();

    }

    private void setGcmRegId(final String registrationId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("registration_id", registrationId);
        editor.apply();
    }

    public String getGcmRegId() {
        return preferences.getString("registration_id", null);
    }

    private void setGcmRegIdData(final String requestData) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("request_data", requestData);
        editor.apply();
    }

    private void setGcmRegWithBackend(final boolean val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("gcm_reg_with_backend", val);
        editor.apply();
    }

    @Override
    public void provideResources(final Context context, final INetwork networkInterface) {
        mNetworkInterface = networkInterface;
        this.mContext = context;
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // Runs once preferences exist, and resends the saved body if an earlier registration was
        // not confirmed.
        checkGcmRegIdStatus();
    }

    private void checkGcmRegIdStatus() {
        // A resend happens only when all three checks pass: not yet accepted, an id saved, and a
        // request body saved.
        boolean isPushRegistrationSuccessful = preferences.getBoolean("gcm_reg_with_backend", false);
        if (isPushRegistrationSuccessful) return;

        String registrationId = preferences.getString("registration_id", "");
        if (TextUtils.isEmpty(registrationId)) return;

        String reqData = preferences.getString("request_data", "");
        if (!TextUtils.isEmpty(reqData)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "checkGcmRegIdStatus");
            FirebaseAnalytics fireInstance = FirebaseAnalytics.getInstance(mContext);
            fireInstance.logEvent("update_registration", bundle);
            // Resends the exact saved JSON, so mandatory params changed since then are not
            // included.
            updateServer(reqData);
        }
    }

    @Override
    public void initUrls(final Context context, final Map<String, String> keyUrlMap) {
        String temp = keyUrlMap.get(ConnectPushUrlKeys.CONNECT_PUSH_ACK);
        if (TextUtils.isEmpty(temp)) {
            throw new IllegalArgumentException("Connect Push urls cannot be empty. Add " + ConnectPushUrlKeys.CONNECT_PUSH_ACK + " to keyUrlMap");
        }
        // Both keys are validated on every call, but a URL that is already set is kept and the new
        // value is ignored.
        ACK_URL = ACK_URL != null ? ACK_URL : temp;
        OLog.d(LOGTAG, "ACK_URL " + ACK_URL);

        temp = keyUrlMap.get(ConnectPushUrlKeys.CONNECT_PUSH_REGISTRATION);
        if (TextUtils.isEmpty(temp)) {
            throw new IllegalArgumentException("Connect Push urls cannot be empty. Add " + ConnectPushUrlKeys.CONNECT_PUSH_REGISTRATION + " to keyUrlMap");
        }
        REGISTRATION_URL = REGISTRATION_URL != null ? REGISTRATION_URL : temp;
        OLog.d(LOGTAG, "REGISTRATION_URL " + REGISTRATION_URL);
    }

    public void getPushNotificationImage(final WeakReference<DataRequester> requester,
                                         final int width, final int height, final String imageUrl,
                                         final String token) {
        mNetworkInterface.getInAppImage(requester, width, height, imageUrl, token);
    }

    @Override
    public void clear() {
        // commit runs synchronously, so the saved id, body and flag are gone when clear returns.
        // The channel config, actions and URLs stay.
        preferences.edit().clear().commit();
    }

    public void setChannelConfig(final ChannelConfig.Builder builder) {
        // Building here creates the system channels at once, and throws if the builder lacks
        // required fields.
        channelConfig = builder.build();
    }

    public IActions getActions() {
        return mActions;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }


    public void setActions(final IActions actions) {
        mActions = actions;
    }

    public void setMandatoryParams(Map<String, String> params) {
        // Null is allowed. setRegistrationId then sends only its own params and the id.
        this.mMandatoryParams = params;
    }
}
