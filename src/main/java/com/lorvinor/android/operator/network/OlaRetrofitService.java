/*
 * Builds Retrofit instances that return RxJava Observables and parse JSON with Gson, on top of an
 * OkHttp client configured for the given endpoint. The key-based overload creates a
 * certificate-pinning socket factory when the endpoint is https and keys are present, then hands
 * it to the main builder. The main builder applies timeouts from the app config, installs that
 * socket factory for https endpoints and adds at most one interceptor chosen by authType.
 */
package com.lorvinor.android.operator.network;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.network.exception.BadEndpoint;
import com.lorvinor.android.operator.network.okhttpclient.AuthorisedRequestInterceptor;
import com.lorvinor.android.operator.network.okhttpclient.UnAuthorisedRequestInterceptor;
import com.lorvinor.android.operator.network.pinning.CustomSocketFactory;
import com.lorvinor.android.operator.network.utils.EndPointUtils;
import com.lorvinor.android.operator.utils.CollectionUtils;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit Service.
 */

public class OlaRetrofitService {
    private static String HTTPS = "https";
    private static String HTTP = "http";

    /**
     * Values for authType; NONE, or any value not listed here, adds no interceptor.
     */
    public static final int NONE = 0;
    public static final int UNAUTHORIZED = 1;
    public static final int AUTHORIZED = 2;

    public static Retrofit createRetrofit(String endPoint, String[] publicKeys, int authType, boolean ssl) throws
            BadEndpoint, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // an https endpoint with public keys gets a socket factory that pins them
        CustomSocketFactory customSocketFactory = null;
        // Pinning needs both conditions: for example, an "http" endpoint or an empty key array
        // leaves the factory null, and the client keeps OkHttp's default TLS handling.
        if (CollectionUtils.isNotEmpty(publicKeys) && HTTPS.equalsIgnoreCase(EndPointUtils.getProtocol(endPoint))) {
            customSocketFactory = new CustomSocketFactory(null, publicKeys);
        }
        return createRetrofit(endPoint, customSocketFactory, authType);
    }

    public static Retrofit createRetrofit(String endPoint, CustomSocketFactory customSocketFactory, int authType)
            throws BadEndpoint, KeyStoreException, NoSuchAlgorithmException, KeyManagementException, UnrecoverableKeyException {
        // Retrofit rejects a base URL it cannot parse or whose path does not end in "/", so
        // endPoint must be a full URL such as a scheme, host and trailing slash.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(endPoint)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // httpTimeout is read as seconds and applied to both the read and the connect timeout;
        // without a config or a value, OkHttp's defaults stay in place.
        OperatorConfigModel.OlaOperatorConfig appConfig = OCApplication.getAppConfig();
        if (appConfig != null) {
            if (null != appConfig.httpTimeout) {
                clientBuilder.readTimeout(appConfig.httpTimeout.intValue(), TimeUnit.SECONDS);
                clientBuilder.connectTimeout(appConfig.httpTimeout.intValue(), TimeUnit.SECONDS);
            }
        }
        // Create a trust manager that does not validate certificate chains; it is never installed
        final TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                                   String authType) {
                    }

                    @Override
                    public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                                   String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };

        String protocol = EndPointUtils.getProtocol(endPoint);
        // The protocol is checked again here because this overload is public and can receive a
        // socket factory together with a non-https endpoint.
        if (customSocketFactory != null && HTTPS.equalsIgnoreCase(protocol)) {
            clientBuilder.sslSocketFactory(customSocketFactory, customSocketFactory.getTrustManager());
        }

        // Clearing the list means the client carries only the single interceptor added below for
        // the chosen auth type.
        clientBuilder.interceptors().clear();
        switch (authType) {
            case UNAUTHORIZED: {
                clientBuilder.interceptors().add(new UnAuthorisedRequestInterceptor());
            }
            break;
            case AUTHORIZED: {
                clientBuilder.interceptors().add(new AuthorisedRequestInterceptor());
            }
            break;
        }

        // A new OkHttpClient is built on each call, so every Retrofit instance gets its own
        // connection pool and settings.
        builder.client(clientBuilder.build());
        return builder.build();
    }
}
