/*
 * Gson request model that pairs a string id with a string type, both sent under those names.
 */
package com.lorvinor.android.operator.model.duty.search.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Resource {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("type")
    @Expose
    public String type;
}
