/*
 * Gson-mapped account summary whose rows come from the server rather than being fixed in code. It
 * holds two lists of items, split by whether they depend on the chosen date, and each item can
 * hold nested children of its own type.
 */
package com.lorvinor.android.operator.model.dashboard;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.auth.model.ValidItem;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.model.main.WebLinkItemAction;

import java.util.ArrayList;

public class DynamicAccountInfoModel extends BaseResponseModel implements ValidItem {

    @SerializedName("data")
    public AccountData data;

    @Override
    public boolean isValid() {
        // Valid whenever data is present, even if both lists are null or empty, so consumers still
        // need to guard the lists.
        return data != null;
    }

    public static class AccountData {
        @SerializedName("dateDependent")
        public ArrayList<AccountInfoDynamicItem> dateDependent;
        @SerializedName("dateIndependent")
        public ArrayList<AccountInfoDynamicItem> dateIndependent;

        public static class AccountInfoDynamicItem {
            @SerializedName("displayName")
            public String displayName;
            @SerializedName("amount")
            public String amount;
            @SerializedName("weblink")
            public WebLinkItemAction weblink;
            @SerializedName("iconUrl")
            public String iconUrl;
            /**
             * Boxed Boolean, so it is null when the key is missing and must not be unboxed
             * directly.
             */
            @SerializedName("isCurrency")
            public Boolean isCurrency;
            /**
             * Recursive: children reuse this type, so a row nests as deep as the JSON goes.
             */
            @SerializedName("children")
            public ArrayList<AccountInfoDynamicItem> children;
        }
    }
}
