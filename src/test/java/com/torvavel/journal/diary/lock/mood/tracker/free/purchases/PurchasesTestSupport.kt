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

/** Back to the unpaid store with the asset catalog. */
fun resetStore() {
    StandInPlayStore.resetForTest()
    System.clearProperty(StandInPlayStore.CATALOG_PROPERTY)
}
