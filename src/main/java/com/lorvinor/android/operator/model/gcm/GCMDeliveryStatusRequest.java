/*
 * Request body reporting a push message's delivery status: message id and type, mobile number and
 * a status string. messageType is boxed, so it can be left null.
 */
package com.lorvinor.android.operator.model.gcm;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseRequestModel;

public class GCMDeliveryStatusRequest extends BaseRequestModel {

    @SerializedName("messageId")
    public String messageId;
    @SerializedName("messageType")
    public Integer messageType;
    @SerializedName("mobileNumber")
    public String mobileNumber;
    @SerializedName("messageStatus")
    public String messageStatus;
}
