/*
 * Holds an email address and a list of schedule type strings, mapped to the keys
 * accountStatementScheduleTypes and email.
 */
package com.lorvinor.android.operator.model.dashboard.accountstatement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperatorEmailPreferenceModel {
    @SerializedName("accountStatementScheduleTypes")
    public List<String> scheduleTypes;

    @SerializedName("email")
    public String emailAddress;
}
