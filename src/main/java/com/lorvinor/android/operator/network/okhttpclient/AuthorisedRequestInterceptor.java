/*
 * Adds client headers to each request passing through this OkHttp interceptor. getHeaders copies
 * the request's existing headers and appends the stored auth token, a fresh random request key,
 * the saved locale, the device API level and the app version code. It also adds a JSON
 * Content-Type for methods other than GET and DELETE. intercept swaps these headers into a rebuilt
 * request and passes it down the chain.
 */
package com.lorvinor.android.operator.network.okhttpclient;

import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthorisedRequestInterceptor implements Interceptor {


    protected Headers getHeaders(Request originalRequest) {

        AuthManager authManager = NetworkContractImpl.getInstance().getAuthManager();
        PartnerSharedPreference partnerSharedPreference = PartnerSharedPreference.getInstance(OCApplication.getAppContext());
        // Kept when the stored locale is null or empty.
        String current_locale = "en-us"; // Default
        if (!TextUtils.isEmpty(partnerSharedPreference.getCurrentLocale())) {
            current_locale = partnerSharedPreference.getCurrentLocale();
        }
        // add appends rather than replaces, so a header already on the request keeps its old value
        // next to the new one; every value passed must be non-null.
        Headers.Builder customHeaderBuilder =  originalRequest.headers().newBuilder()
                .add("X-Access-token",authManager.getAuthToken())
                .add("X-Request-Key",UUID.randomUUID().toString())
                .add("X-Locale",current_locale)
                .add("X-Device-Android-Api-Version", OCApplication.getDeviceApiLevel())
                .add("X-Device-App-Version", String.valueOf(partnerSharedPreference.getApplicationVersionCode()));

        // The comparison ignores case, so "PUT" or "post" get application/json while "get" and
        // "Delete" do not.
        if (!"GET".equalsIgnoreCase(originalRequest.method())
                && !"DELETE".equalsIgnoreCase(originalRequest.method())) {
            customHeaderBuilder.add("Content-Type", "application/json");
        }
        return customHeaderBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // headers replaces the whole header set with the built copy, and method and body are set
        // back to the original ones.
        Request request = OkHttp3Instrumentation.build(originalRequest.newBuilder()
                .headers(getHeaders(originalRequest))
                .method(originalRequest.method(), originalRequest.body()));

        return chain.proceed(request);
    }
}
