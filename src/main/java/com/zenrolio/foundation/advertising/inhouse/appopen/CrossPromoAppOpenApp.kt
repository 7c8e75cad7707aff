package com.zenrolio.foundation.advertising.inhouse.appopen

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/**
 * The apps the app-open cross-promo can promote: store id, name, icon, feature lines and priority.
 * The promoted apps are not known to this build; the one entry is a placeholder whose resources
 * hold their own names.
 */
enum class CrossPromoAppOpenApp(
    val appId: String,
    val appNameResId: Int,
    val iconResId: Int,
    val featuresList: List<Int>,
    val priority: AppOpenCrossPromoAppPriority,
) {
    CrossPromoApp(
        "com.example.crosspromo",
        R.string.cross_promo_app_name,
        R.drawable.cross_promo_app_icon,
        listOf(R.string.cross_promo_app_feature),
        AppOpenCrossPromoAppPriority.High,
    ),
}
