/*
 * Exposes purchase and subscription state and the subscription screen to Dart, and pushes purchase
 * events back. Like the other bridges, it registers on its own method channel when attached to the
 * engine and reads the hosting activity as a delegate. The subscription-screen call can reply
 * late: its Result is held until the delegate's callback reports success. If the optional
 * readiness check fails, it instead logs a diagnostic event and replies false at once. The notify
 * methods send purchase, revocation and congratulation events, and do nothing while the channel is
 * null.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import app.attrs2.ConnectivityChecker
import logging.EventLogger.logEvent
import methodcall.arg
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object InAppPurchasePlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Set only while attached to the engine; the notify methods depend on it.
     */
    private var channel: MethodChannel? = null
    /**
     * Null while no activity is attached, including during configuration changes.
     */
    private var delegate: InAppPurchasePluginDelegate? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The hosting activity must implement InAppPurchasePluginDelegate, or the cast throws.
        delegate = binding.activity as InAppPurchasePluginDelegate
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.simpleinnovaton.diary/inapp").also {
            it.setMethodCallHandler(this)
        }
    }

    override fun onDetachedFromActivity() {
        delegate = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        delegate = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        delegate = binding.activity as InAppPurchasePluginDelegate
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "performUpgrade" -> {
                delegate?.performUpgrade()
                result.success(null)
            }

            "isSubscribed" ->
                result.success(delegate?.isSubscribed() ?: false)

            "isPurchased" ->
                result.success(delegate?.isPurchased() ?: false)

            "showSubscriptionScreen" -> {
                // Read before the readiness check because both branches use it, and the failure
                // event logs it.
                val placement: String =
                    call.arg("placement")

                // The check is skipped unless Dart sets checkReadyToPurchase to true.
                if (isPurchaseAllowed(call)) {

                    // Read only when the screen will be shown.
                    val showSkipButton: Boolean =
                        call.arg("showSkipButton")

                    // kotlin fun interface SAM
                    delegate?.showSubscriptionScreen(placement, showSkipButton) { success ->
                        replyWithResult(result, success)
                    }

                } else {
                    // The event records the connectivity state and the placement for a screen
                    // request that was refused.
                    logEvent("SubscriptionNotReady") {
                        addParam(
                            boolParam(
                                "isNetworkConnected",
                                ConnectivityChecker.isConnected()
                            )
                        )
                        addParam(stringParam("placement", placement))
                    }
                    // The refusal reaches Dart as an ordinary false, the same value as an
                    // unsuccessful purchase.
                    replyWithResult(result, false)
                }
            }
        }
    }

    /**
     * Purchase is allowed when the flag is absent or false. When the flag is true, it is allowed
     * if the delegate reports ready or is missing, because null != false. For example, flag true
     * with billing not ready gives false.
     */
    private fun isPurchaseAllowed(call: MethodCall): Boolean =
        call.argument<Boolean>("checkReadyToPurchase") != true ||
                delegate?.isBillingReady() != false

    /**
     * This is the single point where a subscription-screen reply is sent.
     */
    private fun replyWithResult(result: MethodChannel.Result, success: Boolean) {
        result.success(success)
    }

    fun notifyPurchaseRevoked() {
        channel?.invokeMethod("onPurchaseRevoked", null)
    }

    fun notifyPurchased() {
        channel?.invokeMethod("onPurchased", null)
    }

    fun notifyPurchaseCongratsShown() {
        channel?.invokeMethod("showPurchaseCongratsDialog", null)
    }

    /**
     * The trial text is sent as the sole argument of the Dart call.
     */
    fun notifySubscriptionCongratsShown(trialMessage: String) {
        channel?.invokeMethod("showSubscriptionCongratsDialog", trialMessage)
    }

    fun notifySubscribed() {
        channel?.invokeMethod("onSubscribed", null)
    }

    fun notifySubscriptionRevoked() {
        channel?.invokeMethod("onSubscriptionRevoked", null)
    }

    /**
     * Declared as a fun interface so the handler can pass a Kotlin lambda as the callback.
     */
    fun interface PurchaseResultCallback {
        fun onResult(success: Boolean)
    }

    /**
     * The hosting activity must implement this to back the purchase calls; isBillingReady is
     * consulted only by the readiness check.
     */
    interface InAppPurchasePluginDelegate {
        fun showSubscriptionScreen(
            placement: String,
            showSkipButton: Boolean,
            callback: PurchaseResultCallback
        )

        fun performUpgrade()
        fun isSubscribed(): Boolean
        fun isPurchased(): Boolean
        fun isBillingReady(): Boolean
    }
}
