package app.subscription;

import inapppurchase.ProductDetails;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * Computes how much cheaper one subscription is than another per unit of period length, using the
 * store's price text for each product.
 */
public final class SubscriptionSavings {

    /**
     * Takes the first sku matching each product and returns round((1 - (p2 / len2) / (p1 / len1))
     * * 100). For example, p1 = 10 over length 1 and p2 = 60 over length 12 give 1 - 5/10 = 0.5,
     * so 50. The result is negative when product2 costs more per unit.
     */
    public static final int calculateSavingsPercent(List<ProductDetails> skus, Product.Subscription product1, Product.Subscription product2) {
        for (ProductDetails sku1 : skus) {
            if (Intrinsics.areEqual(sku1.getSku(), product1.getSku())) {
                float f = priceAmount(sku1.getPrice());
                for (ProductDetails sku2 : skus) {
                    if (Intrinsics.areEqual(sku2.getSku(), product2.getSku())) {
                        return MathKt.roundToInt((1 - priceAmount(sku2.getPrice())
                                / com.zenrolio.foundation.applicationmanagement.market.ProductPeriods.periodLength(product2)
                                / (f / com.zenrolio.foundation.applicationmanagement.market.ProductPeriods.periodLength(product1))) * 100);
                    }
                }
                // Reached when product1's sku is present but product2's is not.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        // Reached when no sku matches product1, so neither price is read.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /** The amount in a store's price text: "$23.99" gives 23.99, "1.234,50 €" gives 1234.5. */
    private static float priceAmount(String price) {
        // Keeps only digits and the two separator characters, removing currency signs, letters and
        // spaces.
        String digits = price.replaceAll("[^0-9.,]", "");
        // The last separator of either kind is the candidate decimal point.
        int decimal = Math.max(digits.lastIndexOf('.'), digits.lastIndexOf(','));
        // Exactly three digits after it means a thousands separator, so "1,234" and "$1.234" both
        // give 1234.
        if (decimal >= 0 && digits.length() - decimal - 1 == 3) {
            decimal = -1;
        }
        // Removes every remaining separator from the whole part, so "1.234,50" keeps "1234" before
        // the decimal digits.
        String whole = (decimal < 0 ? digits : digits.substring(0, decimal)).replaceAll("[.,]", "");
        return Float.parseFloat(decimal < 0 ? whole : whole + "." + digits.substring(decimal + 1));
    }
}
