/*
 * Response whose "data" payload is a plain string rather than a nested object.
 */
package com.lorvinor.android.operator.model.dashboard.accountstatement;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class AccountStatementResponseModel extends BaseResponseModel{
    @SerializedName("data")
    public String data;
}
