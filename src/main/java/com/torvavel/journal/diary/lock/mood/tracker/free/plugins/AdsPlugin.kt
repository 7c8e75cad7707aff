/*
 * Lets the Dart side drive native ads and consent and receive ad events back. The single object
 * registers itself as the handler of a method channel when attached to the engine. Incoming calls
 * go to the hosting activity, which it holds as a delegate between activity attach and detach.
 * While no activity is attached those calls are skipped but still answered. Two calls bypass the
 * delegate and act on process-wide singletons. The notify methods push height, banner visibility
 * and reward events back to Dart over the same channel, and do nothing while the channel is null.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import app.ads3.AppOpenAds
import app.traffic.BackgroundTrafficMonitor
import methodcall.arg
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object AdsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Set only between onAttachedToEngine and onDetachedFromEngine; both incoming handling and the
     * outgoing notify methods depend on it.
     */
    private var channel: MethodChannel? = null
    /**
     * Cleared on every activity detach, including configuration changes, so delegate-backed calls
     * arriving during a rotation are skipped.
     */
    private var delegate: AdsPluginDelegate? = null

    fun notifyAdsHeightChanged(height: Float) {
        channel?.invokeMethod("onAdsHeightChanged", height)
    }

    fun notifyAdsSubscriptionBannerVisibilityChanged(visible: Boolean) {
        channel?.invokeMethod("onAdsSubscriptionBannerVisibilityChanged", visible)
    }

    fun notifyUserEarnedReward() {
        channel?.invokeMethod("onUserEarnedReward", null)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is set inside also, so the channel is stored with its handler already in
        // place.
        channel = MethodChannel(binding.binaryMessenger, "com.simpleinnovaton.diary/ads").also {
            it.setMethodCallHandler(this)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is removed before the reference is dropped, so the messenger stops calling
        // into this object.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The hosting activity must implement AdsPluginDelegate; otherwise the cast throws
        // ClassCastException.
        delegate = binding.activity as AdsPluginDelegate
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        delegate = binding.activity as AdsPluginDelegate
    }

    override fun onDetachedFromActivityForConfigChanges() {
        delegate = null
    }

    override fun onDetachedFromActivity() {
        delegate = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Each handled branch replies success even when no delegate is attached, so the Dart await
        // completes either way; it reports no error for a skipped action.
        when (call.method) {
            "showPrivacyDialog" -> {
                delegate?.showPrivacyDialog()
                result.success(null)
            }

            "shouldShowPrivacyMenuItem" -> {
                // Defaults to false, so Dart receives a boolean even when no activity is attached.
                var shouldShow = false
                delegate?.let {
                    shouldShow = it.shouldShowPrivacyMenuItem()
                }
                result.success(shouldShow)
            }

            "startAds" -> {
                delegate?.startAds()
                result.success(null)
            }

            "stopAds" -> {
                delegate?.stopAds()
                result.success(null)
            }

            "skipNextAppOpenAd" -> {
                // Goes straight to the AppOpenAds singleton, so it works with no activity
                // attached.
                AppOpenAds.INSTANCE.skipNextOpenAd()
                result.success(null)
            }

            "resumeAppOpenAds" -> {
                delegate?.resumeAppOpenAds()
                result.success(null)
            }

            "pauseAppOpenAds" -> {
                delegate?.pauseAppOpenAds()
                result.success(null)
            }

            "requestConsent" -> {
                delegate?.requestConsent()
                result.success(null)
            }

            "showInterstitial" -> {
                // The interface accepts a nullable context, but here it is read as a non-null
                // String.
                val context2: String = call.arg("context")
                delegate?.showInterstitial(context2)
                result.success(null)
            }

            "forbidAppShutdown" -> {
                // forbidAppShutdown pauses the shared background traffic monitor, and
                // allowAppShutdown resumes it, so Dart should call them in pairs.
                val ins: BackgroundTrafficMonitor = BackgroundTrafficMonitor.getInstance()
                ins.pause()
                result.success(null)
            }

            "allowAppShutdown" -> {
                val ins2: BackgroundTrafficMonitor = BackgroundTrafficMonitor.getInstance()
                ins2.resume()
                result.success(null)
            }

            "showRewardedAds" -> {
                // Dart integers arrive as Int or Long depending on size. Reading the value as
                // Number and calling toInt accepts both; a Long beyond the Int range keeps only
                // its low 32 bits.
                val placement = call.arg<Number>("placement").toInt()
                delegate?.showRewardedAds(placement)
                result.success(null)
            }

        }
    }

    /**
     * Implemented by the hosting activity. Each delegate-backed channel method maps to one member,
     * and only shouldShowPrivacyMenuItem returns a value.
     */
    interface AdsPluginDelegate {
        fun showPrivacyDialog()
        fun shouldShowPrivacyMenuItem(): Boolean
        fun startAds()
        fun stopAds()
        fun requestConsent()
        fun showInterstitial(context: String?)
        fun pauseAppOpenAds()
        fun resumeAppOpenAds()
        fun showRewardedAds(
            placement: Int
        )
    }


}
