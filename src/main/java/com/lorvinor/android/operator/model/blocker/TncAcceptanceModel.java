/*
 * Gson shape for one terms record: accepted and viewed flags plus terms_id and terms_uid, all
 * boxed so missing keys stay null.
 */
package com.lorvinor.android.operator.model.blocker;

import com.google.gson.annotations.SerializedName;

public class TncAcceptanceModel {

    @SerializedName("accepted")
    public Boolean accepted;


    @SerializedName("terms_id")
    public Integer terms_id;


    @SerializedName("terms_uid")
    public Integer terms_uid;


    @SerializedName("viewed")
    public Boolean viewed;

}
