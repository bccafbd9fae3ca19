/*
 * Request body carrying an old and a new GCM token plus an optional excludes array. Gson writes
 * the private fields under their annotated names through reflection, so excludes is sent even
 * though it has only a setter.
 */
package com.lorvinor.android.operator.model.gcm;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseRequestModel;

public class GcmRegistrationRequest extends BaseRequestModel {

    @SerializedName("excludes")
    private String[] excludes;

    @SerializedName("newGCMToken")
    private String newGCMToken;

    @SerializedName("oldGCMToken")
    private String oldGCMToken;

    public String getNewGCMToken() {
        return newGCMToken;
    }

    public String getOldGCMToken() {
        return oldGCMToken;
    }

    public void setExcludes(String[] excludes) {
        this.excludes = excludes;
    }

    public void setNewGCMToken(String newGCMToken) {
        this.newGCMToken = newGCMToken;
    }

    public void setOldGCMToken(String oldGCMToken) {
        this.oldGCMToken = oldGCMToken;
    }

}
