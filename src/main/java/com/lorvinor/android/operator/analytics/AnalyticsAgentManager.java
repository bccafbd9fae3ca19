package com.lorvinor.android.operator.analytics;

import android.util.SparseArray;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.analytics.agents.AnalyticsAgent;
import com.lorvinor.android.operator.analytics.agents.AnswersAgent;
import com.lorvinor.android.operator.analytics.agents.FoxtrotAgent;
import com.lorvinor.android.operator.analytics.agents.QuboleAgent;

/**
 * Holds at most one agent per key; the keys are the case labels in init.
 */
final class AnalyticsAgentManager {

    private static final String TAG = DLogger.makeLogTag("AnalyticsAgentManager");

    SparseArray<AnalyticsAgent> mSparseArray;

    public AnalyticsAgentManager() {
        mSparseArray = new SparseArray<>(5);
    }

    /**
     * Initialise the analytics agent instances which are needed to be used.
     *
     * @param agents Array of agent keys wanted (0 = Foxtrot, 2 = Answers, 3 = Qubole)
     */
    public void init(int... agents) {
        // Each call discards agents from earlier calls; calling with no arguments leaves no
        // agents.
        mSparseArray.clear();
        for(int agent: agents) {
            switch (agent) {
                case AnalyticsManager.Answers:
                    // append acts like put when the key is not above the last one stored, so a
                    // repeated key replaces the earlier instance.
                    mSparseArray.append(AnalyticsManager.Answers, new AnswersAgent());
                    break;
                case AnalyticsManager.Foxtrot:
                    mSparseArray.append(AnalyticsManager.Foxtrot, new FoxtrotAgent());
                    break;
                case AnalyticsManager.Qubole:
                    mSparseArray.append(AnalyticsManager.Qubole, new QuboleAgent());
                    break;
                default:
                    // An unknown key is logged and skipped; the other keys are still added.
                    DLogger.i(TAG, "Invalid agent[" + agent + "] requested.");
                    break;
            }
        }
    }

    /**
     * Get an analytics agent.
     *
     * @param key  Integer key to be used to get the instance
     * @return Instance of the analytics agent if present, null if not present
     */
    public AnalyticsAgent get(int key) {
        // Null for any key not passed to the latest init.
        return mSparseArray.get(key);
    }

}
