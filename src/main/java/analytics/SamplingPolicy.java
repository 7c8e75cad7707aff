package analytics;

/**
 * Decides which analytics events a tracker passes on.
 */
public interface SamplingPolicy {
    boolean isSampled(AnalyticsEvent event);
}
