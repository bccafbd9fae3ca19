package com.lorvinor.android.operator.eventbus;

/**
 * The time of day picked in the time picker.
 */
public class TimeSelectionEvent {

    public final int hourOfDay;
    public final int minute;
    public final int second;

    public TimeSelectionEvent(int hourOfDay, int minute, int second) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.second = second;
    }
}
