/*
 * Holds the session timeout in seconds and the sampling policy that FirebaseTracker reads once in
 * its constructor. Both values are fixed at construction.
 */
package app.analytics;

import analytics.DefaultSettings;
import analytics.SamplingPolicy;

public class TrackerConfig {

    private final long sessionTimeout;

    private final SamplingPolicy policy;

    /**
     * The default is a 300-second (five-minute) session timeout with the DEFAULT sampling policy.
     */
    public TrackerConfig() {
        sessionTimeout = 300L;
        policy = DefaultSettings.DEFAULT;
    }

    /**
     * Both values are stored as given, with no range or null checks.
     */
    public TrackerConfig(long sessionTimeoutS, SamplingPolicy policy) {
        this.sessionTimeout = sessionTimeoutS;
        this.policy = policy;
    }

    public SamplingPolicy getPolicy() {
        return policy;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }
}
