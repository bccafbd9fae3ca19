/*
 * Immutable event carrying a single notification message string to listeners.
 */
package com.lorvinor.android.operator.eventbus;

public class NewNotificationEvent {
    public final String message;

    public NewNotificationEvent(String message) {
        this.message = message;
    }
}
