/*
 * Checked exception type with the four standard Exception constructors and no fields of its own.
 */
package com.lorvinor.android.operator.network.exception;

public class BadEndpoint extends Exception {


    public BadEndpoint() {
    }

    public BadEndpoint(String detailMessage) {
        super(detailMessage);
    }

    public BadEndpoint(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BadEndpoint(Throwable throwable) {
        super(throwable);
    }
}
