/*
 * Response that maps its "data" object onto the shared email preference model, reusing the
 * request's field layout.
 */
package com.lorvinor.android.operator.model.dashboard.accountstatement;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class OperatorEmailPreferenceResponse extends BaseResponseModel {
    @SerializedName("data")
    public OperatorEmailPreferenceModel operatorPreferenceModel;
}
