package com.zenrolio.foundation.android.userinteraction.purchase

/**
 * One feature row of the purchase screen.
 */
internal data class PurchaseItem(val title: String, val summary: String)
