/*
 * Pairs a ScheduleResponse with a launch mode string supplied by the sender, so listeners receive
 * both together; both fields are public and mutable.
 */
package com.lorvinor.android.operator.eventbus;

import com.lorvinor.android.operator.model.duty.schedule.response.ScheduleResponse;

public class ScheduleResponseReadyEvent {

    public ScheduleResponse scheduleResponse;
    public String launchMode;

    public ScheduleResponseReadyEvent(ScheduleResponse scheduleResponse , String launchMode){
        this.scheduleResponse = scheduleResponse;
        this.launchMode = launchMode;
    }
}
