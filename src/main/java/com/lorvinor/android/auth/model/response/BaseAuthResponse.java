/*
 * Common "code" and "message" fields that every response type here inherits from the JSON.
 */
package com.lorvinor.android.auth.model.response;

import com.google.gson.annotations.SerializedName;

public class BaseAuthResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;


}
