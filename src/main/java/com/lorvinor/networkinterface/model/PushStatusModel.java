/*
 * Carries a push notification status and a map of extra string details, and is built through the
 * nested Builder. Set status and statusInfo in any order, then call build, which copies the
 * Builder's two fields into a new model. Fields left unset stay null. The enum gives each status a
 * lower-case string through getValue.
 */
package com.lorvinor.networkinterface.model;

import java.util.HashMap;

public class PushStatusModel {
    private PushStatusEnum mStatus;
    private HashMap<String,String> mStatusInfo;

    private PushStatusModel(Builder builder) {
        mStatus = builder.status;
        mStatusInfo = builder.statusInfo;
    }

    public PushStatusEnum getStatus() {
        return mStatus;
    }

    /**
     * Returns the same map object the Builder was given, so changes made through it show up in
     * every model built from it.
     */
    public HashMap<String,String> getStatusInfo() {
        return mStatusInfo;
    }

    public static class Builder {
        private PushStatusEnum status;
        private HashMap<String,String> statusInfo;

        public Builder() {
        }

        public Builder status(PushStatusEnum val) {
            status = val;
            return this;
        }

        public Builder statusInfo(HashMap<String,String> val) {
            statusInfo = val;
            return this;
        }

        /**
         * Can be called more than once, and each model built this way shares the Builder's
         * statusInfo map.
         */
        public PushStatusModel build() {
            return new PushStatusModel(this);
        }
    }

    public enum PushStatusEnum {
        NOTIFICATION_DELIVERED("notification_delivered"),
        NOTIFICATION_FAILED("notification_failed"),
        NOTIFICATION_SHOWN("notification_shown");

        private String mValue;

        PushStatusEnum(String value) {
            mValue = value;
        }
        public String getValue() {
            return mValue;
        }
    }
}
