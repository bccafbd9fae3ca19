/*
 * Declares the city list, about screen, localisation download and versioned config endpoints, plus
 * generic GET, POST and PUT calls to any given URL. Every method returns an Observable that sends
 * its request when subscribed.
 */
package com.lorvinor.android.operator.network.services;

import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.model.landing.register.CityListResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface UnAuthorisedHttpsOlaPapiService {
    @GET("api/v1/cities")
    Observable<CityListResponse> getCityList();

    @GET("api/v1/about")
    Observable<Object> getAboutScreen();

    @GET
    Observable<ResponseBody> makeAPICall(@Url String url);

    @POST
    Observable<ResponseBody> makeAPICall(@Url String url, @Body RequestBody requestBody);
    
    @PUT
    Observable<ResponseBody> makePutAPICall(@Url String url, @Body RequestBody requestBody);

    /**
     * The Response wrapper keeps status and headers, so a failed download is emitted rather than
     * raised.
     */
    @GET("partner/api/v1/operator/locale/download")
    Observable<Response<ResponseBody>> getLocalizationFile(@Query("locale") String locale);

    /**
     * The int version is always sent, even when 0.
     */
    @GET("partner/api/v1/config")
    Observable<OperatorConfigModel> getConfig(@Query("version") int currentVersion);
}
