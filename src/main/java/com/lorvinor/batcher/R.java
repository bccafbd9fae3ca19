package com.lorvinor.batcher;

public final class R {
    private R() {
        // No instances
    }
}
