/*
 * Passes screen names to New Relic as interaction names, skipping null or empty ones, and starts
 * interactions; other agent calls stay base no-ops.
 */
package com.lorvinor.android.operator.analytics.agents;

import android.text.TextUtils;

import com.newrelic.agent.android.NewRelic;

public class NewRelicAgent extends AnalyticsAgent{


    public void tagScreen(String screenName) {
        if (null != screenName && !TextUtils.isEmpty(screenName)) {
            NewRelic.setInteractionName(screenName);
        }
    }

    public void startInteraction(String interactionName) {
        NewRelic.startInteraction(interactionName);
    }
}
