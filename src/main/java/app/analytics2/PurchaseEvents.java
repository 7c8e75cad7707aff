/*
 * Builds analytics events for the purchase screen's lifecycle: opening, failing to open, becoming
 * ready, initiating and completing a purchase, and closing. Every event is tagged with the
 * placement string, and initiate and complete also carry the product. Each string argument is
 * checked for null first, so a null throws before any event exists. The events are returned to the
 * caller rather than sent.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsEvent;
import analytics.LogParam;

public final class PurchaseEvents
{
    /**
     * Single shared instance; the private constructor stops any other from being made.
     */
    public static final PurchaseEvents instance = new PurchaseEvents();

    private PurchaseEvents()
    {
    }

    public final AnalyticsEvent purchaseClose(String placement)
    {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new AnalyticsEvent("PurchaseClose", LogParam.of("placement", placement));
    }

    public final AnalyticsEvent purchaseComplete(String product, String placement)
    {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new AnalyticsEvent("PurchaseComplete", LogParam.of("product", product), LogParam.of("placement", placement));
    }

    public final AnalyticsEvent purchaseInitiate(String product, String placement, String durationRange)
    {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(durationRange, "durationRange");
        // The duration argument is logged under the key "timeRange", not under its parameter name,
        // so anyone reading this event must look it up by that key.
        return new AnalyticsEvent("PurchaseInitiate", LogParam.of("product", product), LogParam.of("placement", placement), LogParam.of("timeRange", durationRange));
    }

    public final AnalyticsEvent purchaseOpen(String placement)
    {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new AnalyticsEvent("PurchaseOpen", LogParam.of("placement", placement));
    }

    public final AnalyticsEvent purchaseOpenError(String placement)
    {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new AnalyticsEvent("PurchaseOpenError", LogParam.of("placement", placement));
    }

    public final AnalyticsEvent purchaseReadyToPurchase(String placement)
    {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new AnalyticsEvent("PurchaseReadyToPurchase", LogParam.of("placement", placement));
    }
}
