package com.lorvinor.android.operator.network.services;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import rx.Observable;

/**
 * No fixed paths: every call goes to the URL passed in, as a GET, or a POST/PUT with a body.
 */
public interface UnAuthorisedHttpOlaPapiService {
    @GET
    Observable<ResponseBody> makeAPICall(@Url String url);

    @POST
    Observable<ResponseBody> makeAPICall(@Url String url, @Body RequestBody requestBody);

    @PUT
    Observable<ResponseBody> makePutAPICall(@Url String url, @Body RequestBody requestBody);
}
