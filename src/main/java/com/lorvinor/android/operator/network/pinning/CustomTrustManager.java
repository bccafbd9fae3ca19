package com.lorvinor.android.operator.network.pinning;

import com.lorvinor.android.auth.logger.DLogger;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Custom trust manager, to check the server's public key is one of the specified keys
 */
public class CustomTrustManager implements X509TrustManager {

    private String[] mPubKeys;
    private static final String TAG = DLogger.makeLogTag("CustomTrustManager");

    private final KeyStore trustStore;
    private final TrustManager[] trustManagers;

    /**
     * Constructs a new {@code CustomTrustManager} instance from a custom local {@code KeyStore}.
     *
     * @param keyStore The {@code KeyStore} to load trusted anchors from
     * @param pubKeys  hex encoded public keys that are trusted directly
     * @throws NoSuchAlgorithmException If no Provider supports a TrustManagerFactorySpi implementation
     *                                  for the specified algorithm
     * @throws KeyStoreException        If problems occur while initializing the TrustManagerFactory
     */
    public CustomTrustManager(final KeyStore keyStore, String[] pubKeys) throws NoSuchAlgorithmException, KeyStoreException {
        this.trustStore = keyStore;
        // initialize trust manager factory with the read truststore
        final String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(defaultAlgorithm);
        trustManagerFactory.init(keyStore);
        this.trustManagers = trustManagerFactory.getTrustManagers();
        this.mPubKeys = pubKeys;
    }

    /**
     * Checks server's cert is trusted.
     * Only the first cert of the chain is checked: its public key is converted into a hex string and
     * matched against the known public keys; if it does not match, the chain is checked by the
     * trust managers built from the key store.
     * @param chain    the peer certificate chain
     * @param authType the authentication type, must be ECDHE_RSA
     * @throws IllegalArgumentException     if the chain is {@code null} or {@code chain.length} is zero
     * @throws CertificateException         if the certificate is not trusted.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
        DLogger.i(TAG, "chain[] is not null. " + "pub.key:  " + chain[0].getPublicKey().toString());

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        if (null == authType || !authType.equalsIgnoreCase("ECDHE_RSA")) {
            throw new CertificateException("checkServerTrusted: AuthType is not RSA");
        }

        //***Check the Public Key of the server matches our predefined Public key
        final RSAPublicKey pubkey = (RSAPublicKey) chain[0].getPublicKey();
        DLogger.i(TAG, "Server PublicKey:\n" + pubkey.toString());

        final String publicKeyString = new BigInteger(1, pubkey.getEncoded()).toString(16);
        DLogger.i(TAG, "Server PublicKey String/ENCODED:\n" + publicKeyString); // print the public key in string format

        //Now check whether this publickey string matches with ours predefined key
        boolean isMatched = false;
        for (String key : mPubKeys) {
            // If the server's public key matches any of our trusted keys, we pass the check
            if (key.replaceAll("\n", "").equalsIgnoreCase(publicKeyString)) {
                isMatched = true;
            }
        }

        if (!isMatched) {
            DLogger.i(TAG, "Acme checkRSAPublicKey KEY MISMATCH");
            try {
                for (TrustManager trustManager : trustManagers) {
                    if (trustManager instanceof X509TrustManager) {
                        ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                    }
                }
            } catch (CertificateException e) {
                DLogger.d(TAG, "default checkServerTrusted failed, try with Acme certs" + e.getMessage());
                throw e;
            }
        } else {
            DLogger.i(TAG, "Acme checkRSAPublicKey success");
        }
    }


    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Client certificates are not checked
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
