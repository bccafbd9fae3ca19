package com.lorvinor.android.operator.ui.duty;

import java.util.ArrayList;

/**
 * This class represents the Model Object for the Pager List that holds the
 * Date to be displayed for each Page.
 */
public class TimelinePagerModel {
    /**
     * Contains the List of Dates for which the data has to be displayed inside
     * each ViewPage.
     */
    public ArrayList<ScheduleCardListDay> mShiftPagerList;
}
