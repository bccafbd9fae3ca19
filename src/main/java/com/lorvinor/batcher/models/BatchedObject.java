/*
 * Holds a request as prepared for sending: request id, URL, a numeric URL id, HTTP method, body as
 * bytes and a compressed flag. The constructor sets all six fields, each has a getter, and unlike
 * BatchRequestObject it carries no status.
 */
package com.lorvinor.batcher.models;

public class BatchedObject {
    String url;
    String requestId;
    String method;
    int urlId;
    byte[] data;
    boolean isCompressed;

    public byte[] getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlId() {
        return urlId;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    public BatchedObject(String requestId, String url, int urlId, String method, byte[] data, boolean isCompressed) {
        this.requestId = requestId;
        this.url = url;
        this.method = method;
        this.urlId = urlId;
        // The array is stored as given, and getData returns that same reference.
        this.data = data;
        this.isCompressed = isCompressed;
    }
}
