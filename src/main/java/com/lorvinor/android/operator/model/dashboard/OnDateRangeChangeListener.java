/*
 * Callback that returns a date range string for a given integer position.
 */
package com.lorvinor.android.operator.model.dashboard;

public interface OnDateRangeChangeListener {
    String getDateRange(int position);
}
