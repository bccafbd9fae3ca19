/*
 * Request form of the email preference model, built in one step from a schedule type list and an
 * email address.
 */
package com.lorvinor.android.operator.model.dashboard.accountstatement;

import java.util.List;

public class OperatorEmailPreferenceRequest extends OperatorEmailPreferenceModel {
    public OperatorEmailPreferenceRequest(List<String> scheduleTypes, String emailAddress) {
        this.scheduleTypes = scheduleTypes;
        this.emailAddress = emailAddress;
    }
}
