/*
 * Listener for survey lifecycle events and for the result of the survey-info API call. The
 * lifecycle events are completion, skip, failure, readiness and error codes. It also answers three
 * queries about its survey tag, its default launch and whether to check for a survey.
 */
package com.lorvinor.npslibrary.callback;

import com.lorvinor.npslibrary.model.SurveyError;
import com.lorvinor.npslibrary.model.response.SurveyQuestionsResponse;

public interface SurveyCallback {
    void onSurveyCompleted();

    void onSurveySkipped();

    void onSurveyFailed();

    void onErrorReceived(int errorCode, String errorMessage);

    void onSurveyReady(SurveyQuestionsResponse.SurveyData surveyInfo);

    void onSurveyAPIFailure(SurveyError surveyError, String tag);

    void onSurveyAPISuccess(SurveyQuestionsResponse.SurveyData surveyDataObject, String tag);

    String getSurveyTag();

    boolean isSurveyToBeLaunchedByDefault();

    boolean shouldCheckForSurvey();
}
