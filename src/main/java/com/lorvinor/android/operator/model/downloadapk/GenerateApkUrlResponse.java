/*
 * Response whose "data" key is a single URL string; it counts as valid only when that string is
 * neither null nor empty.
 */
package com.lorvinor.android.operator.model.downloadapk;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.auth.model.ValidItem;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class GenerateApkUrlResponse extends BaseResponseModel implements ValidItem {

    @SerializedName("data")
    public String url;

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }
}
