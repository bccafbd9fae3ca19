/*
 * Adds the device API level and the saved locale, falling back to en-us, to each request. A JSON
 * Content-Type is added for methods other than GET and DELETE, unless the last URL path segment
 * names a .jpg or .png file. intercept rebuilds the request with these headers, keeping its method
 * and body, and passes it down the chain. Unlike the authorised interceptor, it sends no token,
 * request key or app version.
 */
package com.lorvinor.android.operator.network.okhttpclient;

import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;

import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UnAuthorisedRequestInterceptor implements Interceptor {


    protected Headers getHeaders(Request originalRequest) {
        PartnerSharedPreference partnerSharedPreference = PartnerSharedPreference.getInstance(OCApplication.getAppContext());
        String current_locale = "en-us"; // Default
        if (!TextUtils.isEmpty(partnerSharedPreference.getCurrentLocale())) {
            current_locale = partnerSharedPreference.getCurrentLocale();
        }
        Headers.Builder customHeaderBuilder = originalRequest.headers().newBuilder()
                .add("X-Device-Android-Api-Version", OCApplication.getDeviceApiLevel())
                .add("X-Locale", current_locale);
        List<String> segments = originalRequest.url().pathSegments();
            if (segments != null) {
                // OkHttp always yields at least one path segment, an empty one for a bare "/" URL,
                // so this index is in range; for example "/v1/photo.png" gives "photo.png", which
                // skips the Content-Type header.
                String lastWord = segments.get(segments.size() - 1);
                // Image uploads keep their own content type
                if (!(lastWord.contains(".jpg") || lastWord.contains(".png"))) {
                    if (!"GET".equalsIgnoreCase(originalRequest.method())
                            && !"DELETE".equalsIgnoreCase(originalRequest.method())) {
                        customHeaderBuilder.add("Content-Type", "application/json");
                    }
                }
            }
        return customHeaderBuilder.build();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request = OkHttp3Instrumentation.build(originalRequest.newBuilder()
                .headers(getHeaders(originalRequest))
                .method(originalRequest.method(), originalRequest.body()));
        return chain.proceed(request);
    }
}
