package com.lorvinor.android.operator.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers in the device's time zone. Day arithmetic moves by calendar days and keeps the
 * time of day unless a method says otherwise.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * @return now
     */
    public static Date getToday() {
        return Calendar.getInstance().getTime();
    }

    /**
     * @return this time yesterday
     */
    public static Date getYesterday() {
        return getDayBefore(getToday(), 1);
    }

    public static Date getDayBefore(Date date, int days) {
        return addDays(date, -days);
    }

    /**
     * @param startOfDay true for 00:00:00.000 of the resulting day, false for 23:59:59.999
     */
    public static Date getDayBefore(Date date, int days, boolean startOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(addDays(date, -days));
        if (startOfDay) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
        }
        return calendar.getTime();
    }

    /**
     * @return this time, the given number of days from today
     */
    public static Date getDayAfter(int days) {
        return getDayAfter(getToday(), days);
    }

    public static Date getDayAfter(Date date, int days) {
        return addDays(date, days);
    }

    /**
     * @return the millis of 00:00:00.000 on the day holding the given millis
     */
    public static long getDayStartLongTime(long timeInMillis) {
        return getDayBefore(new Date(timeInMillis), 0, true).getTime();
    }

    public static Date getDate(long timeInMillis) {
        return new Date(timeInMillis);
    }

    public static Date toDate(long timeInMillis) {
        return new Date(timeInMillis);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Patterns by number: 2 a time of day ("09:30 PM"), 3 a date with its time
     * ("05 Mar 2019, 09:30 PM"); any other number a date ("05 Mar 2019").
     */
    public static String getFormat(int type) {
        switch (type) {
            case 2:
                return "hh:mm a";
            case 3:
                return "dd MMM yyyy, hh:mm a";
            default:
                return "dd MMM yyyy";
        }
    }

    /**
     * Calendar days from the day of start to the day of end: Wednesday to Friday is 2, whatever
     * the times of day.
     */
    public static long getDaysBetween(long startMillis, long endMillis) {
        long start = getDayStartLongTime(startMillis);
        long end = getDayStartLongTime(endMillis);
        // rounded, so a day that is 23 or 25 hours long still counts as one
        return Math.round((double) (end - start) / TimeUnit.DAYS.toMillis(1));
    }

    /**
     * @return e.g. "05 Mar 2019"
     */
    public static String getDayFormat(Date date) {
        return format(date, "dd MMM yyyy");
    }

    /**
     * @return e.g. "05 Mar 2019"
     */
    public static String getFormattedDate(Date date) {
        return format(date, "dd MMM yyyy");
    }

    /**
     * @return the English name of the weekday, e.g. "Monday"
     */
    public static String getDayOfWeek(Date date) {
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }
}
