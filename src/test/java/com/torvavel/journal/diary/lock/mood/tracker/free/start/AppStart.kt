package com.torvavel.journal.diary.lock.mood.tracker.free.start

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import app.billing.BillingManager
import app.purchase.PurchaseManager
import app.traffic.BackgroundTrafficMonitor
import com.torvavel.journal.diary.lock.mood.tracker.free.activity.MainActivity
import com.torvavel.journal.diary.lock.mood.tracker.free.config.DiaryRemoteConfig
import io.flutter.plugin.common.BinaryMessenger
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start: boots the app under Robolectric as Android would (DiaryApplication, the
 * androidx.startup provider, MainActivity through resume, which creates the Flutter engine
 * stand-in and registers the plugins), then plays the Dart side and the user from a script,
 * one step a line, printing after each step what changed.
 *
 * Not part of the test run: it runs only when -Dstart.script names a script (see README.md, The start).
 * The app's exception handler runs a nested Looper.loop() on the main thread, as on a device,
 * so the start runs with the main looper on its own thread (INSTRUMENTATION_TEST looper mode).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AppStart {

    @Test
    fun start() {
        val scriptName = System.getProperty("start.script")
        assumeTrue("no -Dstart.script given", !scriptName.isNullOrEmpty())
        val script = listOf(File(scriptName!!), File("..", scriptName)).firstOrNull { it.isFile }
            ?: throw IllegalArgumentException("script not found: $scriptName")
        Start().run(script.readLines())
    }
}

class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int)

class Start(private val out: (String) -> Unit = ::println) {
    private val instrumentation = InstrumentationRegistry.getInstrumentation()
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Entry>()
    private val dartCalls = ArrayList<BinaryMessenger.DartCall>()
    private var messenger: BinaryMessenger? = null
    private var logIndex = 0
    private var toastCount = 0
    private var dialogCount = 0
    private val notificationsSeen = HashSet<String>()
    private var lastTop = ""
    private val pendingReplies = ArrayList<Pair<String, BinaryMessenger.MethodReply>>()

    lateinit var engine: io.flutter.embedding.engine.FlutterEngine

    fun run(lines: List<String>) {
        boot()
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            out("")
            out("== $line")
            try {
                stepOnly(line)
            } catch (t: Throwable) {
                out("step failed: $t")
            }
            settle()
            report()
        }
    }

    /** DiaryApplication is up (Robolectric made it); the startup provider, then MainActivity to resumed. */
    fun boot() {
        ShadowAlarmManager.setAutoSchedule(true)
        out("== boot")
        out("application: ${app.javaClass.name}")
        // The app runs in its default process, named after the package as Android does (WorkManager
        // runs work only there).
        app.applicationInfo.processName = app.packageName
        // The device is online: its default network reaches the internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        main {
            if (!freshProcess()) Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(app, MainActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        lateinit var controller: ActivityController<MainActivity>
        main { controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup() }
        stack.add(Entry(controller, launch, -1))
        engine = controller.get().flutterEngine
        messenger = engine.binaryMessenger.also { m -> m.addDartCallListener { synchronized(dartCalls) { dartCalls.add(it) } } }
        out("plugins registered: ${engine.registeredPlugins.joinToString { it.substringAfterLast('.') }}")
        settle()
        report()
    }

    /**
     * Robolectric makes a new application for each test but keeps the static state of the JVM. The
     * first boot starts the startup provider as Android does. A later one plays a new process (whose
     * process lifecycle newProcess started over): the app's remote config holder is made again, and
     * ProcessLifecycleOwner is attached to the new application (the startup library would not run
     * its initializers twice).
     */
    private fun freshProcess(): Boolean {
        val initializer = AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
        if (initializer.get(null) == null) return false
        DiaryRemoteConfig.instance = null
        ProcessLifecycleInitializer().create(app)
        return true
    }

    /** Closes every activity, as when the process ends (for tests). */
    fun shutdown() {
        main {
            while (stack.isNotEmpty()) {
                val entry = stack.removeAt(stack.size - 1)
                val activity = entry.controller.get()
                if (!activity.isDestroyed) {
                    if (!activity.isFinishing) activity.finish()
                    entry.controller.pause().stop().destroy()
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        newProcess()
    }

    companion object {
        /**
         * The next application in this JVM is a new process, which makes its own purchase and
         * billing managers and traffic monitor (the app allows one of each per process).
         */
        @JvmStatic
        fun newProcess() {
            PurchaseManager.setInstance(null)
            BillingManager.setInstance(null)
            val monitor = BackgroundTrafficMonitor::class.java.getDeclaredField("instance").apply { isAccessible = true }
            (monitor.get(null) as BackgroundTrafficMonitor?)?.let { field(it, "timer") as java.util.Timer? }?.cancel()
            monitor.set(null, null)
            // The process lifecycle starts over before the next application is made, so that the
            // observers it adds while it is created (ApplicationLifecycle) are on the new one.
            val owner = ProcessLifecycleOwner.get()
            fun set(name: String, value: Any) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            set("startedCounter", 0)
            set("resumedCounter", 0)
            set("pauseSent", true)
            set("stopSent", true)
            set("registry", LifecycleRegistry(owner))
        }

        /** A private field of one of the app's objects (for tests). */
        fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
    }

    /** Plays the Dart side: a method call on a channel; returns the reply once the app answered. */
    fun call(channel: String, method: String, args: Any? = null): BinaryMessenger.MethodReply {
        var reply: BinaryMessenger.MethodReply? = null
        main { reply = messenger!!.call(channel, method, args) }
        settle()
        return reply!!
    }

    private var nextViewId = 0
    private var permissionRequest: Pair<Entry, Intent>? = null

    /**
     * Plays the Dart side asking for a platform view of a type: the engine makes it through the
     * factory registered for the type, and it is shown in MainActivity's Flutter content.
     */
    fun platformView(type: String, args: Any? = null): View {
        lateinit var view: View
        main {
            val host = stack.first().controller.get()
            view = engine.platformViewsController.createView(host, type, nextViewId++, args).view
            if (view.parent == null) {
                (host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).addView(view)
            }
        }
        settle()
        return view
    }

    /** The calls the app made towards Dart since the last look. */
    fun takeDartCalls(): List<BinaryMessenger.DartCall> = synchronized(dartCalls) { ArrayList(dartCalls).also { dartCalls.clear() } }

    fun topActivity(): Activity? = top()?.controller?.get()

    /** One script step (see README.md, The start), then what it changed. */
    fun step(line: String) {
        stepOnly(line)
        settle()
        report()
    }

    private fun stepOnly(line: String) {
        val parts = line.split(Regex("\\s+"), limit = 2)
        val rest = parts.getOrElse(1) { "" }
        when (parts[0]) {
            "call" -> {
                val p = rest.split(Regex("\\s+"), limit = 3)
                val reply = call(p[0], p[1], p.getOrNull(2)?.let { fromJson(it) })
                out("reply: $reply")
                if (!reply.isReplied) pendingReplies.add(p[1] to reply)
            }
            "click" -> main { click(rest) }
            "text" -> {
                val p = rest.split(Regex("\\s+"), limit = 2)
                main { (findView(p[0]) as TextView).text = p.getOrElse(1) { "" } }
            }
            "back" -> main { top()?.controller?.get()?.onBackPressed() }
            "wait" -> waitFor((rest.toDouble() * 1000).toLong())
            "permission" -> answerPermission(rest == "granted")
            "background" -> {
                main { top()?.let { it.controller.pause(); it.controller.stop() } }
                // ProcessLifecycleOwner reports the stop after its delay (700 ms).
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            "foreground" -> main { top()?.let { it.controller.restart(); it.controller.resume() } }
            "intent" -> deliver(Intent(app, MainActivity::class.java).putExtras(toBundle(JSONObject(rest))))
            "tap" -> deliver(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
                .contentIntent.let { shadowOf(it).savedIntent })
            "push" -> push(JSONObject(rest))
            "boot" -> main { app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED)) }
            "shot" -> main { shot(File(rest)) }
            "view" -> {
                val p = rest.split(Regex("\\s+"), limit = 2)
                val view = platformView(p[0], p.getOrNull(1)?.let { fromJson(it) })
                out("platform view ${p[0]}: ${view.javaClass.simpleName}")
            }
            else -> out("unknown step: ${parts[0]}")
        }
    }

    /**
     * Advances the clock and fires, in time order, the alarms whose wall-clock trigger falls within
     * the wait. The app reads the real clock when it reschedules, so the wait sleeps until each
     * alarm's time before firing it.
     */
    private fun waitFor(millis: Long) {
        val start = System.currentTimeMillis()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        var advanced = 0L
        for (fired in 0 until 100) {
            val due = alarms.scheduledAlarms
                .filter { (it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP) && it.triggerAtTime <= start + millis }
                .minByOrNull { it.triggerAtTime } ?: break
            val offset = (due.triggerAtTime - start).coerceIn(advanced, millis)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(offset - advanced))
            advanced = offset
            val ahead = due.triggerAtTime - System.currentTimeMillis()
            if (ahead > 0) Thread.sleep(ahead)
            main { alarms.fireAlarm(due) }
            settle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - advanced))
    }

    /** Answers the latest permission request, as the system's prompt does: a result to its activity. */
    private fun answerPermission(granted: Boolean) {
        val (entry, request) = permissionRequest ?: throw IllegalStateException("no permission request")
        permissionRequest = null
        val permissions = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: emptyArray()
        if (granted) {
            shadowOf(app).grantPermissions(*permissions)
        } else {
            shadowOf(app).denyPermissions(*permissions)
            // After a refusal Android offers a rationale for the next request.
            permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        }
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { result })
        main { shadowOf(entry.controller.get()).receiveResult(request, Activity.RESULT_OK, data) }
    }

    /**
     * Clicks a control by resource id or by visible text: the clickable view inside a wrapper, or
     * the clickable row around a text. A hidden or disabled control is refused.
     */
    private fun click(name: String) {
        val found = findView(name)
        fun clickableInside(v: View): View? = if (v.isClickable) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickableInside(g.getChildAt(it)) } }
        var target: View? = clickableInside(found)
        var up: View? = found
        while (target == null && up != null) {
            if (up.isClickable) target = up
            up = up.parent as? View
        }
        val view = target ?: found
        if (!found.isShown) {
            out("click refused: $name is not shown")
            return
        }
        if (!found.isEnabled || !view.isEnabled) {
            out("click refused: $name is disabled")
            return
        }
        view.performClick()
    }

    /** Hands an intent to MainActivity as the system does: on top of the task, or a new start. */
    private fun deliver(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        main {
            while (stack.size > 1 && stack.last().controller.get() !is MainActivity) {
                stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
            }
            val root = stack.lastOrNull()
            if (root != null) root.controller.newIntent(intent) else launchActivity(intent, -1)
        }
    }

    private fun push(data: JSONObject) {
        val serviceClass = Class.forName("com.zenrolio.marketing.service.NotificationPromotionService")
        val messageClass = Class.forName("com.google.firebase.messaging.RemoteMessage")
        val bundle = toBundle(data)
        main {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(serviceClass as Class<android.app.Service>).create().get()
            val message = messageClass.getConstructor(Bundle::class.java).newInstance(bundle)
            serviceClass.getMethod("onMessageReceived", messageClass).invoke(service, message)
        }
        // The work the message enqueued runs on WorkManager's threads: wait until it is done.
        val work = WorkManager.getInstance(app)
        repeat(100) {
            idle()
            if (work.getWorkInfosByTag("com.zenrolio.marketing.service.worker.NotificationWorker").get()
                    .all { it.state.isFinished }) return
            Thread.sleep(50)
        }
    }

    private fun shot(file: File) {
        val view = top()?.controller?.get()?.window?.decorView ?: return out("shot: no activity")
        val metrics = app.resources.displayMetrics
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val target = if (file.isAbsolute) file else File(File("..").canonicalFile, file.path)
        target.parentFile?.mkdirs()
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("shot: ${target.path} (${view.width}x${view.height})")
    }

    private fun top(): Entry? = stack.lastOrNull()

    private fun findView(name: String): View {
        val activity = top()?.controller?.get() ?: throw IllegalStateException("no activity")
        // The app's id of that name, else Android's (an ad's close button is android:id/closeButton).
        val ids = listOf(activity.packageName, "android").map { activity.resources.getIdentifier(name, "id", it) }.filter { it != 0 }
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
        return ids.firstNotNullOfOrNull { id -> roots.firstNotNullOfOrNull { it.findViewById<View>(id) } }
            ?: roots.firstNotNullOfOrNull { withText(it, name) }
            ?: throw IllegalArgumentException("no view with id or text $name")
    }

    /** The first visible view that shows this text. */
    private fun withText(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text?.toString()?.trim()?.let { it == text || it.lineSequence().first().trim() == text } == true) return v
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }
    }

    /** Starts the activities the app asked for, closes finished ones, hands results back. */
    private fun syncActivities() {
        var changed = true
        while (changed) {
            changed = false
            main {
                // Robolectric records an activity's start in both lists: take it from the first only once.
                val forResult = top()?.let { shadowOf(it.controller.get()).nextStartedActivityForResult }
                if (forResult != null && shadowOf(app).peekNextStartedActivity() === forResult.intent) shadowOf(app).nextStartedActivity
                val started = forResult?.let { it.intent to it.requestCode }
                    ?: shadowOf(app).nextStartedActivity?.let { it to -1 }
                if (started != null) {
                    changed = true
                    launchActivity(started.first, started.second)
                }
                val finished = top()?.takeIf { it.controller.get().isFinishing }
                if (finished != null) {
                    changed = true
                    stack.removeAt(stack.size - 1)
                    finished.controller.pause()
                    val activity = finished.controller.get()
                    out("activity finished: ${activity.javaClass.simpleName}")
                    val below = top()
                    if (below != null) {
                        if (finished.requestCode >= 0) {
                            val shadow = shadowOf(activity)
                            shadowOf(below.controller.get()).receiveResult(finished.intent, shadow.resultCode, shadow.resultIntent)
                        }
                        below.controller.restart()
                        below.controller.resume()
                    } else {
                        out("app closed (no activity left)")
                    }
                    finished.controller.stop().destroy()
                }
            }
            if (changed) idle()
        }
    }

    private fun launchActivity(intent: Intent, requestCode: Int) {
        val component: ComponentName? = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") permissionRequest = top()!! to intent
        if (component == null || component.packageName != app.packageName || intent.action == Intent.ACTION_CHOOSER) {
            val inner = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) else null
            out("started outside the app: ${describe(intent)}" + (inner?.let { " -> ${describe(it)}" } ?: ""))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        out("activity started: ${cls.simpleName}" + (if (requestCode >= 0) " (for result $requestCode)" else "") + extrasOf(intent))
        val previous = top()
        previous?.controller?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(Entry(controller, intent, requestCode))
        previous?.controller?.stop()
    }

    fun report() {
        syncActivities()
        pendingReplies.filter { it.second.isReplied }.forEach {
            out("reply to ${it.first}: ${it.second}")
            pendingReplies.remove(it)
        }
        val topEntry = top()
        main {
            val activity = topEntry?.controller?.get()
            val texts = activity?.window?.decorView?.let { visibleTexts(it) } ?: emptyList()
            val desc = if (activity == null) "none" else "${activity.javaClass.simpleName} ${texts.joinToString(" | ", "[", "]")}"
            if (desc != lastTop) out("on top: $desc")
            lastTop = desc
            if (activity is MainActivity) {
                // A pre-draw listener that cancels the frame keeps the splash screen on.
                val content = activity.findViewById<View>(android.R.id.content)
                val held = content?.viewTreeObserver?.dispatchOnPreDraw() ?: false
                out("splash: " + if (held) "kept" else "gone")
            }
            val dialogs = ShadowDialog.getShownDialogs()
            for (d: Dialog in dialogs.drop(dialogCount)) {
                out("dialog: ${d.javaClass.simpleName} " + (d.window?.decorView?.let { visibleTexts(it) } ?: emptyList()).joinToString(" | ", "[", "]"))
            }
            dialogCount = dialogs.size
            val toasts = shadowOf(app).shownToasts
            for (t: Toast in toasts.drop(toastCount)) {
                val text = try {
                    Shadow.extract<ShadowToast>(t).javaClass.getDeclaredField("text").let { it.isAccessible = true; it.get(Shadow.extract(t)) }
                } catch (e: Exception) { ShadowToast.getTextOfLatestToast() }
                out("toast: $text")
            }
            toastCount = toasts.size
            val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            for (n in shadowOf(nm).activeNotifications) {
                val key = "${n.tag}/${n.id}/${n.postTime}"
                if (notificationsSeen.add(key)) {
                    val extras = n.notification.extras
                    out("notification ${n.id}: ${extras.getCharSequence("android.title")} / ${extras.getCharSequence("android.text")}")
                }
            }
        }
        val calls = synchronized(dartCalls) { ArrayList(dartCalls).also { dartCalls.clear() } }
        for (c in calls) out("to Dart: $c")
        val logs = ShadowLog.getLogs()
        for (l in logs.drop(logIndex)) {
            if (l.type >= Log.DEBUG) out("log ${level(l.type)}/${l.tag}: ${l.msg}" + (l.throwable?.let { " ($it)" } ?: ""))
        }
        logIndex = logs.size
    }

    private fun level(type: Int) = when (type) { Log.DEBUG -> "D"; Log.INFO -> "I"; Log.WARN -> "W"; Log.ERROR -> "E"; else -> type.toString() }

    private fun visibleTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) {
                val t = v.text?.toString()?.trim()
                if (!t.isNullOrEmpty()) out.add(if (v is EditText) "edit:$t" else t)
                else if (v is EditText && v.hint != null) out.add("edit:(${v.hint})")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun describe(intent: Intent) = listOfNotNull(intent.action, intent.type, intent.data?.toString()).joinToString(" ") + extrasOf(intent)

    private fun extrasOf(intent: Intent): String {
        val extras = intent.extras ?: return ""
        return extras.keySet().filter { it != Intent.EXTRA_INTENT }.joinToString(", ", " {", "}") { "$it=${@Suppress("DEPRECATION") extras.get(it)}" }
    }

    /** Runs the main looper until nothing is due and the app's background work has settled. */
    fun settle() {
        var quiet = 0
        var rounds = 0
        while (quiet < 3 && rounds < 100) {
            idle()
            Thread.sleep(30)
            quiet = if (shadowOf(Looper.getMainLooper()).isIdle) quiet + 1 else 0
            rounds++
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun main(block: () -> Unit) {
        var error: Throwable? = null
        instrumentation.runOnMainSync { try { block() } catch (t: Throwable) { error = t } }
        error?.let { throw it }
    }

    private fun fromJson(text: String): Any? = toJava(JSONArray("[$text]").get(0))

    private fun toJava(value: Any?): Any? = when (value) {
        JSONObject.NULL, null -> null
        is JSONObject -> value.keys().asSequence().associateWith { toJava(value.get(it)) }.toMutableMap()
        is JSONArray -> (0 until value.length()).map { toJava(value.get(it)) }
        else -> value
    }

    private fun toBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        for (key in json.keys()) {
            when (val v = json.get(key)) {
                is Int -> bundle.putInt(key, v)
                is Long -> bundle.putLong(key, v)
                is Boolean -> bundle.putBoolean(key, v)
                is Double -> bundle.putDouble(key, v)
                else -> bundle.putString(key, v.toString())
            }
        }
        return bundle
    }
}
