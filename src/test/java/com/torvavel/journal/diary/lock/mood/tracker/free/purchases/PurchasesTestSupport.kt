package com.torvavel.journal.diary.lock.mood.tracker.free.purchases

import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.StandInPlayStore
import org.robolectric.Shadows.shadowOf

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The network comes up, as Android reports it to the registered callbacks: the billing client
 * connects on it.
 */
fun networkAvailable() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork ?: return@forEach) }
    idleMain()
}

private val store = StandInPlayStore::class.java

/** The catalog the build names (start/billing-catalog.json). */
private val catalog: String? = System.getProperty(StandInPlayStore.CATALOG_PROPERTY)

/** Test code only: the SKU counts as bought and not yet acknowledged (the stand-in answers unpaid). */
fun ownInStore(sku: String) {
    store.getDeclaredMethod("buy", String::class.java).apply { isAccessible = true }.invoke(null, sku)
}

/** Test code only: purchase flows end paid instead of cancelled. */
fun completePurchaseFlows(complete: Boolean) {
    store.getDeclaredField("completePurchaseFlows").apply { isAccessible = true }.setBoolean(null, complete)
}

/** Back to the unpaid store with the build's catalog. */
fun resetStore() {
    (store.getDeclaredField("owned").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    completePurchaseFlows(false)
    if (catalog != null) System.setProperty(StandInPlayStore.CATALOG_PROPERTY, catalog) else System.clearProperty(StandInPlayStore.CATALOG_PROPERTY)
}
