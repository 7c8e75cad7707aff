/*
 * Checks the remote-config channel's start theme against a JSON file whose path is passed in a
 * system property. Every test shares one temp file. After each test, clear shuts the app down,
 * drops the property and deletes the file, so no later test sees them.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class RemoteConfigTest {
    companion object {
        /** Earlier tests' applications in this JVM may have left their purchase manager. */
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }

    private val channel = "com.zenrolio/remoteconfig"
    private val file = File.createTempFile("remote-config", ".json")
    private val start = Start { }

    @After
    fun clear() {
        start.shutdown()
        System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY)
        file.delete()
    }

    /**
     * Boots the shared start and returns it, so tests can go straight on to calls.
     */
    private fun boot(): Start = start.also { it.boot() }

    @Test
    fun startThemeComesFromTheConfigFile() {
        // The property is set before boot, so the first load after start-up already answers
        // "lake".
        file.writeText("""{"theme": "lake"}""")
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, file.path)
        val start = boot()
        assertEquals(true, start.call(channel, "isLoadingCompleted").result)
        assertEquals("lake", start.call(channel, "getStartTheme").result)
    }

    @Test
    fun withoutAFileTheStartThemeIsTheDefault() {
        val start = boot()
        assertEquals(true, start.call(channel, "isLoadingCompleted").result)
        // With no property set, the theme is "default" and loading still reports completed.
        assertEquals("default", start.call(channel, "getStartTheme").result)
    }

    @Test
    fun aChangedFileIsFetchedAgainWhenTheAppComesBackAfterTheFetchInterval() {
        file.writeText("""{"theme": "lake"}""")
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, file.path)
        val start = boot()
        // The file is rewritten after boot. A quick background and foreground still returns
        // "lake". Only after "wait 3600" does the next foreground fetch "winter".
        file.writeText("""{"theme": "winter"}""")
        start.step("background")
        start.step("foreground")
        assertEquals("lake", start.call(channel, "getStartTheme").result)
        start.step("background")
        start.step("wait 3600")
        start.step("foreground")
        assertEquals("winter", start.call(channel, "getStartTheme").result)
    }
}
