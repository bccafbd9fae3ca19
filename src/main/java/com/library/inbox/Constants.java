/*
 * Keys and codes that tag the inbox alarm broadcast, its pending-intent request, and the update
 * action.
 */
package com.library.inbox;

public interface Constants {
    String OLA_INBOX_ACTION_ALARM = "ola_inbox_action_alarm";
    int OLA_ALWAYS_ID = 78;
    String OLA_INBOX_UPDATE = "update";
}
