/*
 * Marker event with no data; its type alone is the signal to listeners.
 */
package com.lorvinor.android.operator.eventbus;

public class InvalidateDateEvent {
    public InvalidateDateEvent() {
    }
}
