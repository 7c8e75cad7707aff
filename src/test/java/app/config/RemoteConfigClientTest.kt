/*
 * Robolectric tests that boot the app through Start with a local JSON file, named by a system
 * property, as the remote config source. They then drive background and foreground steps and read
 * results over the remote config channel. bootWithDebugMenu writes the first file, sets the
 * property, boots, and turns the debug menu on from the main thread. clear undoes each of these
 * steps after every test, so the next boot gets a fresh file and a disabled menu.
 */
package app.config

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.debugmenu.DebugMenu
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File

/** The remote config client as DiaryRemoteConfig runs it, with the debug menu enabled. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class RemoteConfigClientTest {
    /**
     * Runs once before any test instance of the class exists, so it comes before every per-test
     * Start field is built.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }

    private val remoteConfig = "com.zenrolio/remoteconfig"
    /**
     * A field, so JUnit's new instance per test gives each test its own temp file, which clear
     * deletes.
     */
    private val file = File.createTempFile("remote-config", ".json")
    private val start = Start { }

    private fun bootWithDebugMenu() {
        file.writeText("""{"theme": "lake"}""")
        // Set before boot, because the first fetch after boot must already see the lake theme.
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, file.path)
        start.boot()
        start.main { DebugMenu.isEnabled = true }
    }

    @After
    fun clear() {
        start.main {
            DebugMenu.isEnabled = false
            // Dropping the remote config category keeps the items registered by this boot out of
            // the next test's debug menu.
            DebugMenu.menuItemsByCategory.remove(DebugMenu.remoteConfigCategory)
        }
        start.shutdown()
        System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY)
        file.delete()
    }

    @Test
    fun withTheDebugMenuEnabledAChangedFileIsFetchedAgainAfterTenSeconds() {
        bootWithDebugMenu()
        // The file changes with no simulated time passing, so the next foreground still answers
        // lake. Winter only comes through after wait 11, which is past the ten seconds in the
        // test's name.
        file.writeText("""{"theme": "winter"}""")
        start.step("background")
        start.step("foreground")
        assertEquals("lake", start.call(remoteConfig, "getStartTheme").result)
        start.step("background")
        start.step("wait 11")
        start.step("foreground")
        assertEquals("winter", start.call(remoteConfig, "getStartTheme").result)
    }

    @Test
    fun theDebugMenuShowsTheAbTestResultOfAFetch() {
        bootWithDebugMenu()
        start.step("background")
        start.step("foreground")
        // Opening the menu after a foreground fetch is what puts the fetched theme into its remote
        // config section.
        start.call("com.simpleinnovaton.diary/native_interaction", "showDebugMenu")
        start.report()
        val texts = StringBuilder()
        fun walk(v: View) {
            if (v is TextView) texts.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val screen = start.topActivity()!!
        assertEquals("DebugMenuActivity", screen.javaClass.simpleName)
        start.main { walk(screen.window.decorView) }
        // The walk appends each TextView's text with a newline, so the section title and the
        // key/value line must be adjacent views in tree order.
        assertTrue(texts.toString(), texts.contains("AB test result\ntheme = lake"))
    }
}
