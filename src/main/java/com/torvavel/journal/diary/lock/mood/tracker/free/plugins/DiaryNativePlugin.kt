/*
 * Connects a Flutter method channel to native Android features. The Flutter side calls methods by
 * name, onMethodCall sends each name to a helper, and the helper answers through
 * MethodChannel.Result. In the other direction, the object calls Flutter with
 * onApplicationStarted, onApplicationStopped and onNotificationClicked. Because this is a
 * singleton object, the channel, the current activity and its delegate are shared state: the
 * engine and activity attach callbacks set them and the detach callbacks clear them. Helpers that
 * need an Activity must run while one is attached, and callbacks into Flutter are silently dropped
 * while no channel exists.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import androidx.biometric.BiometricManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.ActivityLifecycleAdapter
import com.torvavel.journal.diary.lock.mood.tracker.free.activity.ExitActivity
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.userinteraction.faq.FaqActivity
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen
import app.debugmenu.DebugMenu
import environment.AppEnvironment
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.PluginRegistry
import logging.EventLogger
import platform.PermissionsReader
import app.platform.SystemVolumeReader
import platform.requireArgument
import support.RatingConfigKt.createRatingConfigWithCall
import app.theme.ThemeManager
import u4.AppHelperImpl

object DiaryNativePlugin : FlutterPlugin, MethodCallHandler, ActivityAware,
    PluginRegistry.NewIntentListener {

    /**
     * Set by both activity attach callbacks and nulled by both detach callbacks; it is read only
     * through requireActivity.
     */
    private var activity: Activity? = null

    private var channel: MethodChannel? = null

    private var delegate: NativePluginDelegate? = null

    /**
     * Keeps onApplicationStarted from firing on the first start. When the observer is added to an
     * already started process, onStart is replayed, but nothing is sent because no stop has
     * happened yet.
     */
    private var wasStopped = false

    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (wasStopped) {
                channel?.invokeMethod("onApplicationStarted", null)
                // Cleared so that repeated start events without a stop in between send only one
                // notification.
                wasStopped = false
            }
        }

        // The process lifecycle never reaches ON_DESTROY: its stop is when the app is stopped.
        override fun onStop(owner: LifecycleOwner) {
            // Set before invoking the channel, so the next onStart still fires even if the channel
            // is currently null.
            wasStopped = true
            channel?.invokeMethod("onApplicationStopped", null)
        }
    }

    // Hides the window contents (e.g. in the recent apps screen) while an activity is paused.
    private val windowSecureCallbacks = object : ActivityLifecycleAdapter() {
        override fun onActivityPaused(activity: Activity) {
            // Passing FLAG_SECURE as both value and mask sets only that bit and leaves the
            // window's other flags unchanged.
            activity.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        }

        override fun onActivityResumed(activity: Activity) {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * The hosting activity must implement this interface, because the attach callbacks cast
     * binding.activity to it.
     */
    interface NativePluginDelegate {
        fun hideSplash()
    }

    private fun showDebugMenu(result: MethodChannel.Result) {
        DebugMenu.show(requireActivity())
        result.success(null)
    }

    private fun canAuthenticateWithBiometric(result: MethodChannel.Result) {
        val biometricManager = BiometricManager.from(requireActivity())
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, is
        // reported to Flutter as false.
        val canAuth = (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                BiometricManager.BIOMETRIC_SUCCESS)
        result.success(canAuth)
    }

    private fun hideSplashScreen(result: MethodChannel.Result) {
        // With no activity attached, delegate is null and nothing is hidden, but the call is still
        // answered with success.
        delegate?.hideSplash()
        result.success(null)
    }

    private fun openExitScreen(result: MethodChannel.Result) {
        // The screen open is logged before the activity starts.
        AppEnvironment
            .getInstance()
            .getScreenLogger()
            .logScreenOpen(requireActivity(), "app_exit", ExitActivity::class.java.simpleName)
        ExitActivity.Companion.start(requireActivity())
        result.success(null)
    }

    private fun setTheme(call: MethodCall, result: MethodChannel.Result) {
        val name = call.requireArgument<String>("name")
        applyTheme(name)
        result.success(null)
    }

    private fun setWindowSecureAttribute(call: MethodCall, result: MethodChannel.Result) {
        val windowSecure = call.requireArgument<Boolean>("windowSecure")

        // Unregistering first keeps the callbacks from being registered twice when Flutter sends
        // true repeatedly, which would otherwise add a duplicate entry in the application's
        // callback list.
        if (windowSecure) {
            requireActivity().application.unregisterActivityLifecycleCallbacks(windowSecureCallbacks)
            requireActivity().application.registerActivityLifecycleCallbacks(windowSecureCallbacks)
        } else {
            requireActivity().application.unregisterActivityLifecycleCallbacks(windowSecureCallbacks)
        }
        result.success(null)
    }

    private fun shareAppLink(call: MethodCall, result: MethodChannel.Result) {
        // A missing appLink leaves EXTRA_TEXT null, and the chooser is still shown.
        val link = call.argument<String>("appLink")
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }

        val chooserIntent = Intent.createChooser(sendIntent, null)
        // The chooser intent is passed to UnwantedStartActivityDetector.allowStart before the
        // activity is started.
        UnwantedStartActivityDetector.getInstance().allowStart(chooserIntent)
        requireActivity().startActivity(chooserIntent)

        result.success(null)
    }

    private fun showFeedback(call: MethodCall, result: MethodChannel.Result) {
        val emailParams = call.argument<List<String>>("emailParams")

        AppEnvironment
            .getInstance()
            .getScreenLogger()
            .logScreenOpen(requireActivity(), "faq", FaqActivity::class.java.simpleName)
        FaqActivity.start(requireActivity()) {
            // A missing or null emailParams argument becomes an empty list.
            this.emailParams = emailParams ?: emptyList()
        }
        result.success(null)
    }

    private fun showRating(call: MethodCall, result: MethodChannel.Result) {
        val ratingDialogConfig = createRatingConfigWithCall(requireActivity(), call)
        val activeDialogArgs = RatingScreen.showIfEligible(requireActivity(), ratingDialogConfig)
        // Whatever showIfEligible returns is handed to Flutter unchanged.
        result.success(activeDialogArgs)
    }

    private fun logNotificationOpened(notificationId: Int) {
        // Any other id, including the -1 fallback from onNewIntent, logs nothing here.
        when(notificationId) {
            20 -> EventLogger.logEvent("ThemesReminderNotificationOpen")
            30 -> EventLogger.logEvent("StreakReminderNotificationOpen")
            40 -> EventLogger.logEvent("BackupReminderNotificationOpen")
        }
    }

    private fun resetAppLaunchCount() {
        // Writes 1 into the cache under the key returned by AppHelperFactoryImpl().create().
        ApplicationDelegateBase.getCache().setInt(AppHelperImpl.AppHelperFactoryImpl().create(), 1)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // Throws ClassCastException if the activity does not implement NativePluginDelegate.
        delegate = binding.activity as NativePluginDelegate
        binding.addOnNewIntentListener(this)
        // Both detach callbacks remove this observer, so each attach is paired with one removal.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    override fun onNewIntent(newIntent: Intent): Boolean {
        // Only notification-click intents are consumed (true is returned); all others return false
        // so other listeners can handle them.
        if (newIntent.getStringExtra("action") == "NOTIFICATION_CLICK_ACTION") {

            // A missing notificationId gives -1, which is logged as clicked=-1 and matches no case
            // in logNotificationOpened.
            val id = newIntent.getIntExtra("notificationId", -1)
            EventLogger.logEvent("Notifications") {
                addParam(intParam("clicked", id))
            }
            logNotificationOpened(id)

            // A missing or empty type logs no ReminderNotificationOpen event.
            newIntent.getStringExtra("reminderAnalyticsEventType")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    EventLogger.logEvent("ReminderNotificationOpen") {
                        addParam(stringParam("type", it))
                    }
                }
            val payload = newIntent.getStringExtra("payload")
            // The payload may be null and is forwarded as is.
            channel?.invokeMethod("onNotificationClicked", payload)
            return true
        }
        return false
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        delegate = binding.activity as NativePluginDelegate
        binding.addOnNewIntentListener(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Every listed name answers result once, either directly or inside its helper; unknown
        // names receive notImplemented.
        when (call.method) {
            "getVolumeLevel" -> result.success(SystemVolumeReader.getMediaVolume(requireActivity()))

            "getAppFlavor" -> result.success(
                "production"
            )

            "shareAppLink" -> shareAppLink(call, result)

            "showFeedback" -> showFeedback(call, result)

            "openExitScreen" -> openExitScreen(result)

            "showDebugMenu" -> showDebugMenu(result)

            "getAppVersion" -> result.success(
                ApplicationDelegateBase.getInstance().versionName
            )

            "setWindowSecureAttribute" -> setWindowSecureAttribute(call, result)

            "canAuthenticateWithBiometric" -> canAuthenticateWithBiometric(result)

            "showRating" -> showRating(call, result)

            "setTheme" -> setTheme(call, result)

            "getGrantedPermissions" -> result.success(
                PermissionsReader.getGrantedPermissions(
                    requireActivity()
                )
            )

            "hideSplashScreen" -> hideSplashScreen(result)

            "resetAppLaunchCount" -> {
                // The cache is written before success is reported to Flutter.
                resetAppLaunchCount()
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromActivity() {
        activity = null
        delegate = null
        // Stops start and stop events from reaching Flutter while no activity is attached.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // This channel name must match the one used on the Flutter side, or calls will not arrive.
        channel = MethodChannel(
            binding.binaryMessenger,
            "com.simpleinnovaton.diary/native_interaction"
        )

        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is cleared before the reference is dropped, so the messenger no longer
        // routes calls to this object.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Same cleanup as a full detach; onReattachedToActivityForConfigChanges restores the
        // fields and the observer.
        activity = null
        delegate = null
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
    }

    private fun applyTheme(name: String) {
        ThemeManager.instance.setCurrentTheme(name)
    }

    /**
     * Throws IllegalArgumentException when no activity is attached, so channel calls that arrive
     * between detach and reattach fail here.
     */
    private fun requireActivity(): Activity = requireNotNull(activity)
}
