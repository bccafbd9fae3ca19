/*
 * Top-level response of the duty search. Its data holds the Fleet lookup maps and the Shift list
 * under "shifts", which starts empty.
 */
package com.lorvinor.android.operator.model.duty.search.response;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

import java.util.ArrayList;

public class SearchResponse extends BaseResponseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("fleet")
        public Fleet fleet;

        @SerializedName("shifts")
        public ArrayList<Shift> mShifts = new ArrayList<>();
    }
}
