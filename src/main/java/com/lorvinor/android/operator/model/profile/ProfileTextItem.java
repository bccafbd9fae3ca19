/*
 * Gson-mapped profile item that adds a value string, read from key "value", to what Common holds.
 */
package com.lorvinor.android.operator.model.profile;

import com.google.gson.annotations.SerializedName;

public class ProfileTextItem extends Common {

    @SerializedName("value")
    public String value;

}
