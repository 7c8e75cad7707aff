/*
 * Fixed catalog of apps. Each entry holds a package name, an optional alternate package name,
 * icon, title and description resource ids, and a numeric app id. The fields are public and final,
 * so callers read them directly. Ordinals follow the declaration order below.
 */
package store;

public enum StoreApp {
    /**
     * Entries passing 0 for iconRes also pass 0 for descriptionRes: CALCU, PERIOD_CALENDAR,
     * EGG_TIMER and STEAK_TIMER.
     */
    CALCU("com.candl.athena", null, 0, StoreAppStrings.calcuTitle, 0, 104462781),

    /**
     * Only FRACTION and CALC_PLUS give an alternatePackageName; every other entry passes null.
     */
    FRACTION("com.zenrolio.calculator.freefraction", "com.zenrolio.calculator.fraction", StoreAppIcons.fraction, StoreAppStrings.fractionTitle, StoreAppStrings.fractionDescription, 102990443),

    CALC_PLUS("com.zenrolio.calculator.freedecimal", "com.zenrolio.calculator.decimal", StoreAppIcons.calcPlus, StoreAppStrings.calcPlusTitle, StoreAppStrings.calcPlusDescription, 101719925),

    CURRENCY_CONVERTER("com.zenrolio.currencyconverter", null, StoreAppIcons.currencyConverter, StoreAppStrings.currencyConverterTitle, StoreAppStrings.currencyConverterDescription, 101738529),

    MIRROR("mmapps.mirror.free", null, StoreAppIcons.mirror, StoreAppStrings.mirrorTitle, StoreAppStrings.mirrorDescription, 104134675),

    PERIOD_CALENDAR("com.lbrc.PeriodCalendar", null, 0, StoreAppStrings.periodCalendarTitle, 0, 101941215),

    /**
     * FLASHLIGHT, EGG_TIMER, STEAK_TIMER, DISCOUNT, SOUND_RECORDER, BARCODE and PDF_SCANNER pass 0
     * as appId.
     */
    FLASHLIGHT("com.zenrolio.flashlight", null, StoreAppIcons.flashlight, StoreAppStrings.flashlightTitle, StoreAppStrings.flashlightDescription, 0),

    TIMER("com.zenrolio.timerplus", null, StoreAppIcons.timer, StoreAppStrings.timerTitle, StoreAppStrings.timerDescription, 104282111),

    EGG_TIMER("dindonlabs.eggtimer", null, 0, StoreAppStrings.eggTimerTitle, 0, 0),

    STEAK_TIMER("dindonlabs.steaktimer", null, 0, StoreAppStrings.steakTimerTitle, 0, 0),

    MAGNIFIER("mmapps.mobile.magnifier", null, StoreAppIcons.magnifier, StoreAppStrings.magnifierTitle, StoreAppStrings.magnifierDescription, 104068227),

    DISCOUNT("mmapps.mobile.discount.calculator", null, StoreAppIcons.discount, StoreAppStrings.discountTitle, StoreAppStrings.discountDescription, 0),

    SOUND_RECORDER("com.zenrolio.recorder", null, StoreAppIcons.soundRecorder, StoreAppStrings.soundRecorderTitle, StoreAppStrings.soundRecorderDescription, 0),

    BARCODE("com.zenrolio.barcodeplus", null, StoreAppIcons.barcode, StoreAppStrings.barcodeTitle, StoreAppStrings.barcodeDescription, 0),

    PDF_SCANNER("com.pdf.scanner.document.free.doc.scan.cam", null, StoreAppIcons.pdfScanner, StoreAppStrings.pdfScannerTitle, StoreAppStrings.pdfScannerDescription, 0);

    public final String packageName;
    /**
     * The only field that is null in some entries; packageName is set in every one.
     */
    public final String alternatePackageName;
    public final int iconRes;
    public final int titleRes;
    public final int descriptionRes;
    public final int appId;

    /**
     * Stores each argument unchanged, with no checks on the resource ids.
     */
    StoreApp(String packageName, String alternatePackageName, int iconRes, int titleRes, int descriptionRes, int appId) {
        this.packageName = packageName;
        this.alternatePackageName = alternatePackageName;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.appId = appId;
    }
}
