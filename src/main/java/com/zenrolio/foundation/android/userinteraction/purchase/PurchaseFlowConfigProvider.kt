package com.zenrolio.foundation.android.userinteraction.purchase

/**
 * Implemented by the application when the purchase screen may be opened without a config.
 */
interface PurchaseFlowConfigProvider {
    fun getPurchaseFlowConfig(): PurchaseConfig
}
