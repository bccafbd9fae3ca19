/*
 * Holds one timeline entry as four public fields: a driver name, a ride count, a start time and a
 * duration. toString prints all four on one line.
 */
package com.lorvinor.android.operator.ui.duty;

public class ShiftTimelineEvent {

    public String mDriverName;
    public int mNumRides;
    public int mStartTime;
    public int mDuration;

    public ShiftTimelineEvent(String driverName, int numRides, int startTime, int duration) {
        mDriverName = driverName;
        mNumRides = numRides;
        mStartTime = startTime;
        mDuration = duration;
    }

    @Override
    public String toString() {
        return "mDriverName: " + mDriverName + " mNumRides: " + mNumRides +
                " mStartTime: " + mStartTime + " mDuration: " + mDuration;
    }

}
