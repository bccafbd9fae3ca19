/*
 * Base fields shared by profile models: isEditable and inProgress flags that start false, and a
 * route string that starts null.
 */
package com.lorvinor.android.operator.model.profile;

import com.google.gson.annotations.SerializedName;

public class Common {

    @SerializedName("isEditable")
    public Boolean isEditable = false;

    @SerializedName("inProgress")
    public Boolean inProgress = false;

    @SerializedName("route")
    public String route;

}
