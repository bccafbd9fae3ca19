package com.lorvinor.android.auth;

public final class R {

    private R() {
        // Private constructor to prevent instantiation
    }
}
