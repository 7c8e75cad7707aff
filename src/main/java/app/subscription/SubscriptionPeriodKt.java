/*
 * Turns a market product into its display period label. Each subscription subtype has a fixed
 * label, and a one-time Purchase reads "Forever".
 */
package app.subscription;


import com.zenrolio.foundation.applicationmanagement.market.Product;

import kotlin.NoWhenBranchMatchedException;

public final class SubscriptionPeriodKt {

    public static final String toPeriodName(Product period) {
        String name;
        if (period instanceof Product.Subscription.Monthly) {
            name = "Monthly";
        } else if (period instanceof Product.Subscription.Trimonthly) {
            name = "3 months";
        } else if (period instanceof Product.Subscription.Semiannual) {
            name = "6 months";
        } else if (period instanceof Product.Subscription.Annual) {
            name = "Yearly";
        } else {
            // Any other product type, and null since it matches no instanceof test, throws
            // NoWhenBranchMatchedException.
            if (!(period instanceof Product.Purchase)) {
                throw new NoWhenBranchMatchedException();
            }
            name = "Forever";
        }
        return name;
    }
}
