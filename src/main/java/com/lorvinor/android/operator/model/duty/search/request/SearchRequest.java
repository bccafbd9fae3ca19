/*
 * Request body for a search between two date strings, with optional paging through limit and
 * offset.
 */
package com.lorvinor.android.operator.model.duty.search.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @SerializedName("startDate")
    @Expose
    public String startDate;
    @SerializedName("endDate")
    @Expose
    public String endDate;
    @SerializedName("limit")
    @Expose
    public Long limit;
    @SerializedName("offset")
    @Expose
    public Long offset;

    /**
     * Only the two dates are set here; limit and offset stay null until the caller assigns them.
     */
    public SearchRequest(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
