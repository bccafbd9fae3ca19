/*
 * Asks for survey info for a screen name, with the result going to the given callback and apiTag
 * labelling the call.
 */
package com.lorvinor.npslibrary.contract;

import com.lorvinor.npslibrary.callback.SurveyInteractionCallback;
import com.lorvinor.npslibrary.model.response.SurveyQuestionsResponse;

public interface SurveyApiContract {
    void getSurveyInfo(SurveyInteractionCallback<SurveyQuestionsResponse> callback, String screenNameTag, String apiTag);
}
