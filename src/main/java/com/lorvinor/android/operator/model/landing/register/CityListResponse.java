package com.lorvinor.android.operator.model.landing.register;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.model.main.City;

import java.util.ArrayList;

/**
 * Response whose "data" array becomes a list of City. The list is null when the key is absent.
 */
public class CityListResponse extends BaseResponseModel {

    @SerializedName("data")
    public ArrayList<City> data;
}
