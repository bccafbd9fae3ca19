/*
 * Holds the key under which initUrls looks up the event endpoint.
 */
package com.lorvinor.connect.event;

public class ConnectEventUrlKeys {
    public static final String CONNECT_EVENT_URL = "connect_event_url";
}
