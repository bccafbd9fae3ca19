/*
 * Carries the BaseResponseModel from a schedule delete; the no-argument constructor leaves the
 * field null, so listeners must check it before use.
 */
package com.lorvinor.android.operator.eventbus;

import com.lorvinor.android.operator.model.BaseResponseModel;

public class ScheduleDeleteReadyEvent {
    public BaseResponseModel baseResponseModel;

    public ScheduleDeleteReadyEvent(BaseResponseModel responseModel){
        this.baseResponseModel = responseModel;
    }

    public ScheduleDeleteReadyEvent(){}
}
