package com.lorvinor.networkinterface;

/**
 * This is just stub R class.Actual final R class used at the end during build process contains all resources of the application.
 */
public final class R {
    private R() {
        // Don't allow to create a new instance.
    }
}
