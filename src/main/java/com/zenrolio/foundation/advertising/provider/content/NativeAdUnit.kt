package com.zenrolio.foundation.advertising.provider.content

import android.os.SystemClock
import com.zenrolio.foundation.advertising.mediation.AdStatus
import logging.Logger

/**
 * One native ad slot of a provider: loads an ad, binds it into a view, and tells its listener when
 * the ad loaded, failed, was shown and was closed. The heartbeat marks the last time the ad was
 * requested or interacted with; an ad older than its configuration's expiry is stale.
 */
abstract class NativeAdUnit(private val log: Logger) {

    interface Listener {
        fun onLoaded(unit: NativeAdUnit)
        fun onFailed(unit: NativeAdUnit, error: AdError)
        fun onShown(unit: NativeAdUnit)
        fun onDismissed(unit: NativeAdUnit)
        fun onStatusUpdate(name: String, status: AdStatus) {}
    }

    var listener: Listener? = null

    /** Elapsed-realtime millis of the last heartbeat; 0 before the first load. */
    var lastHeartbeat: Long = 0
        private set

    abstract val name: String

    abstract val isAdLoaded: Boolean

    fun loadAd() {
        log.log("Loading $name")
        updateHeartbeat()
        internalLoadAd()
    }

    fun isExpired(expireSeconds: Int): Boolean =
        lastHeartbeat != 0L && SystemClock.elapsedRealtime() - lastHeartbeat > expireSeconds * 1000L

    protected abstract fun internalLoadAd()

    abstract fun getAdViewWrapper(adViewConfig: NativeAdViewConfig): INativeAdViewWrapper?

    abstract fun destroyAd()

    open fun onDismiss(info: AdInfo?) {
        log.log("Dismissed $name")
        listener?.onDismissed(this)
    }

    protected fun notifyLoaded() {
        log.log("Loaded $name")
        listener?.onLoaded(this)
    }

    protected fun notifyFailed(error: AdError) {
        log.log("Failed $name: ${error.message}")
        listener?.onFailed(this, error)
    }

    protected fun onStatusUpdate(name: String, status: AdStatus) {
        listener?.onStatusUpdate(name, status)
    }

    protected fun onAdShown() {
        listener?.onShown(this)
    }

    protected fun onAdClosed() {
        onDismiss(AdInfo(name))
    }

    protected fun updateHeartbeat() {
        lastHeartbeat = SystemClock.elapsedRealtime()
    }
}
