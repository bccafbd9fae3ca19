/*
 * Gson model for a response payload that carries only a numeric id.
 */
package com.lorvinor.android.operator.model.duty.schedule.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("id")
    @Expose
    public Integer id;
}
