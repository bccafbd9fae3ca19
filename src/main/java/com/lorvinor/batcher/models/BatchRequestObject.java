/*
 * Holds one request handed to Batcher: its target URL, HTTP method, string body, and whether it is
 * immediate or compressed. The constructor sets every field except status, and each field has a
 * getter.
 */
package com.lorvinor.batcher.models;

import com.lorvinor.batcher.Batcher;

public class BatchRequestObject {
    String data;
    String url;
    boolean isImmediate;
    boolean isCompressed;
    /**
     * Each new request starts at Batcher's NEW status, and the constructor leaves it unchanged.
     */
    int status = Batcher.Status.NEW.getStatus();
    String method;


    public String getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    public boolean isImmediate() {
        return isImmediate;
    }

    public BatchRequestObject(String url, String method, String data, boolean isImmediate, boolean isCompressed) {
        this.url = url;
        this.method = method;
        this.data = data;
        this.isImmediate = isImmediate;
        this.isCompressed = isCompressed;
    }
}
