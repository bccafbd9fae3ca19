/*
 * Builds and caches the Retrofit service interfaces used by the network layer, one lazily created
 * instance per interface, from a single process-wide factory. Each getter reads the base URL and
 * public key from string resources, creates the service under the class lock the first time it is
 * needed, and returns the cached instance on later calls. If a build fails, the getter logs the
 * exception and returns null, so callers must handle null, and the next call tries again. Calling
 * flushAuthorised drops only the authorised service, so it is rebuilt on its next request.
 */
package com.lorvinor.android.operator.network;

import android.content.Context;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.network.exception.BadEndpoint;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.network.services.MockerisedOlaPapiService;
import com.lorvinor.android.operator.network.services.UnAuthorisedHttpOlaPapiService;
import com.lorvinor.android.operator.network.services.UnAuthorisedHttpsOlaPapiService;

import retrofit2.Retrofit;

/**
 * Retrofit Service Factory.
 */

public class NetworkFactory {
    private static final String TAG = DLogger.makeLogTag("NetworkFactory");

    /**
     * volatile lets the unsynchronised first null check in getInstance see an instance that
     * another thread has fully constructed.
     */
    private static volatile NetworkFactory mInstance;
    private UnAuthorisedHttpOlaPapiService mUnAuthorisedHttpOlaPapiService;
    private UnAuthorisedHttpsOlaPapiService mUnAuthorisedOlaPapiService;
    private AuthorisedOlaPapiService mAuthorisedOlaPapiService;
    private MockerisedOlaPapiService mMockerisedOlaPapiService;

    private NetworkFactory() {
    }


    public static NetworkFactory getInstance() {
        if (mInstance == null) {
            synchronized (NetworkFactory.class) {
                if (mInstance == null) {
                    mInstance = new NetworkFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds with the AUTHORIZED auth type, which gives this service the authorised request
     * interceptor on every call.
     */
    public AuthorisedOlaPapiService getAuthorisedOlaPapiService(Context context) {
        try {
            if (mAuthorisedOlaPapiService == null) {
                String[] pubKeys = new String[]{context.getString(R.string.ola_pub_key)};
                try {
                    // The null check is repeated inside the lock so that two threads racing past
                    // the outer check do not both build a service.
                    synchronized (NetworkFactory.class) {
                        if (mAuthorisedOlaPapiService==null) {
                            Retrofit olaRetrofit = OlaRetrofitService.createRetrofit(context.getString(R.string.papi_base_url), pubKeys, OlaRetrofitService.AUTHORIZED, true);
                            mAuthorisedOlaPapiService = olaRetrofit.create(AuthorisedOlaPapiService.class);
                        }
                    }
                } catch (BadEndpoint badEndpoint) {
                    DLogger.d(TAG, badEndpoint.getMessage());
                }
            }
        } catch (Exception e) {
            DLogger.e(TAG, e.getMessage());
        }
        return mAuthorisedOlaPapiService;
    }

    /**
     * Uses the same base URL and key as the authorised service but with the UNAUTHORIZED auth
     * type.
     */
    public UnAuthorisedHttpsOlaPapiService getUnAuthorisedOlaPapiService(Context context) {
        try {
            if (mUnAuthorisedOlaPapiService == null) {
                String[] pubKeys = new String[]{context.getString(R.string.ola_pub_key)};
                try {
                    synchronized (NetworkFactory.class) {
                        if (mUnAuthorisedOlaPapiService==null) {
                            Retrofit olaRetrofit = OlaRetrofitService.createRetrofit(context.getString(R.string.papi_base_url), pubKeys, OlaRetrofitService.UNAUTHORIZED, true);
                            mUnAuthorisedOlaPapiService = olaRetrofit.create(UnAuthorisedHttpsOlaPapiService.class);
                        }
                    }
                } catch (BadEndpoint badEndpoint) {
                    DLogger.d(TAG, badEndpoint.getMessage());
                }
            }
        } catch (Exception e) {
            DLogger.e(TAG, e.getMessage());
        }
        return mUnAuthorisedOlaPapiService;
    }

    /**
     * Built from the same base URL, key and UNAUTHORIZED auth type as
     * getUnAuthorisedOlaPapiService, but cached in a separate field as a separate interface type.
     */
    public UnAuthorisedHttpOlaPapiService getUnAuthorisedHttpOlaPapiService(Context context) {
        try {
            if (mUnAuthorisedHttpOlaPapiService == null) {
                String[] pubKeys = new String[]{context.getString(R.string.ola_pub_key)};
                try {
                    synchronized (NetworkFactory.class) {
                        if (mUnAuthorisedHttpOlaPapiService==null) {
                            Retrofit olaRetrofit = OlaRetrofitService.createRetrofit(context.getString(R.string.papi_base_url), pubKeys, OlaRetrofitService.UNAUTHORIZED, false);
                            mUnAuthorisedHttpOlaPapiService = olaRetrofit.create(UnAuthorisedHttpOlaPapiService.class);
                        }
                    }
                } catch (BadEndpoint badEndpoint) {
                    DLogger.d(TAG, badEndpoint.getMessage());
                }
            }
        } catch (Exception e) {
            DLogger.e(TAG, e.getMessage());
        }
        return mUnAuthorisedHttpOlaPapiService;
    }

    /**
     * The only service built from the mock_base_url resource rather than papi_base_url.
     */
    public MockerisedOlaPapiService getMockerisedOlaPapiService(Context context) {
        try {
            if (mMockerisedOlaPapiService == null) {
                String[] pubKeys = new String[]{context.getString(R.string.ola_pub_key)};
                try {
                    synchronized (NetworkFactory.class) {
                        if (mMockerisedOlaPapiService==null) {
                            Retrofit olaRetrofit = OlaRetrofitService.createRetrofit(context.getString(R.string.mock_base_url), pubKeys, OlaRetrofitService.UNAUTHORIZED, false);
                            mMockerisedOlaPapiService = olaRetrofit.create(MockerisedOlaPapiService.class);
                        }
                    }
                } catch (BadEndpoint badEndpoint) {
                    DLogger.d(TAG, badEndpoint.getMessage());
                }
            }
        } catch (Exception e) {
            DLogger.e(TAG, e.getMessage());
        }
        return mMockerisedOlaPapiService;
    }

    /**
     * Clearing the field makes the next getAuthorisedOlaPapiService call rebuild the service with
     * a new Retrofit and a new interceptor.
     */
    public void flushAuthorised(){
        mAuthorisedOlaPapiService = null;
    }
}
