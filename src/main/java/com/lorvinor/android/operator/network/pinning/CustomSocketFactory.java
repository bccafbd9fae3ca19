/*
 * Supplies TLS sockets whose server certificates are judged by CustomTrustManager and whose
 * enabled protocols are limited to TLSv1.1 and TLSv1.2. The constructor builds one trust manager
 * from the given key store and public keys, initialises a TLS SSLContext with it, and keeps that
 * context's socket factory. Each createSocket overload delegates to that factory and then passes
 * the socket through enableTLSOnSocket. Cipher suite queries are delegated unchanged.
 */
package com.lorvinor.android.operator.network.pinning;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory using {@link CustomTrustManager}, with TLSv1.1 and TLSv1.2 enabled on its sockets
 */
public class CustomSocketFactory extends SSLSocketFactory {
    /**
     * Built from sslContext; every socket and cipher suite list comes from it.
     */
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;
    private SSLContext sslContext;
    private static final String TAG = "CustomSocketFactory";

    public CustomSocketFactory(final KeyStore localTrustStore, String[] pubKeys) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        trustManager = new CustomTrustManager(localTrustStore, pubKeys);

        sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the provider pick its default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        sslSocketFactory = sslContext.getSocketFactory();
    }

    /**
     * Returns the same instance the context was initialised with, so a caller can pair it with
     * this factory.
     */
    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return sslSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return sslSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; with autoClose true, closing the TLS socket
        // also closes the underlying one.
        return enableTLSOnSocket(sslSocketFactory.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
        return enableTLSOnSocket(sslSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException, UnknownHostException {
        return enableTLSOnSocket(sslSocketFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return enableTLSOnSocket(sslSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return enableTLSOnSocket(sslSocketFactory.createSocket(host, port, localAddress, localPort));
    }

    private Socket enableTLSOnSocket(Socket socket) {
        // Replaces the socket's enabled protocol list, so any other protocol stays off even where
        // the platform supports it; sockets that are not SSLSocket are returned untouched.
        if(socket != null && socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
