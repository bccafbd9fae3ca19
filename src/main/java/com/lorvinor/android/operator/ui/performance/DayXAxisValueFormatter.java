/*
 * Formats chart x-axis values as day labels: each axis step is one day after a start time in epoch
 * seconds given through setStartTime, and each label shows the weekday initial above the day of
 * month and the short month name. getFormattedValue reads the chart's entry count on every call,
 * so the chart must already hold data when labels are drawn. The static getMonthForInt helper
 * supplies the month names from the default locale.
 */
package com.lorvinor.android.operator.ui.performance;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lorvinor.android.operator.utils.ShiftTimeLineUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DayXAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;
    /**
     * Start time in epoch seconds; it stays 0 until setStartTime is called, so labels would
     * otherwise count days from the epoch.
     */
    private int mStartEpoch;

    public DayXAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int dataSize = chart.getData().getEntryCount();

        // Blanks the first position and the position equal to the entry count. For example, with 7
        // entries the labels at 0 and 7 are empty, while 1 to 6 get dates.
        if (value == 0 || value == dataSize) {
            return "";
        }

        // start epoch is in seconds, each axis step is one day
        long currentMillis = (mStartEpoch + ((int) value) * ShiftTimeLineUtils.SECONDS_IN_A_DAY) * 1000L;
        // For a value of 2, the time is the start plus 2 * SECONDS_IN_A_DAY seconds, converted to
        // millis. Calendar.getInstance uses the device's default time zone, so the day shown
        // depends on that zone.
        Calendar currentTimeObj = Calendar.getInstance();
        currentTimeObj.setTimeInMillis(currentMillis);
        String month = getMonthForInt(currentTimeObj.get(Calendar.MONTH));
        int day = currentTimeObj.get(Calendar.DAY_OF_MONTH);

        int currentDay = currentTimeObj.get(Calendar.DAY_OF_WEEK);

        // Only the first character of the weekday name is kept, so a label reads as an initial, a
        // newline, then for example 5 Mar.
        return ShiftTimeLineUtils.getWeekForInt(currentDay).charAt(0) +"\n"+ day + " " + month;
    }

    /**
     * Maps a 0-based month index to the default locale's short month name; any index outside 0 to
     * 11 returns null.
     */
    public static String getMonthForInt(int num) {
        String month = null;
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getShortMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

    private int getDaysForMonth(int month, int year) {

        // month is 0-based

        if (month == 1) {
            int remainder400 = month % 400;
            if (remainder400 < 0) {
                remainder400 = -remainder400;
            }

            boolean is29Feb = month % 4 == 0 && remainder400 != 100 && remainder400 != 200 && remainder400 != 300;

            return is29Feb ? 29 : 28;
        }

        // Returns 30 for the 0-based indices of April, June, September and November, and 31 for
        // any other index except February's.
        if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }
    private int determineMonth(int dayOfYear) {
        int month = -1;
        int days = 0;

        while (days < dayOfYear) {
            month = month + 1;

            if (month >= 12)
                month = 0;

            int year = determineYear(days);
            days += getDaysForMonth(month, year);
        }

        return Math.max(month, 0);
    }

    private int determineDayOfMonth(int days, int month) {

        int count = 0;
        int daysForMonth = 0;

        for (int i = 0; i < month; i++) {
            int year = determineYear(count);
            daysForMonth = getDaysForMonth(i % 12, year);
            count += daysForMonth;
        }

        return days - count;
    }

    private int determineYear(int days) {

        if (days <= 366)
            return 2016;
        else if (days <= 730)
            return 2017;
        else if (days <= 1094)
            return 2018;
        else if (days <= 1458)
            return 2019;
        else
            return 2020;
    }

    /**
     * this is only needed if numbers are returned, else return 0
     */
    @Override
    public int getDecimalDigits() {
        return 0;
    }

    /**
     * Call with the first day's epoch seconds before the chart draws its labels.
     */
    public void setStartTime( int epoch) {
        mStartEpoch = epoch;
    }
}
