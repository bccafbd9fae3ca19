/*
 * Holds one shift's car, drivers, date range, daily time window and weekly working days, carries
 * it between screens as a Parcelable, and turns it into a ScheduleRequest. The time and date
 * setters take seconds and store milliseconds, and createRequest divides by 1000 again, so the
 * request carries seconds. Long.MIN_VALUE marks an unset time, and an id of -1 marks a shift not
 * yet saved, which decides between update and create in createRequest. makeRRule and
 * getWorkingDaysFromRule convert between lowercase day names and a weekly rule's two-letter day
 * codes.
 */
package com.lorvinor.android.operator.ui.duty;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorvinor.android.operator.model.duty.schedule.request.Resource;
import com.lorvinor.android.operator.model.duty.schedule.request.ScheduleRequest;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShiftEvent implements Parcelable {

    /**
     * -1 is the not-saved marker tested by isUpdate.
     */
    private Integer id = -1;

    private FleetCar car;
    private FleetDriver actualDriver;
    private FleetDriver proxyDriver;
    /**
     * Long.MIN_VALUE means unset; getNumberOfDays and getTimeInterval check for it before doing
     * any arithmetic.
     */
    private long startDate = Long.MIN_VALUE;
    private long endDate = Long.MIN_VALUE;
    private long shiftStartTime = Long.MIN_VALUE;   // ms relative to start of day.
    private long shiftEndTime = Long.MIN_VALUE;       // ms relative to start of day.
    private long effectiveStartTime = Long.MIN_VALUE;
    private long effectiveEndTime = Long.MIN_VALUE;

    private String[] workingDays;
    /**
     * Stored and parcelled exactly as given, without the seconds-to-milliseconds step the other
     * time setters apply.
     */
    private long mCalendarSelectDate;
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * both in step, or later fields are read from the wrong position.
     */
    protected ShiftEvent(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        car = in.readParcelable(FleetCar.class.getClassLoader());
        actualDriver = in.readParcelable(FleetDriver.class.getClassLoader());
        proxyDriver = in.readParcelable(FleetDriver.class.getClassLoader());
        startDate = in.readLong();
        endDate = in.readLong();
        shiftStartTime = in.readLong();
        shiftEndTime = in.readLong();
        effectiveStartTime = in.readLong();
        effectiveEndTime = in.readLong();
        workingDays = in.createStringArray();
        mCalendarSelectDate= in.readLong();


    }

    public ShiftEvent() {
    }
    public boolean isUpdate(){
        if(getId()!=-1)
            return true;
        else
            return false;
    }

    /**
     * Builds a weekly rule from workingDays and the end date. For {"monday", "friday"} the loop
     * appends "MO,FR,", the trailing comma is replaced with ";UNTIL=", and the end date follows as
     * yyyyMMdd, giving RRULE:FREQ=WEEKLY;BYDAY=MO,FR;UNTIL= plus that date.
     */
    public String makeRRule() {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("RRULE:");

        stringBuilder.append("FREQ=WEEKLY;BYDAY=");
        for (String day: workingDays) {
            // Takes the first two letters of each name, upper-cased, so "tuesday" becomes TU, the
            // code getWorkingDaysFromRule maps back.
            stringBuilder.append(day.substring(0, 2).toUpperCase() + ",");
        }
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), ";UNTIL=");
        stringBuilder.append(DateUtils.format(new Date(getEndDate()), "yyyyMMdd"));
        return stringBuilder.toString();
    }

    /**
     * Reverses makeRRule: splits the rule on semicolons, takes the part holding BYDAY=, and maps
     * each two-letter code to its lowercase day name. For RRULE:FREQ=WEEKLY;BYDAY=MO,FR;UNTIL=...
     * the result is {"monday", "friday"}. Unknown codes are dropped, and an empty or null rule
     * gives an empty array.
     */
    public String[] getWorkingDaysFromRule(String mRule) {
        if (TextUtils.isEmpty(mRule)) {
            return new String[0];
        }

        ArrayList<String> list = new ArrayList<String>();
        String byDayStr = "BYDAY=";
        String[] splits;
        splits = mRule.split(";");
        for (String str: splits) {
            if (str.contains(byDayStr)) {
                // Cuts off the first six characters, which assumes the segment begins with BYDAY=,
                // as it does in rules built by makeRRule.
                String substr = str.substring(byDayStr.length(), str.length());
                String[] days = substr.split(",");
                for (String day : days) {
                    switch (day) {
                        case "MO":
                            list.add("monday");
                            break;
                        case "TU":
                            list.add("tuesday");
                            break;
                        case "WE":
                            list.add("wednesday");
                            break;
                        case "TH":
                            list.add("thursday");
                            break;
                        case "FR":
                            list.add("friday");
                            break;
                        case "SA":
                            list.add("saturday");
                            break;
                        case "SU":
                            list.add("sunday");
                            break;
                    }
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }
    /**
     * Requires car and actualDriver to be set, since their licenseNumber and sugarId are read
     * without a null check.
     */
    public ScheduleRequest createRequest() {
        ScheduleRequest request = new ScheduleRequest();
        // Times go out in seconds of the day, undoing the setters' multiply by 1000.
        request.startTime = getShiftStartTime() / 1000;
        request.endTime = getShiftEndTime() / 1000;
        request.resources = new ArrayList<>();
        request.resources.add(new Resource(getCar().licenseNumber, "car"));
        request.resources.add(new Resource(getActualDriver().sugarId, "driver"));
        request.rRule = makeRRule();

        // An existing shift sends its dates as stored; a new one first adds the daily start and
        // end times to the dates. For example, a shiftStartTime of 32,400,000 ms (9:00) moves the
        // start date nine hours later before the division to seconds.
        if (isUpdate() == true ) {
            request.id = id;
            request.startDate = getStartDate() / 1000;
            request.endDate = getEndDate() / 1000;
        } else {
            request.startDate = (getStartDate() + getShiftStartTime()) / 1000;
            request.endDate = (getEndDate() + getShiftEndTime()) / 1000;
        }
        return request;
    }

    /**
     * Copies field by field; the car, the drivers and the workingDays array are shared with the
     * source rather than duplicated.
     */
    public ShiftEvent(ShiftEvent event) {
        id = event.getId();
        car = event.getCar();
        actualDriver = event.getActualDriver();
        proxyDriver = event.getProxyDriver();
        startDate = event.getStartDate();
        endDate = event.getEndDate();
        shiftStartTime = event.getShiftStartTime();
        shiftEndTime = event.getShiftEndTime();
        effectiveStartTime = event.getEffectiveStartTime();
        effectiveEndTime = event.getEffectiveEndTime();
        workingDays = event.getWorkingDays();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeParcelable(car, flags);
        dest.writeParcelable(actualDriver, flags);
        dest.writeParcelable(proxyDriver, flags);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeLong(shiftStartTime);
        dest.writeLong(shiftEndTime);
        dest.writeLong(effectiveStartTime);
        dest.writeLong(effectiveEndTime);
        dest.writeStringArray(workingDays);
        dest.writeLong(mCalendarSelectDate);
    }

    /**
     * Whole days between the day starts of the two dates, made non-negative. Both dates are moved
     * to the start of their day, the difference is divided by 86,400,000 ms and rounded, so a 23-
     * or 25-hour day still counts as one; Monday to Thursday gives 3.
     */
    public long getNumberOfDays() {
        long days;
        if (getEndDate()!= Long.MIN_VALUE && getStartDate()!= Long.MIN_VALUE) {
            days = Math.round((DateUtils.getDayStartLongTime(getEndDate()) -
                    DateUtils.getDayStartLongTime(getStartDate())) / (1000.0 * 60 * 60 * 24));
            if (days < 0) {
                days = days * -1;
            }
        } else {
            days = Long.MIN_VALUE;
        }
        return days;
    }
    /**
     * Length of the daily window in hours. 9:00 to 17:30 is 30,600,000 ms, which is 510 min,
     * giving 8.5. Returns Float.MIN_VALUE when either date or either shift time is unset.
     */
    public float getTimeInterval() {
        // Float.MIN_VALUE is the smallest positive float, not a negative one; getAnalyticsBaseData
        // compares for it by equality.
        float interval = Float.MIN_VALUE;
        if (getStartDate() != Long.MIN_VALUE && getEndDate() != Long.MIN_VALUE
                && getShiftStartTime() != Long.MIN_VALUE && getShiftEndTime() != Long.MIN_VALUE) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(getStartDate());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(getEndDate());
            interval = Math.abs(getShiftEndTime() - getShiftStartTime())/ (float) (1000 * 60);
            interval = interval / 60;
        }
        return interval;
    }
    /**
     * Adds an entry only for values that are set, so the map holds anywhere from zero to five
     * keys.
     */
    public Map<String, String> getAnalyticsBaseData() {

        Map<String, String> map = new HashMap<>();
        if ( getActualDriver()!= null)
            map.put("Driver State", getActualDriver().displayState);
        if ( getProxyDriver() != null)
            map.put("Proxy Driver State", getProxyDriver().displayState);
        if ( getCar() !=  null)
            map.put("Car State", getCar().displayState);
        long days = getNumberOfDays();
        if (days != Long.MIN_VALUE) {
            map.put("Number of Days", String.valueOf(days));
        }
        float interval = getTimeInterval();
        if (interval != Float.MIN_VALUE)
            map.put("Interval", String.valueOf(interval));
        return map;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets getParcelableExtra rebuild a ShiftEvent through the Parcel constructor.
     */
    public static final Parcelable.Creator<ShiftEvent> CREATOR = new Parcelable.Creator<ShiftEvent>() {
        @Override
        public ShiftEvent createFromParcel(Parcel in) {
            return new ShiftEvent(in);
        }

        @Override
        public ShiftEvent[] newArray(int size) {
            return new ShiftEvent[size];
        }
    };

    public FleetDriver getActualDriver() {
        return actualDriver;
    }

    public long getCalendarSelectDate() {
        return mCalendarSelectDate;
    }

    public FleetCar getCar() {
        return car;
    }

    public long getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public long getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public Integer getId() {
        return id;
    }

    public FleetDriver getProxyDriver() {
        return proxyDriver;
    }

    public long getShiftEndTime() {
        return shiftEndTime;
    }

    public long getShiftStartTime() {
        return shiftStartTime;
    }

    public long getStartDate() {
        return startDate;
    }

    public String[] getWorkingDays() {
        return workingDays;
    }


    public void setActualDriver(FleetDriver displayDriver) {
        actualDriver = displayDriver;
    }

    public void setCalendarSelectDate(long pCalendarSelectDate) {
        mCalendarSelectDate = pCalendarSelectDate;
    }

    public void setCar(FleetCar car) {
        this.car = car;
    }

    /**
     * Each time and date setter takes seconds and stores milliseconds, and the getters return the
     * milliseconds.
     */
    public void setEffectiveEndTime(long effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime * 1000;
    }

    public void setEffectiveStartTime(long effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime * 1000;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate * 1000;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProxyDriver(FleetDriver proxyDriver) {
        this.proxyDriver = proxyDriver;
    }

    public void setShiftEndTime(long shiftEndTime) {
        this.shiftEndTime = shiftEndTime * 1000;
    }

    public void setShiftStartTime(long shiftStartTime) {
        this.shiftStartTime = shiftStartTime * 1000;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate * 1000;
    }

    public void setWorkingDays(String[] workingDays) {
        this.workingDays = workingDays;
    }
}
