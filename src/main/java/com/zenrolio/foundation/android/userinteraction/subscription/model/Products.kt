/*
 * Groups three plans into one of three sealed, parcelable variants, Standard, Discount and
 * WinBack, each with the same three ProductWithDiscount slots. Each variant has a private
 * constructor, so instances come only from its companion of(), where the second and third slots
 * default to EmptyProduct. The variants differ only in type and in toString.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Products : Parcelable {

    val first: ProductWithDiscount
    val second: ProductWithDiscount
    val third: ProductWithDiscount

    /**
     * This is a plain class rather than a data class, so equals and hashCode compare identity: two
     * Standard values built with the same slots are not equal.
     */
    @Parcelize
    class Standard private constructor(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount,
    ) : Products {

        /**
         * Prints each slot's product rather than the slot itself, so a slot's discountedProduct
         * never shows in this output.
         */
        override fun toString(): String =
            "Standard(first=${first.product}, second=${second.product}, third=${third.product})"

        companion object {
            /** The three plans in order; EmptyProduct leaves a slot empty. */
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
        override val third: ProductWithDiscount,
    ) : Products {

        /**
         * Prints the slot objects themselves, so the output depends on each ProductWithDiscount
         * implementation's toString.
         */
        override fun toString(): String =
            "Discount(first=$first, second=$second, third=$third)"

        companion object {
            /** The three plans in order; EmptyProduct leaves a slot empty. */
            @JvmStatic
            fun of(
                first: ProductWithDiscount,
                second: ProductWithDiscount = EmptyProduct,
                third: ProductWithDiscount = EmptyProduct,
            ): Discount = Discount(first, second, third)
        }
    }

    /**
     * Same shape, factory and identity-based equality as Discount; only the type marks a win-back
     * set, so callers tell them apart with is or when.
     */
    @Parcelize
    class WinBack private constructor(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount,
    ) : Products {

        override fun toString(): String =
            "WinBack(first=$first, second=$second, third=$third)"

        companion object {
            /** The three plans in order; EmptyProduct leaves a slot empty. */
            @JvmStatic
            fun of(
                first: ProductWithDiscount,
                second: ProductWithDiscount = EmptyProduct,
                third: ProductWithDiscount = EmptyProduct,
            ): WinBack = WinBack(first, second, third)
        }
    }
}
