/*
 * Holds the two keys initUrls reads for the ack and rules endpoints.
 */
package com.lorvinor.connect.inapp;

public class ConnectInappUrlKeys {
    public static final String CONNECT_IN_APP_ACK  = "connect_in_app_ack";
    public static final String CONNECT_IN_APP_RULES  = "connect_in_app_rules";
}
