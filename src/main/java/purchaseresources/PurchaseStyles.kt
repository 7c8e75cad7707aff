/*
 * Gives Java code the purchase screen's theme resource ids as plain static fields.
 */
package purchaseresources

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/**
 * The purchase screen's default themes.
 */
object PurchaseStyles {
    @JvmField
    val defaultTheme: Int = R.style.PurchaseTheme

    @JvmField
    val defaultNoInternetDialogTheme: Int = R.style.PurchaseTheme_NoInternetDialog
}
