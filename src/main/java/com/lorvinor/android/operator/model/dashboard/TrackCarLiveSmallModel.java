package com.lorvinor.android.operator.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

/**
 * Car status counts for the dashboard: how many of the operator's cars are active and inactive.
 */
public class TrackCarLiveSmallModel extends BaseResponseModel {

    @Expose
    @SerializedName("data")
    DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Boxed counts, so a missing key is null rather than zero.
     */
    public static class DataBean {

        @Expose
        @SerializedName("active")
        Integer active;

        @Expose
        @SerializedName("inactive")
        Integer inactive;

        public Integer getActive() {
            return active;
        }

        public Integer getInactive() {
            return inactive;
        }
    }
}
