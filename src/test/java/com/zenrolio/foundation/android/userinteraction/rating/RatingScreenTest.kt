/*
 * Drives RatingScreen under Robolectric from the eligibility check through star taps and the
 * rating button, and checks where each rating leads. show() builds a forced config with threshold
 * 4, takes the one intent that showIfEligible started and launches RatingScreen from it, so each
 * test begins on a freshly shown screen. A two-star rating hands off to FeedbackActivity, whose
 * questionnaire then sends an email carrying the configured features and the rating. A five-star
 * rating opens the store link and finishes with RESULT_OK, and back press finishes the screen.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.market.GooglePlayAppStore
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SupportTestApp::class)
class RatingScreenTest {

    private fun show(): RatingScreen {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The features and threshold are what the tests check later: the features come back in the
        // feedback email parameters, and two stars (under 4) lead to feedback while five lead to
        // the store.
        val config = RatingConfig.Builder(GooglePlayAppStore.GooglePlayStoreIntent(host))
            .setStyle(R.style.Theme_Rating)
            .setFeatures(listOf("notifications on", "volume 3"))
            .setThreshold(4)
            .setForceShow(true)
            .build()
        assertTrue(RatingScreen.showIfEligible(host, config))
        // single() fails the test unless exactly one activity was started, and draining the queue
        // here means later startedActivities() calls see only intents started after this point.
        val intent = startedActivities().single()
        return Robolectric.buildActivity(RatingScreen::class.java, intent).setup().get()
    }

    /**
     * After the tap, two seconds of main-looper time run, so work the click posts or delays has
     * happened before anything is asserted.
     */
    private fun Activity.click(id: Int) {
        findViewById<android.view.View>(id).tap()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
    }

    @Test
    fun lowRatingChangesFaceAndOpensFeedback() {
        val screen = show()
        screen.click(R.id.starSecond)
        assertEquals("rating_face_text_2", screen.findViewById<TextView>(R.id.subtitleText).text.toString())
        // createdFromResId checks the face by the drawable resource it was loaded from, not by its
        // pixels.
        assertEquals(R.drawable.rating_face_2, shadowOf(screen.findViewById<ImageView>(R.id.iconImage).drawable).createdFromResId)

        screen.click(R.id.ratingButton)

        val feedback = startedActivities().single()
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        val feedbackConfig = feedback.getParcelableExtra<FeedbackConfig>("KEY_CONFIG")!!
        assertEquals(2, feedbackConfig.rating)
        // The email parameters are the configured features in their order, with the rating
        // appended as text, so 2 stars gives "2" as the last entry.
        assertEquals(listOf("notifications on", "volume 3", "2"), feedbackConfig.emailParams)
        // The rating screen is already finishing as it hands off to feedback.
        assertTrue(screen.isFinishing)

        // the app's questionnaire: one input stage, then the email
        val questionnaire = Robolectric.buildActivity(FeedbackActivity::class.java, feedback).setup().get()
        questionnaire.findViewById<EditText>(R.id.feedbackInput).setText("Too many ads")
        questionnaire.click(R.id.button)
        val email = startedActivities().single()
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The email body holds each parameter in brackets after an "[RF]" tag, in the same order
        // as emailParams.
        assertTrue("[RF][notifications on][volume 3][2]" in email.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun highRatingOpensTheStoreAndCloses() {
        val screen = show()
        // The store activity is registered for ACTION_VIEW with the market scheme, so the store
        // intent has an activity to resolve to.
        val store = ComponentName("com.android.vending", "Store")
        shadowOf(screen.packageManager).addActivityIfNotPresent(store)
        shadowOf(screen.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })

        screen.click(R.id.starFifth)
        assertEquals("rating_face_text_5", screen.findViewById<TextView>(R.id.subtitleText).text.toString())
        screen.click(R.id.ratingButton)

        val storeIntent = startedActivities().single()
        // The store link names this app's own package.
        assertEquals("market://details?id=${screen.packageName}", storeIntent.dataString)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backDismisses() {
        val screen = show()
        screen.onBackPressed()
        // Runs the looper as click() does, so a finish posted by the back handling has happened
        // before the check.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(screen.isFinishing)
    }
}
