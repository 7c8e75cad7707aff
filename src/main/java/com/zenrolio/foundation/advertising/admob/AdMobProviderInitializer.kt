/*
 * Registers the Google Mobile Ads setup steps with AdProviderRegistry and adds AdMob debug tools.
 * configure() gives the registry three AdProviderSetup objects, each paired with a boolean flag.
 * The first maps banner configurations to a unit factory, a view class and package names. The
 * second times the loading of the media codec list, and the third suspends until the Mobile Ads
 * SDK finishes starting, logging timings as usage events. Finally the debug menu items are added,
 * which also apply the stored test-mode setting to the SDK's request configuration.
 */
package com.zenrolio.foundation.advertising.admob

import analytics.AnalyticsEvent as Event
import analytics.LogParam as EventParam
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaCodecList
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry
import com.zenrolio.foundation.android.advertising.provider.AdProviderSetup
import app.debugmenu.DebugMenu
import com.zenrolio.foundation.android.debug.DebugMode
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.initialization.AdapterStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LoggerFactory
import environment.AppEnvironment
import app.settings.AppSettings

class AdMobProviderInitializer : AdProviderInitializer() {
    companion object {
        /**
         * The menu toggle and the value applied at startup both use this key, so they refer to the
         * same setting.
         */
        private const val TEST_MODE_SETTING_KEY = "DEBUG_ADMOB_TEST_MODE"
    }

    /**
     * Rebuilds the SDK's global request configuration and keeps its other fields. True sets the
     * test device list to the single hashed id from DebugMode; false passes null in place of a
     * list.
     */
    private fun enableTestMode(value: Boolean) {
        val deviceId = if (value) listOf(DebugMode.INSTANCE.testDeviceHashedId) else null
        MobileAds.setRequestConfiguration(
            MobileAds.getRequestConfiguration().toBuilder()
                .setTestDeviceIds(deviceId)
                .build()
        )
    }

    private fun addDebugMenu() {
        // When the debug menu is off, nothing below runs, including enableTestMode, so the test
        // device ids stay as they were.
        if (!DebugMenu.isEnabled) return
        DebugMenu.addActionItem(
            DebugMenu.noCategory,
            "Copy Advertising ID",
            "Click to get Google Advertising ID and copy it to clipboard!"
        ) { activity ->
            val getAdsInfo = object : AsyncTask<Void?, Void?, Void?>() {
                // Set by doInBackground off the main thread, then read in onPostExecute, which
                // AsyncTask runs afterwards on the main thread.
                var info: AdvertisingIdClient.Info? = null
                override fun doInBackground(vararg params: Void?): Void? {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(activity)
                    return null
                }

                override fun onPostExecute(result: Void?) {
                    val application = ApplicationDelegateBase.getInstance()
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        Toast.makeText(
                            application,
                            "Advertising ID copied to clipboard!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Copies the id as plain text labelled "Advertising ID"; debug builds also
                    // print it to standard output.
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Advertising ID", info!!.id))
                    if (AppEnvironment.getInstance().isDebugBuild()) {
                        println("Advertising ID: ${info!!.id}")
                    }
                }
            }
            getAdsInfo.execute()
        }
        DebugMenu.addActionItem(
            DebugMenu.adsCategory,
            "Ad inspector",
            "Only works when test mode is enabled, also you need to run at least one Ad request"
        ) { activity ->
            MobileAds.openAdInspector(activity) { error ->
                println("Error in AdInspector - $error")
            }
        }
        // Bound to TEST_MODE_SETTING_KEY. The callback reacts only to Boolean values, so any other
        // property type leaves test mode unchanged.
        DebugMenu.addKeyedItem(
            DebugMenu.adsCategory,
            "Enable test mode",
            "Should be enabled to run Ad inspector",
            TEST_MODE_SETTING_KEY,
        ) { _, property ->
            if (property is Boolean) {
                enableTestMode(property)
            }
        }

        // Applies the saved value once at setup, defaulting to false, so the SDK matches the
        // toggle shown in the menu.
        val testModeValue = AppSettings().getBoolean(TEST_MODE_SETTING_KEY, false)
        enableTestMode(testModeValue)
    }


    @Throws(PackageManager.NameNotFoundException::class)
    override fun configure(context: Context) {
        // Flagged false. Adds a filter that matches intents whose component class is the SDK's
        // AdActivity; a null component compares as false through the safe call. It then ties
        // AdMobBannerAdConfiguration to AdMobAdUnitFactory, to AdView and to the ads SDK package
        // names.
        AdProviderRegistry.registerInitializer(false, object : AdProviderSetup {
            override suspend fun initialize(activity: Activity, enabled: Boolean) {
                UnwantedStartActivityDetector.getInstance()
                    .addFilter { intent -> "com.google.android.gms.ads.AdActivity" == intent.component?.className }

                AdProviderRegistry.registerAdUnitFactory(
                    AdMobBannerAdConfiguration::class.java,
                    AdMobAdUnitFactory::class.java
                )
                AdProviderRegistry.registerView(
                    AdMobBannerAdConfiguration::class.java,
                    AdView::class.java
                )

                AdProviderRegistry.registerProviderPackages(
                    AdMobBannerAdConfiguration::class.java,
                    "com.google.ads",
                    "com.google.android.gms",
                    "com.google.android.gms.ads"
                )
            }
        })
        // Flagged true. The elapsed milliseconds become the time parameter of an
        // AdMobCodecsInitialize event.
        AdProviderRegistry.registerInitializer(true, object : AdProviderSetup {
            override suspend fun initialize(activity: Activity, enabled: Boolean) {
                // Loads the codec list up front and reports how long that took
                val start = System.currentTimeMillis()
                MediaCodecList.getCodecCount()
                val time = System.currentTimeMillis() - start
                AppEnvironment.getInstance().usageLogger.logEvent(
                    Event(
                        "AdMobCodecsInitialize",
                        EventParam.of("time", time)
                    )
                )
            }
        })
        // This flag comes from manifest metadata under the key named by R.string.admob_async, and
        // is false when that entry is absent.
        AdProviderRegistry.registerInitializer(
            getManifestMetadata(context).getBoolean(context.getString(R.string.admob_async), false), object : AdProviderSetup {
                override suspend fun initialize(activity: Activity, enabled: Boolean) {
                    // Suspends until the Mobile Ads SDK reports that initialization is complete
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val start = System.currentTimeMillis()
                        // Initializes with the application context, not the activity. The callback
                        // sets the SDK's app-muted flag and, in debug builds, logs each adapter's
                        // readiness and description.
                        MobileAds.initialize(activity.applicationContext) { initializationStatus ->
                            MobileAds.setAppMuted(true)
                            if (AppEnvironment.getInstance().isDebugBuild()) {
                                val statusMap = initializationStatus.getAdapterStatusMap()
                                val logger = LoggerFactory.getLogger("AdMobAdProvider")
                                for (adapter in statusMap.keys) {
                                    val adapterStatus = statusMap[adapter]
                                    // Holds a Boolean when the adapter has a status (true only for
                                    // READY) and the string "unknown" otherwise, which is why the
                                    // type is Any.
                                    val isInitialized: Any = adapterStatus?.let {
                                        it.getInitializationState() == AdapterStatus.State.READY
                                    } ?: "unknown"
                                    val description = adapterStatus?.getDescription() ?: "unknown"
                                    logger.log("$adapter status = $isInitialized, description = $description")
                                }
                            }
                            // Measured from just before initialize() to the callback: a start of
                            // 1000 and a callback at 1450 give 450 ms. That value is logged both
                            // raw and as the bucket returned by timeRange.
                            val time = System.currentTimeMillis() - start
                            AppEnvironment.getInstance().usageLogger.logEvent(
                                Event(
                                    "AdMobAdsInitialize",
                                    EventParam.of("timeRange", AdProviderRegistry.timeRange(time)),
                                    EventParam.of("time", time)
                                )
                            )
                            // Resumes only while the continuation is still pending. Once it has
                            // completed or been cancelled, the call is skipped, which avoids the
                            // exception a repeated resume would raise.
                            if (!continuation.isCompleted) {
                                continuation.resume(Unit)
                            }
                        }
                    }
                }
            })

        addDebugMenu()
    }
}
