/*
 * Gives the string ids of the listed apps' titles and descriptions as constants, sorted by name.
 * Each of the eleven apps in StoreAppIcons has a title and a description here, while calcu,
 * eggTimer, periodCalendar and steakTimer have only a title and no icon in StoreAppIcons.
 */
package store;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * The titles and descriptions of the maker's apps that StoreApp lists.
 */
public final class StoreAppStrings {
    public static final int barcodeDescription = R.string.store_barcodeDescription;
    public static final int barcodeTitle = R.string.store_barcodeTitle;
    public static final int calcPlusDescription = R.string.store_calcPlusDescription;
    public static final int calcPlusTitle = R.string.store_calcPlusTitle;
    /**
     * Title only; there is no description or icon entry for this app.
     */
    public static final int calcuTitle = R.string.store_calcuTitle;
    public static final int currencyConverterDescription = R.string.store_currencyConverterDescription;
    public static final int currencyConverterTitle = R.string.store_currencyConverterTitle;
    public static final int discountDescription = R.string.store_discountDescription;
    public static final int discountTitle = R.string.store_discountTitle;
    /**
     * Title only; there is no description or icon entry for this app.
     */
    public static final int eggTimerTitle = R.string.store_eggTimerTitle;
    public static final int flashlightDescription = R.string.store_flashlightDescription;
    public static final int flashlightTitle = R.string.store_flashlightTitle;
    public static final int fractionDescription = R.string.store_fractionDescription;
    public static final int fractionTitle = R.string.store_fractionTitle;
    public static final int magnifierDescription = R.string.store_magnifierDescription;
    public static final int magnifierTitle = R.string.store_magnifierTitle;
    public static final int mirrorDescription = R.string.store_mirrorDescription;
    public static final int mirrorTitle = R.string.store_mirrorTitle;
    public static final int pdfScannerDescription = R.string.store_pdfScannerDescription;
    public static final int pdfScannerTitle = R.string.store_pdfScannerTitle;
    /**
     * Title only; there is no description or icon entry for this app.
     */
    public static final int periodCalendarTitle = R.string.store_periodCalendarTitle;
    public static final int soundRecorderDescription = R.string.store_soundRecorderDescription;
    public static final int soundRecorderTitle = R.string.store_soundRecorderTitle;
    /**
     * Title only; there is no description or icon entry for this app.
     */
    public static final int steakTimerTitle = R.string.store_steakTimerTitle;
    public static final int timerDescription = R.string.store_timerDescription;
    public static final int timerTitle = R.string.store_timerTitle;

    /**
     * Holds only constants, so the class cannot be created.
     */
    private StoreAppStrings() {
    }
}
