@file:JvmName("ProductPeriods")

package com.zenrolio.foundation.applicationmanagement.market

/** A subscription's billing period in months; a week counts as a quarter of a month. */
fun periodLength(product: Product.Subscription): Float = when (product) {
    is Product.Subscription.Weekly -> 0.25f
    is Product.Subscription.Monthly -> 1f
    is Product.Subscription.Trimonthly -> 3f
    is Product.Subscription.Semiannual -> 6f
    is Product.Subscription.Annual -> 12f
}

/** The number of whole months a subscription's period lasts (0 for a week). */
fun getMonthsCount(product: Product.Subscription): Int = periodLength(product).toInt()

val Product.Subscription.period: Int
    get() = getMonthsCount(this)
