/*
 * Gson shape for a list of terms items under "data", each carrying id, terms_id, title and body
 * text; the two ids are primitive ints, so a missing key reads as 0.
 */
package com.lorvinor.android.operator.model.blocker;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseRequestModel;

import java.util.ArrayList;

public class TncResponse extends BaseRequestModel {

    @SerializedName("data")
    public ArrayList<Tncitem> data;


    public static class Tncitem {

        @SerializedName("body")
        public String body;

        @SerializedName("id")
        public int id;

        @SerializedName("terms_id")
        public int terms_id;

        @SerializedName("title")
        public String title;
    }

}
