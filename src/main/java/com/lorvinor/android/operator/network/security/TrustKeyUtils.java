package com.lorvinor.android.operator.network.security;

import android.content.res.Resources;

import com.lorvinor.android.auth.logger.DLogger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Security utils to build key stores and SSL socket factories with pinned keys
 */
public class TrustKeyUtils {
    private static final String TAG = DLogger.makeLogTag("TrustKeyUtils");

    /**
     * Creates a keystore from the Certificate bundled in raw resources
     *
     * @param ca_res_id Raw resource id
     * @param resources Resources object
     * @return keystore holding the bundled certificate
     * @throws CertificateException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws IOException
     */
    public static KeyStore getOlaKeyStore(int ca_res_id, Resources resources)
            throws CertificateException, KeyStoreException, NoSuchAlgorithmException, IOException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Load the certificates
        InputStream caInput = resources.openRawResource(ca_res_id);
        Certificate ca;
        try {
            ca = cf.generateCertificate(caInput);
        } finally {
            caInput.close();
        }
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore ks = KeyStore.getInstance(keyStoreType);
        ks.load(null, null);
        ks.setCertificateEntry("ca", ca);
        return ks;
    }

    /**
     * Creates a default keystore.
     *
     * @return empty keystore of the default type
     * @throws CertificateException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws IOException
     */
    public static KeyStore getDefaultKeyStore()
            throws CertificateException, KeyStoreException, NoSuchAlgorithmException, IOException {
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore ks = KeyStore.getInstance(keyStoreType);
        ks.load(null, null);
        return ks;
    }


    public static SSLSocketFactory getSSLSocketFactory(String[] pkeys) {
        SSLSocketFactory factory = null;
        try {
            TrustManager[] trustManagerList = {new OlaX509TrustManager(pkeys)};
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagerList, null);
            factory = context.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            DLogger.d(TAG, e.getMessage());
        } catch (KeyStoreException e) {
            DLogger.d(TAG, e.getMessage());
        } catch (IOException e) {
            DLogger.d(TAG, e.getMessage());
        } catch (CertificateException e) {
            DLogger.d(TAG, e.getMessage());
        } catch (KeyManagementException e) {
            DLogger.d(TAG, e.getMessage());
        }
        return factory;
    }

}
