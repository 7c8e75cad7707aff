/*
 * Declares three priority levels for cross-promoted apps: High, Medium and Low.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

enum class AppOpenCrossPromoAppPriority {
    High,
    Medium,
    Low,
}
