/*
 * Request item pairing a resource value with its type, both strings, serialized under
 * resourceValue and resourceType.
 */
package com.lorvinor.android.operator.model.duty.schedule.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Resource {
    @SerializedName("resourceValue")
    @Expose
    public String resourceValue;
    @SerializedName("resourceType")
    @Expose
    public String resourceType;

    public Resource(String resourceValue, String resourceType) {
        this.resourceValue = resourceValue;
        this.resourceType = resourceType;
    }
}
