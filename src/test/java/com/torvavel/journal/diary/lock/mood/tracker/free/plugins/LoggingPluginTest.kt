/*
 * Checks the logging channel plugin on a bare FlutterEngine, with a DefaultTracker as crash
 * reporter. Each tracked event or exception can then be read back from Robolectric's log under the
 * DefaultTracker tag. setUp installs the reporter before building the engine and adding the
 * plugin.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import android.app.Application
import environment.AppEnvironment
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import tracking.DefaultTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggingPluginTest {
    private val channel = "com.simpleinnovaton.diary/logging"
    private lateinit var engine: FlutterEngine

    @Before
    fun setUp() {
        AppEnvironment.setCrashReporter(DefaultTracker())
        engine = FlutterEngine(RuntimeEnvironment.getApplication())
        engine.plugins.add(LoggingPlugin)
    }

    /**
     * Log entries with the DefaultTracker tag; this is the only output the tests read.
     */
    private fun trackerLogs() = ShadowLog.getLogsForTag("DefaultTracker")

    @Test
    fun trackEventKeepsSupportedParams() {
        // Integer and string params are kept in the order given and the list param is dropped,
        // giving "count=2, source=menu".
        val reply = engine.binaryMessenger.call(
            channel, "trackEvent",
            mapOf("name" to "EntryOpened", "params" to mapOf("count" to 2, "source" to "menu", "tags" to listOf(1)))
        )
        assertEquals(true, reply.result)
        assertEquals(listOf("Event: EntryOpened [count=2, source=menu]"), trackerLogs().map { it.msg })
    }

    @Test
    fun logExceptionCarriesTheDartStack() {
        val trace = listOf(
            mapOf("uri" to "package:diary/src/editor.dart", "member" to "Editor.save", "line" to 42),
            mapOf("uri" to "dart:async", "member" to "_run", "line" to 7)
        )
        // Leading, trailing and inner runs of whitespace in the message collapse: " Bad state \n
        // no entry " becomes "Bad state no entry".
        val reply = engine.binaryMessenger.call(
            channel, "logException",
            mapOf("message" to " Bad state \n  no entry ", "trace" to trace, "unhandled" to false)
        )
        assertEquals(true, reply.result)
        val error = trackerLogs().single().throwable
        assertEquals("Bad state no entry", error.message)
        val top = error.stackTrace[0]
        assertEquals(listOf("diary.src.editor.dart.Editor", "save", "editor.dart", 42), listOf(top.className, top.methodName, top.fileName, top.lineNumber))
        // The "dart:async" frame gets an empty file name.
        assertEquals("", error.stackTrace[1].fileName)
    }

    @Test
    fun setCurrentScreenReplies() {
        // The call is answered, with true as result.
        val reply = engine.binaryMessenger.call(channel, "setCurrentScreen", mapOf("screenName" to "Calendar"))
        assertTrue(reply.isReplied)
        assertEquals(true, reply.result)
    }
}
