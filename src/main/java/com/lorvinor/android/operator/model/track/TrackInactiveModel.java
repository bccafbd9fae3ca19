/*
 * Gson-mapped response wrapper whose data key holds one TrackInactiveData object with the car and
 * driver arrays.
 */
package com.lorvinor.android.operator.model.track;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class TrackInactiveModel extends BaseResponseModel {

    @SerializedName("data")
    TrackInactiveData data;

    public TrackInactiveData getData() {
        return data;
    }

    public void setData(final TrackInactiveData data) {
        this.data = data;
    }
}
