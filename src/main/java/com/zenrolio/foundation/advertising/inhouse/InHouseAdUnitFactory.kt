package com.zenrolio.foundation.advertising.inhouse

import com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenCrossPromoAd
import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdProvider

/**
 * Makes the in-house ad units: the app-open cross-promo.
 */
class InHouseAdUnitFactory {
    fun createAppOpenAd(): AppOpenAdProvider = AppOpenCrossPromoAd()
}
