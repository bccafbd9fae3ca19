/*
 * Maps day indices onto real days. CURRENT_DAY_INDEX is today, counted in whole days since
 * START_DATE_LONG, and each other index is offset from it to give start and end epoch seconds. It
 * also turns numbers into locale month and short weekday names.
 */
package com.lorvinor.android.operator.utils;

import java.text.DateFormatSymbols;

public class ShiftTimeLineUtils {

    public static final int SCHEDULE_SIDE_MARGIN = 1;

    /**
     * Apr 1, 2016 00:00:00 IST
     */
    private static final long START_DATE_LONG = 1459449000L;

    /**
     * SECONDS_IN_A_DAY is a compile-time constant, so using it before its declaration still reads
     * 86400.
     */
    public static int CURRENT_DAY_INDEX = (int) (((DateUtils.getDayStartLongTime(System.currentTimeMillis()) / 1000) - START_DATE_LONG) / ShiftTimeLineUtils.SECONDS_IN_A_DAY);

    public static final int SECONDS_IN_A_DAY = 86400;

    public static final int TOTAL_NUMBER_PAGES = 3197;

    /**
     * E.g. CURRENT_DAY_INDEX + 1 shifts now by one day, giving tomorrow's start in seconds.
     */
    public static long getDayStart(int day) {
        return DateUtils.getDayStartLongTime(System.currentTimeMillis() + (day - CURRENT_DAY_INDEX) * 86400000L) / 1000;
    }

    public static long getDayEnd(int day) {
        return DateUtils.getDayStartLongTime(System.currentTimeMillis() + (day - CURRENT_DAY_INDEX) * 86400000L) / 1000 + SECONDS_IN_A_DAY;
    }

    public static String getMonthForInt(int num) {
        String month = null;
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();

        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

    public static String getWeekForInt(int num) {
        String week = "";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] weeks = dfs.getShortWeekdays();

        if (num >= 0 && num < weeks.length) {
            week = weeks[num];
        }
        return week;
    }
}
