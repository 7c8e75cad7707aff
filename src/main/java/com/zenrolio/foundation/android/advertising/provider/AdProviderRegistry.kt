package com.zenrolio.foundation.android.advertising.provider

import android.app.Activity
import androidx.preference.PreferenceManager
import app.consent.ConsentSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import logging.LoggerFactory

/**
 * The ad providers and what they registered: their initialization steps, ad unit factories, ad
 * views, the packages (and so the activities) that belong to each, and whether each is enabled.
 * initialize configures the given providers once and runs their steps: the steps that are not
 * async one after another on the main thread, the async ones alongside; when all are done, the
 * initialization listeners learn the consent result. The steps of a provider first given in a
 * later call run in that call.
 */
object AdProviderRegistry {
    private val logger = LoggerFactory.getLogger("AdProviderRegistry")
    private val steps = mutableListOf<Pair<Boolean, AdProviderSetup>>()
    private val configured = mutableSetOf<Class<out AdProviderInitializer>>()
    private val factories = mutableMapOf<Class<*>, Class<*>>()
    private val views = mutableMapOf<Class<*>, Class<*>>()
    private val packages = mutableMapOf<String, Class<*>>()
    private val enabledProviders = mutableMapOf<Class<*>, Boolean>()
    private val initializationListeners = mutableListOf<InitializationListener>()
    private var started = false
    private var stepsRun = 0

    @JvmStatic
    var isInitialized = false
        private set

    fun interface InitializationListener {
        fun onInitializationFinished(gdprConsent: Boolean)
    }

    @JvmStatic
    fun registerInitializer(async: Boolean, setup: AdProviderSetup) {
        steps.add(async to setup)
    }

    @JvmStatic
    fun addInitializationListener(listener: InitializationListener) {
        initializationListeners.add(listener)
    }

    @JvmStatic
    fun registerAdUnitFactory(configuration: Class<*>, factory: Class<*>) {
        factories[configuration] = factory
    }

    @JvmStatic
    fun getAdUnitFactory(configuration: Class<*>): Class<*>? = factories[configuration]

    @JvmStatic
    fun registerView(configuration: Class<*>, view: Class<*>) {
        views[configuration] = view
    }

    @JvmStatic
    fun getView(configuration: Class<*>): Class<*>? = views[configuration]

    @JvmStatic
    fun registerProviderPackages(configuration: Class<*>, vararg packageNames: String) {
        packageNames.forEach { packages[it] = configuration }
    }

    /** Package prefixes of the providers' classes; an activity whose class starts with one is an ad. */
    @JvmStatic
    fun getAdActivities(): Map<String, Class<*>> = packages

    @JvmStatic
    fun setProviderEnabled(configuration: Class<*>, enabled: Boolean) {
        enabledProviders[configuration] = enabled
    }

    @JvmStatic
    fun isProviderEnabled(configuration: Class<*>): Boolean = enabledProviders[configuration] ?: true

    /** Until the consent flow has run, there is no consent to pass on to the networks. */
    @JvmStatic
    fun shouldSkipConsentUpdate(): Boolean = !ConsentSettings.isConsentFlowStarted()

    /** The bucket a duration in milliseconds falls in, for analytics. */
    @JvmStatic
    fun timeRange(millis: Long): String = when {
        millis < 500 -> "0-500"
        millis < 1000 -> "500-1000"
        millis < 2000 -> "1000-2000"
        millis < 5000 -> "2000-5000"
        millis < 10000 -> "5000-10000"
        else -> "10000+"
    }

    @JvmStatic
    fun initialize(activity: Activity, vararg providers: Class<out AdProviderInitializer>) {
        providers.filter { configured.add(it) }.forEach {
            it.getDeclaredConstructor().newInstance().configure(activity.applicationContext)
        }
        if (started) {
            // A provider first given in a later call still runs its steps, once.
            val late = steps.drop(stepsRun)
            stepsRun = steps.size
            MainScope().launch(Dispatchers.Main) { late.forEach { (_, step) -> runStep(activity, step) } }
            return
        }
        started = true
        val toRun = steps.toList()
        stepsRun = toRun.size
        MainScope().launch(Dispatchers.Main) {
            val asyncSteps = toRun.filter { it.first }.map { (_, step) -> async { runStep(activity, step) } }
            toRun.filter { !it.first }.forEach { (_, step) -> runStep(activity, step) }
            asyncSteps.awaitAll()
            isInitialized = true
            val purposes = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
                .getString("IABTCF_PurposeConsents", "0") ?: "0"
            initializationListeners.toList().forEach { it.onInitializationFinished(purposes.contains('1')) }
        }
    }

    private suspend fun runStep(activity: Activity, step: AdProviderSetup) {
        try {
            step.initialize(activity, true)
        } catch (e: Exception) {
            logger.error("Ad provider step failed", e)
        }
    }
}
