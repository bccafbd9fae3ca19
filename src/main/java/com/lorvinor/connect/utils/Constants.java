/*
 * String constants used as keys and values across the SDK, grouped by the comment above each
 * block. Every match against these values is an exact, case-sensitive string comparison.
 */
package com.lorvinor.connect.utils;

public class Constants {

    //offer ack
    public static final String INAPP_BUTTON_CLICKED = "clicked";
    /**
     * Shares the value "dismissed" with PUSH_ACK_TYPE_DISMISSED, so a received "dismissed" cannot
     * by itself tell which of the two constants produced it.
     */
    public static final String INAPP_DISMISSED = "dismissed";
    public static final String INAPP_SHOWN = "shown";
    public static final String INAPP_CAMPAIGN_ID = "campaign_id";
    public static final String INAPP_REQUEST_TYPE = "request_type";
    public static final String IMAGE_DOWNLOAD_FAILED_ERROR_MESSAGE = "image download failed";

    //versioning
    public static final String VALID = "valid";
    /**
     * Unlike VALID, this value and FIELD_MISSING are upper case and contain a space.
     */
    public static final String VERSION_INVALID = "VERSION INVALID";
    public static final String FIELD_MISSING = "FIELDS MISSING";

    //TEMPLATE IDS
    public static final String TEMPLATE_ID1 = "t1";
    /**
     * Listed between t1 and t2 in string-sort order. All ten template values are distinct.
     */
    public static final String TEMPLATE_ID10 = "t10";
    public static final String TEMPLATE_ID2 = "t2";
    public static final String TEMPLATE_ID3 = "t3";
    public static final String TEMPLATE_ID4 = "t4";
    public static final String TEMPLATE_ID5 = "t5";
    public static final String TEMPLATE_ID6 = "t6";
    public static final String TEMPLATE_ID7 = "t7";
    public static final String TEMPLATE_ID8 = "t8";
    public static final String TEMPLATE_ID9 = "t9";

    /**
     * A key name, separate from the short t-prefixed values declared above it.
     */
    public static final String TEMPLATE_ID = "template_id";

    public static final String GCM_REG_ID_KEY = "registration_id";
    public static final String GCM_REQUEST_DATA = "request_data";
    public static final String GCM_REG_WITH_BACKEND = "gcm_reg_with_backend";

    public static final String KEY_LOC_TASK_TAG = "bId"; //booking id
    public static final String KEY_LOC_TASK_STATE = "state";
    public static final String RX_ID = "rx_id";
    public static final String DATA = "data";

    public static final String PUSH_ACK_TYPE_DELI = "delivered";
    public static final String PUSH_ACK_TYPE_OPEN = "open";
    /**
     * The key name is "event" even though the constant's prefix says type. The delivered, open and
     * dismissed constants are the values declared near it.
     */
    public static final String PUSH_ACK_TYPE = "event";
    public static final String PUSH_ACK_TIME = "timestamp";
    public static final String PUSH_ACK_BOOKINGID = "booking_id";
    public static final String ACK_PROVIDER = "provider";
    public static final String ACK_CHANNEL = "channel";
    public static final String PUSH_ACK_TYPE_DISMISSED = "dismissed";

    /**
     * PUSH_MESSAGE, PUSH_BOOKING_ID and PUSH_LANDING use upper-case values, while PUSH_REQUEST_ID
     * uses camelCase "requestId".
     */
    public static final String PUSH_MESSAGE = "PUSH_MESSAGE";
    public static final String PUSH_REQUEST_ID = "requestId";
    public static final String PUSH_BOOKING_ID = "PUSH_BOOKING_ID";
    public static final String PUSH_LANDING = "PUSH_LANDING";
    /**
     * TRIP_END and TRIP_CANCEL are lower-case values; REASON is a key name.
     */
    public static final String TRIP_END = "end";
    public static final String TRIP_CANCEL = "cancel";
    public static final String REASON = "reason";
}
