/*
 * One training entry as Gson reads it: a name, a completion number, a duration number and a
 * chapters string. The fields are boxed, so each stays null when its key is missing.
 */
package com.lorvinor.android.operator.model.performance.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverTrainingData {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("completion")
        public Integer completion;
        @Expose
        @SerializedName("duration")
        public Long duration;
        @Expose
        @SerializedName("chapters")
        public String chapters;
}
