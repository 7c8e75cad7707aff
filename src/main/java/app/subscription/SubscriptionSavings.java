package app.subscription;

import app.billing.Sku;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class SubscriptionSavings {

    /**
     * Percent saved by product2 over product1 per unit of period length, rounded. With lengths 1
     * and 12 and prices 10 and 60: 1 - (60/12)/(10/1) = 0.5, giving 50. The result is negative
     * when product2 costs more per unit.
     */
    public static final int calculateSavingsPercent(List<? extends Sku> skus, Product.Subscription product1, Product.Subscription product2) {
        for (Sku sku1 : skus) {
            if (Intrinsics.areEqual(sku1.id, product1.c())) {
                float f = sku1.price;
                for (Sku sku2 : skus) {
                    if (Intrinsics.areEqual(sku2.id, product2.c())) {
                        return MathKt.roundToInt((1 - (float) sku2.price
                                / com.zenrolio.foundation.applicationmanagement.market.ProductPeriods.periodLength(product2)
                                / (f / com.zenrolio.foundation.applicationmanagement.market.ProductPeriods.periodLength(product1))) * 100);
                    }
                }
                // product2 is looked up only after product1 is found. A missing id for either
                // throws.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
