/*
 * Profile section holding a list of Document entries under "documents", plus Common's flags.
 */
package com.lorvinor.android.operator.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Documents extends Common {

    @SerializedName("documents")
    public ArrayList<Document> documents;

}
