/*
 * Holds three trial offers, one for each plan slot, and is Parcelable so it can be passed through
 * Android bundles. Standard and Discount have the same three-slot shape. Their constructors are
 * private, so instances can only be built through each companion's of(), which fills any omitted
 * slot with EmptyProduct. The two variants differ only in toString.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface TrialProducts : Parcelable {
    val first: ProductWithDiscount
    val second: ProductWithDiscount
    val third: ProductWithDiscount

    @Parcelize
    class Standard private constructor(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount
    ) : TrialProducts {
        /**
         * Prints only the product of each slot, whereas Discount prints the whole
         * ProductWithDiscount value.
         */
        override fun toString(): String {
            return "Standard(first=${first.product}, second=${second.product}, third=${third.product})"
        }

        companion object {
            /** The trial products of the three plans in order; EmptyProduct: that plan has none. */
            @JvmStatic
            fun of(
                first: ProductWithDiscount,
                second: ProductWithDiscount = EmptyProduct,
                third: ProductWithDiscount = EmptyProduct,
            ): Standard = Standard(first, second, third)
        }
    }

    @Parcelize
    class Discount private constructor(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount
    ) : TrialProducts {
        /**
         * Uses each slot's own toString, so the discount data shows up as well as the product.
         */
        override fun toString(): String {
            return "Discount(first=$first, second=$second, third=$third)"
        }

        companion object {
            /** The trial products of the three plans in order; EmptyProduct: that plan has none. */
            @JvmStatic
            fun of(
                first: ProductWithDiscount,
                second: ProductWithDiscount = EmptyProduct,
                third: ProductWithDiscount = EmptyProduct,
            ): Discount = Discount(first, second, third)
        }
    }
}
