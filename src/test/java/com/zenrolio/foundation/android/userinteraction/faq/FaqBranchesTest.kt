package com.zenrolio.foundation.android.userinteraction.faq

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfigProvider
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainFragment
import android.app.Activity
import org.junit.Assert.assertTrue
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseFlowConfigProvider
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen
import com.zenrolio.foundation.applicationmanagement.market.Product
import app.faq.main.MainScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.FaqScreenState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import rating.RatingConfigProvider
import support.FaqConfigFactory
import support.RatingConfigKt

/** An application giving the rating and purchase configs, as the app's delegate does. */
class BranchesApp : ApplicationDelegateBase(), FaqConfigProvider, RatingConfigProvider, PurchaseFlowConfigProvider {
    override val faqConfig: FaqConfig get() = FaqConfigFactory.createFaqConfig(this)

    override fun getRatingConfig(): RatingConfig = RatingConfigKt.createRatingConfig(this)

    override fun getPurchaseFlowConfig(): PurchaseConfig =
        PurchaseConfig.Builder(Product.Purchase("remove_ads"), R.string.app_name).build()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BranchesApp::class, qualifiers = "w400dp-h2000dp")
class FaqBranchesTest {

    private fun chooseAndGetStarted(state: FaqScreenState): Intent {
        val app = RuntimeEnvironment.getApplication()
        val config: FaqConfig = FaqConfigFactory.createFaqConfig(app).let { base ->
            base.copy(screenConfigs = base.screenConfigs.filterNot { it is MainScreenConfig } +
                MainScreenConfig(R.drawable.faq_header, listOf(state)) { false })
        }
        val activity = Robolectric.buildActivity(FaqActivity::class.java,
            Intent(app, FaqActivity::class.java).putExtra("KEY_CONFIG", config)).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        page.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.findViewById<Button>(R.id.button).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun startWithEmailParamsOpensTheMainPageWithThem() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

        FaqActivity.start(caller) { emailParams = listOf("param1", "param2") }

        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(5734, started.requestCode)
        val faq = Robolectric.buildActivity(FaqActivity::class.java, started.intent).setup().get()
        assertEquals(listOf("param1", "param2"), faq.config.emailParams)
        assertTrue(faq.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
    }

    @Test
    fun loveTheAppOpensTheRatingScreen() {
        val started = chooseAndGetStarted(FaqScreenState.SecondState(R.string.feedback_i_love_your_app))

        assertEquals(RatingScreen::class.java.name, started.component!!.className)
        val rating = started.getParcelableExtra<RatingConfig>("KEY_CONFIG")!!
        assertEquals(true, rating.resultDialogKeepRateButton && rating.finishOnShow)
    }

    @Test
    fun tipsOpenThePurchaseScreen() {
        val started = chooseAndGetStarted(FaqScreenState.SixthState(R.string.faq_next))

        assertEquals(PurchaseActivity::class.java.name, started.component!!.className)
    }
}
