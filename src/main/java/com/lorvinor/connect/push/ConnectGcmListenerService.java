/*
 * Receives Firebase Cloud Messaging messages. It hands their data map to Utils when the sId value
 * is "ola", the same filter the plain listener class applies.
 */
package com.lorvinor.connect.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class ConnectGcmListenerService extends FirebaseMessagingService {

    public static final String SENDER_ID = "sId";
    public static final String CONNECT_SENDER_ID = "ola";
    private static final String LOGTAG = "ConnectGcmListenerService";

    Utils mUtils;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();
        // A message without sId, or with any other sender value, is dropped without handling.
        String senderId = data.get(SENDER_ID);
        if (senderId != null && senderId.equals(CONNECT_SENDER_ID)) {
            if (mUtils == null) {
                // The service itself serves as the context, and the Utils is kept for later
                // messages.
                mUtils = new Utils(this);
            }
            mUtils.handleMessage(data);
        }
    }
}
