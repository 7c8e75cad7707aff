/*
 * Forwards Dart logging, error reports, screen views and analytics events to the app's usage
 * logger. The single object registers on its own method channel when attached to the engine, and
 * sends any method it does not recognise back as notImplemented. It remembers the current activity
 * only because screen tracking needs one. Each handled method replies true once it has forwarded
 * the call.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import android.app.Activity
import app.platform.FlutterExceptionMapper
import methodcall.arg
import analytics.AnalyticsEvent
import analytics.LogParam
import analytics.UsageLogger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import environment.AppEnvironment

object LoggingPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Used only by setCurrentScreen; null between an activity detach and the next attach.
     */
    private var currentActivity: Activity? = null
    private var channel: MethodChannel? = null

    /**
     * A computed property, so AppEnvironment.getInstance() is evaluated on every access rather
     * than cached.
     */
    private val usageLogger: UsageLogger
        get() = AppEnvironment.getInstance().usageLogger

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        currentActivity = binding.activity
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        currentActivity = binding.activity
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.simpleinnovaton.diary/logging").also {
            it.setMethodCallHandler(this)
        }
    }

    override fun onDetachedFromActivity() {
        currentActivity = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        currentActivity = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "log" -> logMessage(call, result)
            "logException" -> logException(call, result)
            "setCurrentScreen" -> setCurrentScreen(call, result)
            "setCustomDimension" -> setCustomDimension(call, result)
            "trackEvent" -> trackEvent(call, result)
            else -> result.notImplemented()
        }
    }

    private fun logMessage(call: MethodCall, result: MethodChannel.Result) {
        val ul: UsageLogger = usageLogger
        // The message is read as nullable, so a missing message is passed on as null.
        ul.log(call.argument<String?>("message"))
        result.success(true)
    }

    private fun logException(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // The flag and the full argument map both go to the mapper, which builds the Exception
        // that is logged.
        val unhandled: Boolean = call.arg<Boolean>("unhandled")
        // The whole argument map describes the error
        val e: Exception = FlutterExceptionMapper.toException(
            call.arguments<Map<String, Any?>>(), unhandled
        )

        // The presence of errorId chooses the path: a call with an errorId goes to logError with
        // that id, and one without goes to logException.
        val errorId: String? = call.argument<String?>("errorId")

        if (errorId != null) {
            usageLogger.logError(errorId, e)
        } else {
            usageLogger.logException(e)
        }
        result.success(true)
    }

    private fun setCurrentScreen(call: MethodCall, result: MethodChannel.Result) {

        val screenName: String? = call.argument<String?>("screenName")

        // With no activity attached, the screen change is skipped but the reply is still true.
        currentActivity?.let { usageLogger.setCurrentScreen(it, screenName) }
        result.success(true)
    }

    private fun setCustomDimension(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // Both values are read by argument and passed on without any check for null.
        usageLogger.setCustomDimension(call.argument<String>("key"), call.argument<String>("value"))
        result.success(true)
    }

    private fun trackEvent(call: MethodCall, result: MethodChannel.Result) {
        // The keys are cast to String when each entry is mapped, so a non-string key makes that
        // cast throw.
        val params: MutableMap<Any?, Any?> = call.arg<MutableMap<Any?, Any?>>("params")

        // The sequence is lazy, so the mapping below runs only when toList is called.
        val paramSeq: Sequence<MutableMap.MutableEntry<Any?, Any?>> = params.entries.asSequence()

        // Values of unsupported types are dropped
        val logParamsSeq: Sequence<LogParam<*>?> = paramSeq.map { (key, value) ->
            when (value) {
                is Int -> LogParam.ofInt(key as String, value)
                is Long -> LogParam.ofLong(key as String, value)
                is String -> LogParam.ofString(key as String, value)
                is Boolean -> LogParam.ofBoolean(key as String, value)
                is Float -> LogParam.ofFloat(key as String, value)
                is Double -> LogParam.ofDouble(key as String, value)
                else -> null
            }
        }
        // Dart ints arrive as Int or Long and doubles as Double. For example, params {count: 3,
        // ok: true, tags: [a]} yields an Int param for count and a Boolean param for ok; the list
        // is dropped by filterNotNull.
        val event = AnalyticsEvent(
            call.argument<String>("name"),
            *logParamsSeq.filterNotNull().toList().toTypedArray<LogParam<*>>()
        )

        // The event goes out with only the parameters that could be converted, even when none
        // remain.
        usageLogger.trackEvent(event)
        result.success(true)
    }
}
