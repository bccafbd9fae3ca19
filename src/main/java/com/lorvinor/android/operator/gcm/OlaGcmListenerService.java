/*
 * Receives Firebase push messages and copies their data map into a Bundle. Only while the user is
 * logged in does it route them. A payload whose JSON data field has the config notification type
 * triggers an app config fetch. Any other payload, including one whose data fails to parse, is
 * handed to InboxDataPersistService to be saved. Messages that arrive while logged out are logged
 * and then dropped.
 */
package com.lorvinor.android.operator.gcm;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.db.service.InboxDataPersistService;
import com.lorvinor.android.operator.model.gcm.GCMNotificationModel;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.config.ConfigManager;

import java.util.Map;

public class OlaGcmListenerService extends FirebaseMessagingService {
    public static final String TAG = DLogger.makeLogTag("OlaGcmListenerService");
    /**
     * Key in the data payload that holds the sender id; here it is read only for logging.
     */
    public static final String SENDER_ID = "sId";
    public static final String CONNECT_SENDER_ID = "ola";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String senderId = "";
        Bundle bundle = new Bundle();
        Map<String, String> params = remoteMessage.getData();
        // Each data entry becomes a string extra under the same key, so the Bundle passed on holds
        // the raw payload, including the data and sId entries.
        for (String str : params.keySet()) {
            bundle.putString(str,params.get(str));
        }
        senderId = bundle.getString(SENDER_ID);
        DLogger.d(TAG, " Notification data SENDER_ID: " + senderId);
        if (NetworkContractImpl.getInstance().getAuthManager().
                isLoggedIn()) {
            DLogger.d(TAG, " Notification data : " + bundle.getString("data"));
            // The data entry is a JSON string; a missing, empty or malformed value gives null here
            // and falls through to the inbox branch.
            GCMNotificationModel gcmNotificationModel = getGCMNotificationObjectFromJSON(bundle.getString("data"));
            // Type 34 asks for a fresh app config; everything else goes to the inbox
            if (gcmNotificationModel != null && gcmNotificationModel.type != null
                    && gcmNotificationModel.type.intValue() == Constants.NOTIFICATION_TYPE_CONFIG_TYPE) {
                new ConfigManager().getAppConfig();
            } else {
                // The whole Bundle, not the parsed model, is what the persist service receives.
                InboxDataPersistService.startActionSave(OCApplication.getAppContext(), bundle, 1);
            }

        }
    }

    /**
     * Parses the JSON into a GCMNotificationModel with Gson, returning null for empty input and
     * for any parse exception instead of throwing, so a bad payload cannot throw out of
     * onMessageReceived from this step.
     */
    private GCMNotificationModel getGCMNotificationObjectFromJSON(String jsonObject) {
        GCMNotificationModel responseObject = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(jsonObject)) {
                responseObject = gson.fromJson(jsonObject,
                        GCMNotificationModel.class);
            }
        } catch (Exception e) {
            DLogger.i(TAG, "Error in parsing Notification data");
        }
        return responseObject;
    }
}
