/*
 * Callback that receives the new start and end timestamps of a date range.
 */
package com.lorvinor.android.operator.ui.performance;

public interface OnDateRangeChangeListener {
    void onDateRangeChange( long startTimestamp, long endTimestamp);
}
