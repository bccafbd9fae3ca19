/*
 * Keys that initUrls reads from the URL map for the ack and registration endpoints.
 */
package com.lorvinor.connect.push;

public class ConnectPushUrlKeys {
    public static final String CONNECT_PUSH_ACK = "connect_push_ack";
    public static final String CONNECT_PUSH_REGISTRATION = "connect_push_registration";
}
