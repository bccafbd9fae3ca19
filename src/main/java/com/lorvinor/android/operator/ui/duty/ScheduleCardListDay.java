/*
 * Holds shift timeline events grouped as a list of lists.
 */
package com.lorvinor.android.operator.ui.duty;

import java.util.ArrayList;

public class ScheduleCardListDay {
    public ArrayList<ArrayList<ShiftTimelineEvent>> mShiftTimelineEventsLists;
}
