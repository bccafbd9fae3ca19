package com.lorvinor.customer.app;

public final class R {
    private R() {}
}
