/*
 * Carries an integer error code and a message for a survey failure, both set at construction and
 * read only through getters.
 */
package com.lorvinor.npslibrary.model;

public class SurveyError {

    public static int SURVEY_EMPTY_RESPONSE;

    private int mErrorCode;
    private String mErrorMsg;

    public SurveyError(int errorCode, String msg){
        mErrorCode = errorCode;
        mErrorMsg = msg;
    }

    public int getErrorCode() {
        return  mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
