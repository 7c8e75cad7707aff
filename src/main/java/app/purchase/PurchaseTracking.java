/*
 * Holds a campaign and a source as static fields shared by all subclasses; each setter overwrites
 * the previous value, and null is accepted.
 */
package app.purchase;

import analytics.CrashReporter;

public abstract class PurchaseTracking implements CrashReporter {
    private static String campaign;
    private static String source;

    public PurchaseTracking() {
    }

    public static void setCampaign(String str) {
        campaign = str;
    }

    public static void setSource(String str) {
        source = str;
    }
}
