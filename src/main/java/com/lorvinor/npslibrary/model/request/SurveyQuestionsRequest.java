/*
 * Survey questions request that adds nothing to its abstract parent.
 */
package com.lorvinor.npslibrary.model.request;

public class SurveyQuestionsRequest extends SurveyBaseRequest {
}
