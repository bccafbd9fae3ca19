/*
 * Base for analytics agents: every method is an empty no-op, so a subclass overrides only the
 * calls it handles and ignores the rest.
 */
package com.lorvinor.android.operator.analytics.agents;

import java.util.Map;

public abstract class AnalyticsAgent {

    public void logEvent(String eventName) {
    }

    public void tagScreen(String screenName) {

    }

    public void startInteraction(String interactionName) {

    }

    public void logEvent(String eventName, Map<String, String> eventValue) {

    }

    public void logEventByValue(String eventType, String value) {

    }

}
