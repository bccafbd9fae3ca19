/*
 * Gson model of a shift: a car string, an Integer duration and its Schedule list. Shifts sort by
 * car ignoring case, with null cars last.
 */
package com.lorvinor.android.operator.model.duty.search.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Shift implements Comparable<Shift> {

    @SerializedName("car")
    @Expose
    public String car;

    @SerializedName("duration")
    @Expose
    public Integer duration;

    @SerializedName("schedules")
    @Expose
    public List<Schedule> schedules = new ArrayList<>();

    /**
     * Example: the cars "b", null and "A" sort to "A", "b", null, since "a" precedes "b" once
     * lowercased; two null cars compare as equal.
     */
    @Override
    public int compareTo(Shift s) {
        if (car == null && s.car != null)
            return 1;
        else if (car == null && s.car == null)
            return 0;
        else if (car != null && s.car == null)
            return -1;

        return car.toLowerCase().compareTo(s.car.toLowerCase());
    }
}
