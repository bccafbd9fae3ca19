/*
 * Request body for a schedule: start and end dates and times as Longs, an optional id, a comment,
 * an rRule string and a list of resources.
 */
package com.lorvinor.android.operator.model.duty.schedule.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRequest {
    @SerializedName("endDate")
    @Expose
    public Long endDate;
    @SerializedName("endTime")
    @Expose
    public Long endTime;
    @SerializedName("startDate")
    @Expose
    public Long startDate;
    @SerializedName("startTime")
    @Expose
    public Long startTime;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("comment")
    @Expose
    public String comment;
    @SerializedName("rRule")
    @Expose
    public String rRule;
    /**
     * Starts empty so callers can add resources without a null check.
     */
    @SerializedName("resources")
    @Expose
    public List<Resource> resources = new ArrayList<>();

    public boolean isUpdate() {
        // Null and -1 both mean a new schedule, so an id of 12 gives true while -1 or null gives
        // false.
        return id != null && id != -1;
    }
}
