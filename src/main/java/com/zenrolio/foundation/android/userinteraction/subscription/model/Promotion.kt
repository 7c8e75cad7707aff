/*
 * Sealed, parcelable set of promotion kinds: two singleton labels, plus discounts given either as
 * a fixed Int or relative to a base subscription.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

sealed interface Promotion : Parcelable {
    @Parcelize
    data object BestOffer : Promotion

    @Parcelize
    data object Popular : Promotion

    sealed interface Discount : Promotion {
        /**
         * The internal constructor means only this module can build a Calculated discount.
         */
        @Parcelize
        data class Calculated internal constructor(internal val baseProduct: Product.Subscription) : Discount

        @Parcelize
        data class Fixed(val value: Int) : Discount
    }
}
