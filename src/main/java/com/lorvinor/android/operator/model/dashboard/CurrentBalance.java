/*
 * Minimal response holding only the current balance, a boxed Double under data.currentBalance that
 * stays null when the key is absent.
 */
package com.lorvinor.android.operator.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class CurrentBalance extends BaseResponseModel {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data{

        @Expose
        @SerializedName("currentBalance")
        public Double currentBalance;
    }
}
