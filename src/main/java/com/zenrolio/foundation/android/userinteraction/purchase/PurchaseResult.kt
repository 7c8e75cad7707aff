package com.zenrolio.foundation.android.userinteraction.purchase

/**
 * Sent when the purchase screen closes after a purchase, with the placement it was opened from.
 */
data class PurchaseResult(val placement: String)
