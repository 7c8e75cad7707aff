package com.torvavel.journal.diary.lock.mood.tracker.free.purchases

import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.startup.InitializationProvider
import com.android.billingclient.api.StandInPlayStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the androidx.startup provider as Android does, so the process lifecycle runs. */
fun startProviders() {
    Robolectric.buildContentProvider(InitializationProvider::class.java)
        .create("com.torvavel.journal.diary.lock.mood.tracker.free.androidx-startup")
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The network comes up, as Android reports it to the registered callbacks (the billing client
 * connects on it); the process lifecycle of an earlier test's application does not carry over.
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
