/*
 * A parcelable TrialProducts placeholder whose three slots hold EmptyProduct.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data object EmptyTrialProducts : Parcelable, TrialProducts {
    override val first: ProductWithDiscount = EmptyProduct
    /**
     * Copies first, and third copies this, so all three slots are the same EmptyProduct.
     */
    override val second: ProductWithDiscount = first
    override val third: ProductWithDiscount = second
}
