/*
 * Judges server certificate chains first with the platform's default trust store. Only if that
 * rejects them does it match the leaf certificate's RSA public key against a list of pinned hex
 * strings. The constructor stores the pins and obtains the default X509 trust manager once.
 * checkServerTrusted validates its arguments, requires an RSA key exchange, then tries the
 * standard manager and falls back to checkRSAPublicKey.
 */
package com.lorvinor.android.operator.network.security;

import java.io.IOException;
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

public class OlaX509TrustManager implements X509TrustManager {

    public static final String TAG = "TrustKeyUtils";

    private String[] mRSAPubKeys;
    private X509TrustManager mStandardTrustManager = null;

    public OlaX509TrustManager(String[] pkeys) throws NoSuchAlgorithmException, KeyStoreException, IOException, CertificateException {
        mRSAPubKeys = pkeys;
        // A null key store makes the factory use the platform's default trusted certificates.
        mStandardTrustManager = initTrustManager(null);
    }

    private X509TrustManager initTrustManager(KeyStore ks) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                .getDefaultAlgorithm());
        tmf.init(ks);
        TrustManager[] trustManagers = tmf.getTrustManagers();

        // An empty array is reported as NoSuchAlgorithmException; otherwise the first
        // X509TrustManager in the array is returned.
        if (trustManagers.length == 0) {
            throw new NoSuchAlgorithmException("No trust managers found");
        }
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    private void checkRSAPublicKey(X509Certificate cert) throws CertificateException {
        RSAPublicKey pubkey = (RSAPublicKey) cert.getPublicKey();
        // Hex of the DER-encoded key read as a positive number, lowercase with no leading zeros;
        // equalsIgnoreCase below lets pins be written in either case.
        String encoded = new BigInteger(1 /* positive */, pubkey.getEncoded()).toString(16);
        boolean expected = false;
        for (String pkey : mRSAPubKeys) {
            if (pkey.equalsIgnoreCase(encoded)) {
                expected = true;
            }
        }
        if (!expected) {
            throw new CertificateException("checkServerTrusted: public key mismatched");
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        mStandardTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        // This is a substring test, so "ECDHE_RSA" and "RSA" pass while "ECDHE_ECDSA" is rejected
        // before any trust check.
        if (null == authType || !authType.contains("RSA")) {
            throw new CertificateException("checkServerTrusted: AuthType does not contains RSA");
        }

        // A chain the standard manager accepts passes with no pin check; a rejected one passes
        // only if its first certificate's key is pinned, otherwise checkRSAPublicKey's exception
        // propagates.
        try {
            mStandardTrustManager.checkServerTrusted(chain, authType);
        } catch(CertificateException e) {
            // Fall back to the pinned public keys
            checkRSAPublicKey(chain[0]);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return mStandardTrustManager.getAcceptedIssuers();
    }
}
