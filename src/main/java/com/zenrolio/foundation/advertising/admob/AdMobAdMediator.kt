package com.zenrolio.foundation.advertising.admob

import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelper
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration

/**
 * Connects the custom mediation adapters to the app's placements: a placement registers its helper
 * under the keyword its ad requests carry, and an adapter finds it by the request's keywords, its
 * mediated configuration type and the label from the server parameters.
 */
object AdMobAdMediator {
    private class Entry(
        val keyword: String,
        val mediatedAdType: Class<out AdUnitConfiguration>,
        val label: String,
        val helper: IMediatedAdHelper<*>,
    )

    private val entries = ArrayList<Entry>()

    @JvmStatic
    fun registerMediatedAdHelper(
        keyword: String,
        mediatedAdType: Class<out AdUnitConfiguration>,
        label: String,
        helper: IMediatedAdHelper<*>,
    ) {
        entries.removeAll { it.keyword == keyword && it.mediatedAdType == mediatedAdType && it.label == label }
        entries.add(Entry(keyword, mediatedAdType, label, helper))
    }

    @JvmStatic
    fun unregisterMediatedAdHelper(helper: IMediatedAdHelper<*>) {
        entries.removeAll { it.helper === helper }
    }

    @JvmStatic
    fun getMediatedAdHelper(
        keywords: Set<String>?,
        mediatedAdType: Class<out AdUnitConfiguration>,
        label: String,
    ): IMediatedAdHelper<*>? = entries.firstOrNull {
        keywords != null && it.keyword in keywords && it.mediatedAdType == mediatedAdType && it.label == label
    }?.helper
}
