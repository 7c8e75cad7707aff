/*
 * Purchase flags are kept under each product's SKU in a private preferences file that is opened on
 * first use. Writes use apply, so they are saved asynchronously.
 */
package inapppurchase

import android.content.Context
import android.content.SharedPreferences
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Keeps one boolean per SKU in the application's "purchases" preferences.
 */
class DefaultPurchaseStorage : PurchaseStorage {
    /**
     * The file is opened lazily, so the application delegate instance only needs to exist by the
     * first call.
     */
    private val preferences: SharedPreferences by lazy {
        ApplicationDelegateBase.getInstance().getSharedPreferences("purchases", Context.MODE_PRIVATE)
    }

    override fun savePurchase(product: Product) {
        preferences.edit().putBoolean(product.sku, true).apply()
    }

    override fun removePurchase(product: Product) {
        // This writes false instead of removing the key, so contains still returns true
        // afterwards.
        preferences.edit().putBoolean(product.sku, false).apply()
    }

    override fun isPurchased(product: Product): Boolean = preferences.getBoolean(product.sku, false)

    override fun contains(product: Product): Boolean = preferences.contains(product.sku)
}
