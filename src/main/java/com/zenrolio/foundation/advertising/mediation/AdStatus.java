/*
 * Describes an ad unit's stage for status logging as a fixed state word, with a message only for
 * failures.
 */
package com.zenrolio.foundation.advertising.mediation;

public final class AdStatus {
    private final String state;
    private final String details;

    /**
     * Private, so statuses come only from the five factory methods.
     */
    private AdStatus(String state, String details) {
        this.state = state;
        this.details = details;
    }

    public static AdStatus requesting() {
        return new AdStatus("requesting", null);
    }

    public static AdStatus received() {
        return new AdStatus("received", null);
    }

    public static AdStatus failed(String message) {
        return new AdStatus("failed", message);
    }

    public static AdStatus showing() {
        return new AdStatus("showing", null);
    }

    public static AdStatus dismissing() {
        return new AdStatus("dismissing", null);
    }

    @Override
    public String toString() {
        // For example, failed("No fill") prints "failed: No fill", while received() prints
        // "received".
        return details == null ? state : state + ": " + details;
    }
}
