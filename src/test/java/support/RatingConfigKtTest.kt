/*
 * Runs under Robolectric with a plain Application, builds a rating config from a showRating
 * channel call, and checks how the call's arguments and the default locale shape that config.
 */
package support

import android.app.Application
import android.content.Intent
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import io.flutter.plugin.common.MethodCall
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingConfigKtTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()

    private fun call() = MethodCall("showRating", mapOf(
        "ratingThreshold" to 3.9, "forceShow" to true, "notificationEnabled" to "on", "volumeLevel" to "7"))

    /**
     * Tests that change the default locale would otherwise leak it into later tests in the same
     * JVM.
     */
    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun configFromTheChannelCallCarriesItsArguments() {
        val config = RatingConfigKt.createRatingConfigWithCall(app, call())

        // A threshold of 3.9 comes back as 3, so the fraction is dropped rather than rounded.
        assertEquals(3, config.storeRatingThreshold)
        assertTrue(config.isForcedShow)
        assertEquals(listOf("on", "7"), config.feedbackAnswers)
        assertEquals(R.style.Theme_Rating_Nunito, config.themeRes)
        assertEquals(Intent.ACTION_VIEW, config.storeLink.action)
        assertEquals("market://details?id=" + app.packageName, config.storeLink.dataString)
    }

    @Test
    fun greekUsesThePlainRatingTheme() {
        // With Greek as the default locale, the config uses the plain rating theme instead of the
        // Nunito theme the first test expects.
        Locale.setDefault(Locale("el"))

        assertEquals(R.style.Theme_Rating, RatingConfigKt.createRatingConfigWithCall(app, call()).themeRes)
    }
}
