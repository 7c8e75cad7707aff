package com.zenrolio.foundation.android.userinteraction.faq

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.faq.main.MainScreenConfig
import app.purchase.InAppPurchaseConfig
import app.purchase.PurchaseManager
import app.faq.request.FeatureRequestFragment
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.feature.FeatureScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.issues.IssuesScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.Issue
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.IssueCategory
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.FaqScreenState
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainFragment
import com.zenrolio.foundation.android.userinteraction.faq.view.HowToItemView
import feedback.FeedbackFragment
import howto.HowToPopularFragment
import issues.IssuesListFragment
import issues.IssuesPageFragment
import howto.HowToListFragment
import android.os.Parcel
import com.zenrolio.foundation.android.userinteraction.rating.RatingEvent
import com.zenrolio.foundation.android.userinteraction.InteractionEvents
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import support.FaqConfigFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class FaqActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The app's own FAQ config, with the email parameters Dart passes. */
    private fun appConfig() = FaqConfigFactory.createFaqConfig(app).copy(emailParams = listOf("param1", "param2"))

    /** Every main-page action, with the pages they lead to. */
    private fun allPagesConfig(purchased: Boolean = false): FaqConfig {
        val base = appConfig()
        val main = MainScreenConfig(R.drawable.faq_header, listOf(
            FaqScreenState.FirstState(R.string.faq_howto_title),
            FaqScreenState.SecondState(R.string.feedback_i_love_your_app),
            FaqScreenState.ThirdState(R.string.faq_title),
            FaqScreenState.FourthState(R.string.faq_feature_request_title),
            FaqScreenState.FifthState(R.string.faq_issues_title),
            FaqScreenState.SixthState(R.string.faq_next),
            FaqScreenState.SeventhState(R.string.faq_other_title),
        )) { purchased }
        val issue = Issue(R.string.faq_more_themes_question, R.string.faq_more_themes_answer)
        return base.copy(
            externalHelpUrl = "https://help.example/faq",
            screenConfigs = listOf(
                FeatureScreenConfig(listOf(R.string.faq_none, R.string.faq_submit)),
                IssuesScreenConfig(listOf(IssueCategory(R.string.faq_popular, listOf(issue), true))),
            ) + base.screenConfigs.filterNot { it is MainScreenConfig } + main,
        )
    }

    private fun start(config: FaqConfig): ActivityController<FaqActivity> {
        val intent = Intent(app, FaqActivity::class.java).putExtra("KEY_CONFIG", config)
        return Robolectric.buildActivity(FaqActivity::class.java, intent).setup()
    }

    private fun FaqActivity.page(): Fragment = supportFragmentManager.findFragmentById(R.id.container)!!

    private fun FaqActivity.chooseOnMainPage(position: Int) {
        val list = page().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        page().requireView().findViewById<Button>(R.id.button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun startedByItsIntentShowsTheMainPage() {
        val activity = start(appConfig()).get()

        assertTrue(activity.page() is MainFragment)
        val list = activity.page().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, list.adapter!!.itemCount)
        assertFalse(activity.page().requireView().findViewById<Button>(R.id.button).isEnabled)
    }

    @Test
    fun eachMainPageActionLeadsToItsPage() {
        val pages = mapOf(0 to HowToPopularFragment::class.java, 3 to FeatureRequestFragment::class.java,
            4 to IssuesListFragment::class.java, 6 to FeedbackFragment::class.java)
        for ((position, page) in pages) {
            val activity = start(allPagesConfig()).get()
            activity.chooseOnMainPage(position)
            assertEquals(page, activity.page().javaClass)
        }

        val activity = start(allPagesConfig()).get()
        activity.chooseOnMainPage(2)
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://help.example/faq", help.dataString)
    }

    @Test
    fun browseAllOpensTheFullLists() {
        val activity = start(allPagesConfig()).get()
        activity.chooseOnMainPage(0)
        activity.page().requireView().findViewById<android.view.View>(R.id.browseAll).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(HowToListFragment::class.java, activity.page().javaClass)

        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        activity.chooseOnMainPage(4)
        activity.page().requireView().findViewById<android.view.View>(R.id.browseAll).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(IssuesPageFragment::class.java, activity.page().javaClass)
    }

    @Test
    fun tipsItemIsHiddenWhenPurchased() {
        val list = start(allPagesConfig(purchased = true)).get().page().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, list.adapter!!.itemCount)
    }

    @Test
    fun howToItemExpandsOnClick() {
        val activity = start(appConfig()).get()
        activity.chooseOnMainPage(0)
        val container = activity.page().requireView().findViewById<android.view.ViewGroup>(R.id.categoriesContainer)
        val item = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<HowToItemView>().first()

        item.performClick()

        assertTrue(item.isExpanded)
    }

    @Test
    fun feedbackSubmitSendsAnEmailWithTheTextAndTheParameters() {
        val activity = start(appConfig()).get()
        activity.chooseOnMainPage(2)
        val view = activity.page().requireView()
        view.findViewById<EditText>(R.id.userInput).setText("The app is great")
        ShadowLooper.idleMainLooper()
        view.findViewById<Button>(R.id.submitButton).performClick()
        ShadowLooper.idleMainLooper()

        val email = shadowOf(activity).nextStartedActivityForResult
        assertEquals(4069, email.requestCode)
        assertEquals(Intent.ACTION_SENDTO, email.intent.action)
        assertEquals(listOf("feedback@example.com"), email.intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("The app is great", email.intent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("param1\nparam2OTH", email.intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emptyFeedbackKeepsSubmitOffAndNoneSendsAnEmptyEmail() {
        val activity = start(appConfig()).get()
        activity.chooseOnMainPage(2)
        val view = activity.page().requireView()
        assertFalse(view.findViewById<Button>(R.id.submitButton).isEnabled)

        view.findViewById<Button>(R.id.noneButton).performClick()
        ShadowLooper.idleMainLooper()

        val email = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("param1\nparam2OTH", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emailResultClosesTheScreen() {
        // as DiaryApplication sets it up (BaseActivity hands every result to it)
        val manager = PurchaseManager.getInstanceOrNull()
        if (manager == null) PurchaseManager.initialize(InAppPurchaseConfig.defaultConfig)
        val controller = start(appConfig())
        val activity = controller.get()
        activity.chooseOnMainPage(2)
        activity.page().requireView().findViewById<Button>(R.id.noneButton).performClick()
        ShadowLooper.idleMainLooper()
        val email = shadowOf(activity).nextStartedActivityForResult

        shadowOf(activity).receiveResult(email.intent, Activity.RESULT_CANCELED, null)
        controller.pause().stop().restart().start()

        assertTrue(activity.isFinishing)
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("KEY_FROM_REQUEST_FEATURE", true))
        PurchaseManager.setInstance(manager)
    }

    @Test
    fun ratingEventClosesTheScreen() {
        val activity = start(appConfig()).get()

        InteractionEvents.post(object : RatingEvent {})
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        assertTrue(activity.isFinishing)
    }

    @Test
    fun appConfigTravelsInTheIntent() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(appConfig(), 0)
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<FaqConfig>(FaqConfig::class.java.classLoader)!!
        parcel.recycle()

        assertEquals(appConfig().emailParams, copy.emailParams)
        assertEquals(appConfig().screenConfigs.map { it.javaClass }, copy.screenConfigs.map { it.javaClass })
        assertEquals(3, (copy.screenConfigs.first { it is MainScreenConfig } as MainScreenConfig).actionItems.size)
    }

    @Test
    fun featureRequestSubmitClosesWithItsResult() {
        val activity = start(allPagesConfig()).get()
        activity.chooseOnMainPage(3)
        val options = activity.page().requireView().findViewById<android.view.ViewGroup>(R.id.listContainer)
        (options.getChildAt(1) as RadioButton).isChecked = true
        ShadowLooper.idleMainLooper()
        activity.page().requireView().findViewById<Button>(R.id.submitButton).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("KEY_FROM_REQUEST_FEATURE", false))
    }
}
