/*
 * Gson shape whose nested Data holds two nullable flags, panValid and pendingAcceptence, read from
 * the reply's "data" object.
 */
package com.lorvinor.android.operator.model.blocker;

import com.google.gson.annotations.SerializedName;

public class CheckTermsResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("panValid")
        public Boolean panValid;

        @SerializedName("pendingAcceptence")
        public Boolean pendingAcceptence;
    }


}
