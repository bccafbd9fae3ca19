/*
 * Holds the fixed settings for talking to the auth backend: license, transaction, client and
 * device keys, content type, the device's Android ID and an expiry offset. Values are set once in
 * the constructor and only read afterwards, as there are no setters; the request key is the one
 * value made fresh on each read.
 */
package com.lorvinor.android.auth.model;

import java.util.UUID;

public class AuthConfig {

    private long authExpiryOffset;
    private String applicationLicenseKey;
    private String transactionKey;
    private String clientKey;
    private String deviceKey;
    private String contentType;
    private String androidId;

    /**
     * Stores every argument as given, with no null or range checks, so a null key here comes back
     * from its getter as null.
     */
    public AuthConfig(final long authExpiryOffset, final String applicationLicenseKey, final String transactionKey,
                      final String clientKey, final String deviceKey, final String contentType,final String androidId) {
        this.authExpiryOffset= authExpiryOffset;
        this.applicationLicenseKey = applicationLicenseKey;
        this.transactionKey = transactionKey;
        this.clientKey = clientKey;
        this.deviceKey = deviceKey;
        this.contentType = contentType;
        this.androidId = androidId;
    }

    /**
     * Builds a new random UUID string on every call rather than returning a stored value, so a
     * caller that needs the same key twice, for example in a header and a log line, must keep the
     * first result.
     */
    public String getRequestKey() {
        return UUID.randomUUID().toString();
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getApplicationLicenseKey() {
        return applicationLicenseKey;
    }

    public long getAuthExpiryOffset() {
        return authExpiryOffset;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getTransactionKey() {
        return transactionKey;
    }
}
