/*
 * Gson-mapped action of a drawer item: an action type, a target URL and an array of post parameter
 * strings.
 */
package com.lorvinor.android.operator.model.main;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebLinkItemAction {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("postParams")
    public String[] postParams;
}
