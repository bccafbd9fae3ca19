/*
 * Gson-mapped live tracking response holding an array of car entries and a refresh interval, with
 * a fixed fallback interval.
 */
package com.lorvinor.android.operator.model.track;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class TrackCarLiveModel extends BaseResponseModel {

    public final static long REFRESH_INTERVAL = 10000; //10 seconds.

    @SerializedName("refreshInterval")
    Long refreshInterval;

    @SerializedName("data")
    TrackLiveData[] data;

    /**
     * Falls back to REFRESH_INTERVAL when the key is missing or zero: 0 gives 10000, while 5000
     * stays 5000.
     */
    public Long getRefreshInterval() {
        if (refreshInterval == null || refreshInterval == 0)
            return REFRESH_INTERVAL;
        else
            return refreshInterval;
    }

    public TrackLiveData[] getData() {
        return data;
    }

    public void setData(final TrackLiveData[] data) {
        this.data = data;
    }
}
