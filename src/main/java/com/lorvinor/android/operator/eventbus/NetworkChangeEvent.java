/*
 * Immutable event holding whether the network is connected; the public final field and isConnected
 * always return the same value.
 */
package com.lorvinor.android.operator.eventbus;

public class NetworkChangeEvent {
    public final boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

}
