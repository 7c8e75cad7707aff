package com.zenrolio.foundation.advertising.inhouse.appopen

import store.StoreApp

/**
 * The apps the app-open cross-promo can promote: the maker's apps that store/StoreApp lists, with
 * their store package, name, icon and description (the one feature line). The tree gives no
 * priority for them: each is Medium.
 */
enum class CrossPromoAppOpenApp(
    val storeApp: StoreApp,
    val priority: AppOpenCrossPromoAppPriority,
) {
    Calcu(StoreApp.CALCU, AppOpenCrossPromoAppPriority.Medium),
    Fraction(StoreApp.FRACTION, AppOpenCrossPromoAppPriority.Medium),
    CalcPlus(StoreApp.CALC_PLUS, AppOpenCrossPromoAppPriority.Medium),
    CurrencyConverter(StoreApp.CURRENCY_CONVERTER, AppOpenCrossPromoAppPriority.Medium),
    Mirror(StoreApp.MIRROR, AppOpenCrossPromoAppPriority.Medium),
    PeriodCalendar(StoreApp.PERIOD_CALENDAR, AppOpenCrossPromoAppPriority.Medium),
    Flashlight(StoreApp.FLASHLIGHT, AppOpenCrossPromoAppPriority.Medium),
    Timer(StoreApp.TIMER, AppOpenCrossPromoAppPriority.Medium),
    EggTimer(StoreApp.EGG_TIMER, AppOpenCrossPromoAppPriority.Medium),
    SteakTimer(StoreApp.STEAK_TIMER, AppOpenCrossPromoAppPriority.Medium),
    Magnifier(StoreApp.MAGNIFIER, AppOpenCrossPromoAppPriority.Medium),
    Discount(StoreApp.DISCOUNT, AppOpenCrossPromoAppPriority.Medium),
    SoundRecorder(StoreApp.SOUND_RECORDER, AppOpenCrossPromoAppPriority.Medium),
    Barcode(StoreApp.BARCODE, AppOpenCrossPromoAppPriority.Medium),
    PdfScanner(StoreApp.PDF_SCANNER, AppOpenCrossPromoAppPriority.Medium);

    val appId: String get() = storeApp.packageName
    val appNameResId: Int get() = storeApp.titleRes
    val iconResId: Int get() = storeApp.iconRes

    /** An app without a description (0) has no feature line that resolves, so the show logic skips it. */
    val featuresList: List<Int> get() = listOf(storeApp.descriptionRes)
}
