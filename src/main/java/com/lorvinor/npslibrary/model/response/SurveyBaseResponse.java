/*
 * Gson-mapped status and timeStamp fields shared by survey response subclasses.
 */
package com.lorvinor.npslibrary.model.response;

import com.google.gson.annotations.SerializedName;

public abstract class SurveyBaseResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("timeStamp")
    public Long timeStamp;

}
