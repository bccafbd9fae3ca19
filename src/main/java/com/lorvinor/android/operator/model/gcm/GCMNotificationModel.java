/*
 * Gson mapping of a push notification payload. It carries the message title and body, expiry and
 * timestamp, driver details, a type code, the deep link string from "dl", payment and
 * call-to-action parts, and rich-media parts for inbox and push display.
 */
package com.lorvinor.android.operator.model.gcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GCMNotificationModel {

    /**
     * The Long, Integer and Boolean fields stay null when their key is absent, so unboxing them
     * needs a null check.
     */
    @Expose
    @SerializedName("expiry")
    public Long expiry;

    @Expose
    @SerializedName("messageId")
    public String messageId;

    @Expose
    @SerializedName("message")
    public Message message;

    @Expose
    @SerializedName("timestamp")
    public Long timestamp;

    @Expose
    @SerializedName("driver")
    public Driver driver;

    @Expose
    @SerializedName("type")
    public Integer type;

    @Expose
    @SerializedName("dl")
    public String deeplink;

    @Expose
    @SerializedName("payment")
    public Payment payment;

    @Expose
    @SerializedName("cta")
    public Boolean cta;

    @Expose
    @SerializedName("richNotification")
    public RichNotification richNotification;

    public static class Payment {

        @Expose
        @SerializedName("carNumber")
        public String carNumber;
    }

    public static class Message {

        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("body")
        public String body;
    }

    public class Driver {

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;

        @Expose
        @SerializedName("sugarId")
        public String sugarId;

        @Expose
        @SerializedName("licenseNumber")
        public String licenseNumber;
    }


    /**
     * Groups inbox media and the push image. Either part stays null when the payload omits it.
     */
    public class RichNotification {

        @Expose
        @SerializedName("inbox")
        public Inbox inbox;

        @Expose
        @SerializedName("pushNotification")
        public PushNotification pushNotification;

    }

    public class PushNotification {

        @SerializedName("imageUrl")
        public String imageUrl;
    }

    public class Inbox {
        @Expose
        @SerializedName("mediaType")
        public String mediaType;

        @Expose
        @SerializedName("mediaUrl")
        public String mediaUrl;
    }

}
