/*
 * Walks the feedback activity through its stages on Robolectric. open launches it from a plain
 * host activity, takes the one intent that launch started and builds the activity from that
 * intent. pick lays out the option list, taps the row whose text matches a string resource and
 * moves on with the button. The tests check the outgoing email, the result, a stored preference,
 * and that the options start the rating and purchase screens.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.SupportTestApp
import com.zenrolio.foundation.android.userinteraction.rating.startedActivities
import com.zenrolio.foundation.android.userinteraction.rating.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = SupportTestApp::class)
class FeedbackActivityTest {

    private fun open(config: FeedbackConfig): FeedbackActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedbackActivity.launch(host, config)
        // single() throws unless exactly one started intent is reported.
        val intent = startedActivities().single()
        return Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
    }

    private fun FeedbackActivity.pick(option: Int) {
        ShadowLooper.idleMainLooper()
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out at 1000 by 2000 gives each row a view holder;
        // findViewHolderForAdapterPosition returns null for rows that aren't laid out.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Each row is taken to be a TextView, and the cast fails otherwise; first throws if no row
        // shows the option's text.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { (it as android.widget.TextView).text == getString(option) }
        row.performClick()
        next()
    }

    private fun FeedbackActivity.next() {
        // tap is a helper for RedistButton; the idle runs what the tap posted.
        findViewById<RedistButton>(R.id.button).tap()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun stagesEndInAnEmailWithTheAnswers() {
        val activity = open(FeedbackConfig.Builder().setAppEmail("team@example.com").setEmailParams("v1").build())
        // The layout sets no text size on the button: its label keeps the inner button's size.
        assertTrue(activity.findViewById<RedistButton>(R.id.button).textSize > 0)

        // Two choices in a row, the details option and then the first input option, before the
        // text box is filled.
        activity.pick(R.string.feedback_detailsOption)
        activity.pick(R.string.feedback_firstInputOption)
        activity.findViewById<EditText>(R.id.feedbackInput).setText("It crashes")
        activity.next()

        val email = startedActivities().single()
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("team@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body must end with the typed text and contain the bracketed answers followed by the
        // v1 parameter. Passing body as the message prints it when the check fails.
        assertTrue(body, body.endsWith("It crashes") && "[F][F][v1]" in body)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // The flow also stores wasIssueSelected as true in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("wasIssueSelected", false))
    }

    @Test
    fun optionsOpenTheRatingScreenForcedAndThePurchaseScreen() {
        val config = FeedbackConfig.Builder().setAppEmail("team@example.com").build()
        // This config has no purchase config, which is enough for the rate option.
        open(config).pick(R.string.feedback_option_rate)

        val rating = startedActivities().single()
        assertEquals(RatingScreen::class.java.name, rating.component!!.className)
        val ratingConfig = rating.getParcelableExtra<RatingConfig>("KEY_CONFIG")!!
        // The rating config arrives both forced and marked as coming from feedback.
        assertTrue(ratingConfig.isForcedShow && ratingConfig.fromFeedback)

        val removeAds = PurchaseConfig.Builder(Product.Purchase("remove_ads"), R.string.app_name).build()
        // copy adds a purchase config for this second run, and the purchase option then starts
        // PurchaseActivity.
        open(config.copy(purchaseConfig = removeAds)).pick(R.string.feedback_option_purchase)

        assertEquals(PurchaseActivity::class.java.name, startedActivities().single().component!!.className)
    }
}
