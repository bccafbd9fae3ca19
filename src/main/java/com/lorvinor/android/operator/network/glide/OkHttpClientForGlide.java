/*
 * Builds an OkHttpClient for image loading whose TLS sockets come from CustomSocketFactory. That
 * factory receives the public key pin read from the app's string resources together with a null
 * trust store. The platform's default X509 trust manager is handed to OkHttp alongside the
 * factory.
 */
package com.lorvinor.android.operator.network.glide;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.network.pinning.CustomSocketFactory;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Custom client used for glide on okHttp.
 */
public class OkHttpClientForGlide {
    public static final String TAG = DLogger.makeLogTag("OkHttpClientForGlide");

    /**
     * Builds a new client on each call; any checked failure, such as a missing trust manager, is
     * rethrown unchecked.
     */
    public static OkHttpClient getPinnedOkHttpClient() {
        try {
            // No store: the trust manager falls back to the platform's default trusted CAs.
            KeyStore trustStore = null;

            /* Ola public key pin */
            String ola = OCApplication.getAppContext().getString(R.string.ola_pub_key);
            // Holds exactly one pin.
            String[] pins = new String[]{ola};
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Use the platform's default trust manager to validate certificate
            // chains
            final X509TrustManager defaultTrustManager = getDefaultTrustManager();

            // OkHttp needs the X509TrustManager together with a custom socket factory to validate
            // and clean the certificate chain.
            builder.sslSocketFactory(new CustomSocketFactory(trustStore, pins), defaultTrustManager);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static X509TrustManager getDefaultTrustManager() throws Exception {
        // Initialising with a null KeyStore loads the system's default CA certificates, and the
        // first X509TrustManager found is returned.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}
