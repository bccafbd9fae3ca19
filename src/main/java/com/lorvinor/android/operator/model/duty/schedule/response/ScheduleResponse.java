/*
 * Wraps a Data payload under the JSON key "data", next to whatever BaseResponseModel itself maps.
 */
package com.lorvinor.android.operator.model.duty.schedule.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class ScheduleResponse extends BaseResponseModel {
    @SerializedName("data")
    @Expose
    public Data data;
}
