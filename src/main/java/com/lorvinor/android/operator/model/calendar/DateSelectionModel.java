/*
 * Gson-mapped record of a selected position plus start and end values, stored boxed under
 * "selectedPosition", "startDate" and "endDate"; the constructor sets all three.
 */
package com.lorvinor.android.operator.model.calendar;

import com.google.gson.annotations.SerializedName;

public class DateSelectionModel {
    @SerializedName("selectedPosition")
    Integer selectedPosition;

    @SerializedName("startDate")
    Long startDate;

    @SerializedName("endDate")
    Long endDate;

    public DateSelectionModel(int selectedPosition, long startDate, long endDate) {
        this.selectedPosition = selectedPosition;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
