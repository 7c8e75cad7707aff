package app.purchase;

import tracking.Tracker;

public abstract class PurchaseTracking implements Tracker {
    /**
     * Campaign and source are static, so one setting applies to every instance.
     */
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
