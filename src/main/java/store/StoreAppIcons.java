/*
 * Gives the drawable ids of the icons of the listed apps as constants, one for each of the eleven
 * apps.
 */
package store;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * The icons of the maker's apps that StoreApp lists.
 */
public final class StoreAppIcons {
    public static final int barcode = R.drawable.store_barcode;
    public static final int calcPlus = R.drawable.store_calcPlus;
    public static final int currencyConverter = R.drawable.store_currencyConverter;
    public static final int discount = R.drawable.store_discount;
    public static final int flashlight = R.drawable.store_flashlight;
    public static final int fraction = R.drawable.store_fraction;
    public static final int magnifier = R.drawable.store_magnifier;
    public static final int mirror = R.drawable.store_mirror;
    public static final int pdfScanner = R.drawable.store_pdfScanner;
    public static final int soundRecorder = R.drawable.store_soundRecorder;
    public static final int timer = R.drawable.store_timer;

    /**
     * Holds only constants, so the class cannot be created.
     */
    private StoreAppIcons() {
    }
}
