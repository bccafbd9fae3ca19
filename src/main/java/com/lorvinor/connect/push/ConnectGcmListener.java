/*
 * Passes a push payload to Utils only when its sId entry equals "ola". Any other payload is
 * ignored.
 */
package com.lorvinor.connect.push;

import android.content.Context;

import java.util.Map;

public class ConnectGcmListener {

    public static final String SENDER_ID = "sId";
    public static final String CONNECT_SENDER_ID = "ola";
    private static final String LOGTAG = "ConnectGcmListener";
    private Utils mUtils;


    public void onMessageReceived(Map<String, String> data, Context context) {

        String senderId = data.get(SENDER_ID);
        if (senderId != null && senderId.equals(CONNECT_SENDER_ID)) {
            // The Utils built from the first context is reused for every later message on this
            // listener.
            if (mUtils == null) {
                mUtils = new Utils(context);
            }
            mUtils.handleMessage(data);
        }
    }
}
