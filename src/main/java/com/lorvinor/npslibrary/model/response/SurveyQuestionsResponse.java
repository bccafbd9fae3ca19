/*
 * Gson-mapped survey questions response whose data carries a question's priority, tag, meta text
 * and id, plus a nested question type with description, type and id; isValid decides whether the
 * payload can be used.
 */
package com.lorvinor.npslibrary.model.response;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.npslibrary.model.ValidModel;

public class SurveyQuestionsResponse extends SurveyBaseResponse implements ValidModel {

    @SerializedName("data")
    public SurveyData data;


    @Override
    public boolean isValid() {
        // A questionId of 0 passes and -1 fails; the null checks run first, so unboxing questionId
        // never meets null.
        return (data != null && data.questionType != null
                && data.questionId != null && data.questionId > -1);
    }

    public static class SurveyData {

        @SerializedName("priority")
        public Integer priority;

        @SerializedName("tag")
        public String tag;

        @SerializedName("questionType")
        public SurveyQuestionType questionType;

        @SerializedName("meta")
        public String meta;

        @SerializedName("questionId")
        public Integer questionId;


        public static class SurveyQuestionType {

            @SerializedName("description")
            public String description;

            @SerializedName("type")
            public String type;

            @SerializedName("id")
            public Integer id;

        }
    }
}
