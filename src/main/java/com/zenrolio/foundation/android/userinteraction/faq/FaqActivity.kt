/*
 * Hosts a help screen that swaps fragments in one container in response to actions emitted by a
 * HowToViewModel. The companion start method merges the application's FaqConfig with an optional
 * builder block and passes it as an intent extra; the lazy config property reads it back, and
 * onCreate uses it to set night mode and theme before the base class inflates anything. Actions
 * collected while resumed lead to fragment replacement, an email intent, a URL, the purchase
 * screen or the rating screen. A flag set by the email request's result survives recreation and
 * makes the next onStart finish with an OK result, while rating events on a shared stream close
 * the screen after half a second.
 */
package com.zenrolio.foundation.android.userinteraction.faq

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfigProvider
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ActivityFaqBinding
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseFlowConfigProvider
import com.zenrolio.foundation.android.userinteraction.rating.RatingEvent
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen

import com.torvavel.journal.diary.lock.mood.tracker.free.R
import faqdsl.FaqConfigBuilder
import app.faq.howto.HowToFragment
import email.EmailBuilder
import com.zenrolio.foundation.android.userinteraction.InteractionEvents
import app.help.HelpEvents
import app.faq.request.FeatureRequestFragment
import feedback.FeedbackFragment
import feedback.FeedbackFragment.CameFrom
import howto.HowToListFragment
import howto.HowToPopularFragment
import intents.IntentUtils
import issues.IssuesListFragment
import issues.IssuesPageFragment
import logging.EventLogger
import rating.RatingConfigProvider
import ui.viewbinding.ActivityViewBinder
import viewmodel.HowToAction
import viewmodel.HowToViewModel
import viewbinding.viewBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The layout id goes to BaseActivity, and the binding below is bound lazily against that inflated
 * layout.
 */
class FaqActivity : BaseActivity(R.layout.activity_faq) {
    /**
     * Because the id is fixed at -1, the lookup binds against whatever view sits first in
     * android.R.id.content.
     */
    private val binding: ActivityFaqBinding by viewBinding(
        ActivityViewBinder(ActivityFaqBinding::class.java) { activity: Activity ->
            // Without a root id the binding root is the first child of the content view
            val viewBindingRootId = -1
            if (viewBindingRootId != -1) {
                ActivityCompat.requireViewById<View>(activity, viewBindingRootId)
            } else {
                (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup)[0]
            }
        }::bind
    )
    /**
     * The viewModels delegate keeps this instance across configuration changes, so the title and
     * event flows outlive a rotation.
     */
    private val viewModel by viewModels<HowToViewModel>()
    /**
     * Set when the email request returns, and consumed by onStart to close the screen.
     */
    private var emailWasSent = false
    /**
     * Read on first access, which is the night-mode line in onCreate; launching the activity
     * without start() leaves the extra absent and throws here. API 33 and later use the typed
     * getter, while older versions cast the untyped result.
     */
    val config: FaqConfig by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_CONFIG", FaqConfig::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("KEY_CONFIG") as? FaqConfig
        } ?: throw IllegalStateException("The intent does not contain a parcelable value with the key: KEY_CONFIG.")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code passed in sendEmail; any result code counts, so returning from
        // the mail app by cancelling also sets the flag.
        if (requestCode == 4069) {
            emailWasSent = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both night mode and theme must be applied before super.onCreate so the first inflation
        // already uses them.
        delegate.localNightMode = if (config.isDarkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }

        setTheme(config.themeResId)
        super.onCreate(savedInstanceState)

        // Going through onBackPressed pops the fragment back stack first, and only leaves the
        // screen when it is empty.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        subscribeToViewModel()

        emailWasSent = savedInstanceState?.getBoolean("KEY_EMAIL_WAS_SENT") ?: false

        // Runs in lifecycleScope, so it stops on destroy; each rating event waits 500 ms and then
        // closes the screen.
        ListenFlow(InteractionEvents.events)
            .onEach { delay(500); finish() }
            .launchIn(lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Kept in the bundle so a recreation while the mail app is in front does not lose the
        // pending finish.
        outState.putBoolean("KEY_EMAIL_WAS_SENT", emailWasSent)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (emailWasSent) {
            // Cleared before finishing so a later onStart cannot finish a second time.
            emailWasSent = false
            finishWithResult(fromRequestFeature = false)
        }
    }

    private fun finishWithResult(fromRequestFeature: Boolean) {
        val result = Intent()
        // Callers can tell the two exits apart: false comes from the email path, true from
        // FinishAction.
        result.putExtra("KEY_FROM_REQUEST_FEATURE", fromRequestFeature)
        setResult(RESULT_OK, result)

        finish()
        // Replaces the default exit animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun subscribeToViewModel() {
        // Each collector is tied to a lifecycle state, so titles update only while started and
        // actions are handled only while resumed, which keeps fragment commits away from saved
        // state.
        lifecycleScope.launchWhenCreated {
            viewModel.setFeedbackEnabled(config.isVibrationEnabled, config.isSoundEnabled)
        }
        lifecycleScope.launchWhenStarted {
            viewModel.title.collect(TitleCollector())
        }
        lifecycleScope.launchWhenResumed {
            viewModel.event.collect(EventCollector())
        }
    }

    private fun showFeedback(cameFrom: CameFrom) {
        replaceFragment(FeedbackFragment.create(cameFrom))
        EventLogger.log(HelpEvents.INSTANCE.faqSendFeedbackClick())
    }

    private fun showPopularHowTo() {
        replaceFragment(HowToPopularFragment())
        EventLogger.log(HelpEvents.INSTANCE.howToGuidesOpen())
    }

    private fun showIssuesList() {
        replaceFragment(IssuesListFragment.newInstance())
        EventLogger.log(HelpEvents.INSTANCE.issueTroubleshootingOpen())
    }

    private fun showPurchase() {
        // The application must implement PurchaseFlowConfigProvider, or this cast throws
        // ClassCastException.
        val purchaseConfig = (application as PurchaseFlowConfigProvider).getPurchaseFlowConfig()
        PurchaseActivity.start(this, purchaseConfig)
    }

    private fun showRating() {
        // The cast throws if the application does not implement RatingConfigProvider; copy changes
        // only the two named fields.
        val ratingConfig = (application as RatingConfigProvider).ratingConfig.copy(
            resultDialogKeepRateButton = true,
            finishOnShow = true,
        )
        RatingScreen.showIfEligible(this, ratingConfig)
    }

    private fun showIssuesPage() {
        replaceFragment(IssuesPageFragment.newInstance())
    }

    private fun showFaqHowTo() {
        replaceFragment(HowToFragment.create())
    }

    private fun showFeatureRequest() {
        replaceFragment(FeatureRequestFragment.create())
    }

    private fun showHowToList() {
        replaceFragment(HowToListFragment())
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            // With a null name on the back stack, each back press returns to the previous fragment
            // in the order the fragments were shown.
            addToBackStack(null)
            replace(R.id.container, fragment)
            commit()
        }
    }

    private fun sendEmail(subject: String, cameFrom: CameFrom) {
        // Exhaustive over CameFrom, so adding a value forces a new code here.
        val cameFromCode = when (cameFrom) {
            CameFrom.HOW_TO -> "HOTO"
            CameFrom.ISSUES -> "ISS"
            CameFrom.REQUESTS -> "REQ"
            CameFrom.OTHER -> "OTH"
        }
        val builder = EmailBuilder(
            context = this,
            subject = subject,
            text = config.emailParams.joinToString("\n") + cameFromCode,
        )
        IntentUtils.sendEmail(
            context = this,
            address = config.feedbackEmail,
            subject = builder.subject,
            text = builder.body,
            requestCode = 4069
        )
    }

    private fun openSupport() {
        IntentUtils.openUrl(
            context = this,
            url = config.externalHelpUrl,
        )
    }

    /**
     * Mirrors every emitted title onto the toolbar.
     */
    private inner class TitleCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            binding.toolbar.title = value
        }
    }

    /**
     * Maps each action to one handler; several actions share a handler, so changing one handler
     * affects all actions routed to it.
     */
    private inner class EventCollector : FlowCollector<HowToAction> {
        override suspend fun emit(value: HowToAction) {
            when (value) {
                is HowToAction.ShowHowToAction -> showPopularHowTo()
                is HowToAction.ShowContactAction -> showRating()
                is HowToAction.ShowSettingsAction -> showFeatureRequest()
                is HowToAction.ShowTroubleshootingAction -> showIssuesList()
                is HowToAction.ShowTipsAction -> showPurchase()
                is HowToAction.FeedbackClicked -> showHowToList()
                is HowToAction.ShowIssuesAction -> showFeedback(value.cameFrom)
                is HowToAction.ShowIssuesListAction -> showIssuesList()
                is HowToAction.ShowFeatureRequestAction -> showFeatureRequest()
                is HowToAction.ShowFaqHowToAction -> showFaqHowTo()
                is HowToAction.SendEmailAction -> sendEmail(value.subject, value.cameFrom)
                is HowToAction.ShowRatingAction -> showRating()
                is HowToAction.ShowPurchaseAction -> showPurchase()
                is HowToAction.ShowHowToListAction -> showHowToList()
                is HowToAction.ShowIssuesPageAction -> showIssuesPage()
                is HowToAction.ShowSupportAction -> openSupport()
                is HowToAction.FinishAction -> finishWithResult(fromRequestFeature = true)
                // The view model turns these into SendEmailAction and FinishAction.
                is HowToAction.SubmitRequest, is HowToAction.SubmitFeedback, is HowToAction.NoFeedback -> Unit
            }
        }
    }

    companion object {
        /**
         * A null builder becomes an empty block, so the provider's config is used unchanged. The
         * cast throws if the application delegate is not a FaqConfigProvider. Request code 5734
         * lets the caller receive the result set in finishWithResult.
         */
        fun start(context: Activity, builder: (FaqConfigBuilder.() -> Unit)?) {
            val block = builder ?: {}
            val faqConfig = (ApplicationDelegateBase.getInstance() as FaqConfigProvider).faqConfig
            val intent = Intent(context, FaqActivity::class.java)
            intent.putExtra("KEY_CONFIG", FaqConfigBuilder(faqConfig).apply(block).build())
            context.startActivityForResult(intent, 5734)
            EventLogger.log(HelpEvents.INSTANCE.faqScreenOpen())
        }
    }

    /**
     * A cold wrapper: each collect subscribes to the source afresh through a filtering collector.
     */
    private class ListenFlow(val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ListenCollector(collector))
        }
    }

    // Passes on only rating events
    private class ListenCollector(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any other value, including null, is dropped without reaching the downstream
            // collector.
            if (value is RatingEvent) {
                collector.emit(value)
            }
        }
    }
}
