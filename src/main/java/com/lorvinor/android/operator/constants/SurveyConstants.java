/*
 * Names survey event tags, one per app flow, as PascalCase compile-time constants inlined into
 * callers; they compare as exact text, so "Track" never equals the lowercase "track" drawer id.
 */
package com.lorvinor.android.operator.constants;

public interface SurveyConstants {
    String SURVEY_EVENT_TAG_FLEET_ADDITION = "FleetAddition";
    String SURVEY_EVENT_TAG_DRIVER_PROFILE = "DriverProfile";
    String SURVEY_EVENT_TAG_CAR_PROFILE = "CarProfile";
    String SURVEY_EVENT_TAG_DRIVER_PERF = "DriverPerformance";
    String SURVEY_EVENT_TAG_CAR_PERF = "CarPerformance";
    String SURVEY_EVENT_TAG_TRACK = "Track";
    String SURVEY_EVENT_TAG_MESSAGES = "Messages";
    String SURVEY_EVENT_TAG_ACCOUNT_STATEMENT_GEN = "AccountStatementGen";
    String SURVEY_EVENT_TAG_SUPPORT_TICKET_CREATION = "SupportTicketCreation";
    String SURVEY_EVENT_TAG_QRCODE_LOGIN = "QRCodeLogin";
}
