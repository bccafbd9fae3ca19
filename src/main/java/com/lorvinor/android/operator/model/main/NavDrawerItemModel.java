/*
 * Gson-mapped drawer item as sent in the config: icon, keys, display name, type, a default marker
 * and an optional web link action.
 */
package com.lorvinor.android.operator.model.main;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavDrawerItemModel {

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("lkey")
    public String lkey;

    /**
     * The "isNew" key maps to an object carrying its own icon, not a boolean. The field is null
     * when the JSON omits it.
     */
    @Expose
    @SerializedName("isNew")
    public NewNavDrawerItem newNavDrawerItem;

    @Expose
    @SerializedName("displayName")
    public String displayName;

    @Expose
    @SerializedName("action")
    public WebLinkItemAction action;

    @Expose
    @SerializedName("isDefault")
    public Boolean isDefault;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("dkey")
    public String dkey;

    public static class NewNavDrawerItem {

        @Expose
        @SerializedName("icon")
        public String icon;

    }

}
