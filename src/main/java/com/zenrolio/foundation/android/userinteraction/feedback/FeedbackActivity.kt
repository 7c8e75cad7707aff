/*
 * Runs a multi-stage feedback flow: launch starts the screen for a result with a FeedbackConfig
 * parcelled into the intent, and the activity reads it back lazily. Each stage is a
 * FeedbackStageFragment whose callbacks are wired by a fragment attach listener registered at
 * construction; the selected option id is kept in rating and typed text in message. Stage changes
 * switch the single button between a "next" action that calls submit and a "send" action that
 * calls sendFeedback. Purchase and rate options open other screens through result launchers, other
 * options push the next stage onto the back stack, and sending emails a FeedbackReport and
 * finishes.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.text.parseAsHtml
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityFeedbackBinding
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import rating.RatingConfigProvider
import feedback.FeedbackConfigProvider
import feedback.FeedbackReport
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen
import analytics.Analytics
import email.EmailSender
import errors.throwMissingImplementation
import app.analytics2.FeedbackEvents
import helpers.ActivityHelper
import feedback.ClickFeedback
import ui.viewbinding.ActivityViewBinder
import viewbinding.viewBinding
import java.util.Locale

class FeedbackActivity : BaseActivity(R.layout.activity_feedback) {

    companion object Launcher {
        fun launch(activity: Activity, config: FeedbackConfig?) {
            // When no config is passed, the application delegate must implement
            // FeedbackConfigProvider; any failure, including a failed cast, goes to
            // throwMissingImplementation.
            val coreConfig = runCatching {
                config
                    ?: (ApplicationDelegateBase.getInstance() as FeedbackConfigProvider).feedbackConfig
            }.getOrElse {
                throwMissingImplementation(FeedbackConfigProvider::class.java)
            }

            val intent = Intent(activity, FeedbackActivity::class.java)
                .putExtra("KEY_CONFIG", coreConfig)
            // The caller receives the result in onActivityResult under request code 5917.
            activity.startActivityForResult(intent, 5917)

            // A rating of -1 means the caller passed no rating, so the plain open event is tracked
            // instead of the rating-specific one.
            if (coreConfig.rating == -1) {
                Analytics.track(FeedbackEvents.instance.feedbackScreenOpen())
            } else {
                Analytics.track(FeedbackEvents.instance.ratingSelectIssueShow(coreConfig.rating))
            }
        }
    }

    /**
     * Registered as field initializers, so registration happens before the activity is started, as
     * registerForActivityResult requires.
     */
    private val purchaseLauncher =
        registerForActivityResult(PurchaseActivity.PurchaseContract(), ::onPurchaseResult)

    private val ratingLauncher =
        registerForActivityResult(RatingScreen.RatingContract(), ::onRatingResult)

    /**
     * ViewFinder(-1, this) makes the binding resolve from the first child of this activity's
     * content frame.
     */
    private val binding by viewBinding(
        ActivityBinder(ActivityViewBinder(ActivityFeedbackBinding::class.java, ViewFinder(-1, this)))
    )

    /**
     * String resource id of the chosen option, or -1 before any choice; it is separate from
     * config.rating, which comes from the launcher.
     */
    private var rating = -1
    private var message: String = ""
    /**
     * NONE is enough because the config is only read on the main thread; the first read happens in
     * onCreate.
     */
    private val config by lazy(LazyThreadSafetyMode.NONE, ConfigSupplier())
    private val feedbackTracker = ClickFeedback()

    private inner class ConfigSupplier : () -> FeedbackConfig {
        override fun invoke(): FeedbackConfig {
            // API 33 has a typed overload; older versions use the deprecated one with a safe cast,
            // so a missing or wrong-typed extra throws below.
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("KEY_CONFIG", FeedbackConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("KEY_CONFIG") as? FeedbackConfig
            }
            return parcelable
                ?: throw IllegalStateException("The intent does not contain a parcelable value with the key: KEY_CONFIG.")
        }
    }

    init {
        // Registered in init so the listener is in place before fragments restored during
        // super.onCreate attach.
        supportFragmentManager.addFragmentOnAttachListener(::attachFragmentListeners)
    }

    /**
     * Runs on every attach, so stage fragments recreated after a configuration change get fresh
     * callbacks bound to this instance.
     */
    private fun attachFragmentListeners(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is FeedbackStageFragment) {
            fragment.onOptionSelected = ratingCallback
            fragment.onStageChanged = buttonStateHandler
            fragment.onMessageChanged = messageCallback
        }
    }

    /**
     * Initialized after the init block, but attach only happens after construction, so fragments
     * never see it unset.
     */
    private val ratingCallback =
        object : (Int) -> Unit {
            override fun invoke(it: Int) {
                binding.button.isEnabled = true
                rating = it
                feedbackTracker.perform()
            }
        }

    private val messageCallback =
        object : (String) -> Unit {
            override fun invoke(it: String) {
                message = it
                // The button stays disabled while the text is empty or whitespace only.
                binding.button.isEnabled = !message.isBlank()
            }
        }

    // Must be called after setting the fragment attach listener, which wires the callbacks of the attached stage fragment.
    private fun loadStage() {
        val screen = if (!config.isSingleFeedbackStage) {
            val answers = config.stages.getValue(-1) as QuestionStage
            FeedbackStageFragment.newInstance(
                answers.copy(
                    // Drop the purchase option without a purchase config and the rate option when a rating is already set.
                    questionTextItemsRes = answers.questionTextItemsRes.filter {
                        // For example, with no purchaseConfig and config.rating = 4, both the
                        // purchase and rate options are removed and the others keep their order.
                        !(it == R.string.feedback_option_purchase && config.purchaseConfig == null) &&
                                !(it == R.string.feedback_option_rate && config.rating != -1)
                    }
                )
            )
        } else {
            // In single-stage mode the first entry is shown as is, whatever its key.
            FeedbackStageFragment.newInstance(config.stages.entries.first().value)
        }

        // The first stage is not put on the back stack, so going back from it leaves the activity.
        showStage(screen, firstShow = true)
    }

    private fun submit() {
        when (rating) {
            R.string.feedback_option_purchase -> purchaseLauncher.launch(config.purchaseConfig)
            R.string.feedback_option_rate -> {
                // The application must implement RatingConfigProvider, otherwise this cast throws
                // ClassCastException.
                val coreApp = application as RatingConfigProvider
                val appInfo = coreApp.ratingConfig
                val launchOptions = appInfo.copy(
                    fromFeedback = true,
                    isForcedShow = true,
                    isDarkTheme = config.isDarkTheme
                )
                ratingLauncher.launch(launchOptions)
            }
            else -> {
                if (config.rating != -1) {
                    Analytics.track(FeedbackEvents.instance.ratingWriteFeedbackShow(config.rating))
                }
                // Any other option id must be a key in stages, or getValue throws; the button
                // stays disabled until the new stage reports a choice or text.
                showStage(FeedbackStageFragment.newInstance(config.stages.getValue(rating)), firstShow = false)
                binding.button.isEnabled = false
            }
        }
    }

    /**
     * Replaces the click listener set in setupListeners whenever the current stage reports whether
     * it is the final step.
     */
    private val buttonStateHandler = object : (Boolean) -> Unit {
        override fun invoke(isPositive: Boolean) {
            if (isPositive) {
                binding.button.setText(getString(R.string.feedback_send))
                binding.button.setOnClickListener(::onPositiveClick)
            } else {
                binding.button.setText(getString(R.string.feedback_next))
                binding.button.setOnClickListener(::onNegativeClick)
            }
        }

        private fun onPositiveClick(v: View) {
            feedbackTracker.perform()
            sendFeedback()
        }

        private fun onNegativeClick(v: View) {
            feedbackTracker.perform()
            submit()
        }
    }

    private fun setupListeners() {
        // Initial listener; the stage fragment later replaces it through buttonStateHandler.
        binding.button.setOnClickListener(::onSubmitClick)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onSubmitClick(v: View) {
        feedbackTracker.perform()
        submit()
    }

    private fun onNavigationClick(v: View) {
        feedbackTracker.perform()
        onBackPressed()
    }

    private fun sendFeedback() {
        if (rating != -1) {
            // The option label is resolved with an English configuration so the tracked text is
            // the same on every device language, and parseAsHtml strips markup.
            val en = Configuration(resources.configuration).apply {
                setLocale(Locale.ENGLISH)
            }
            val currentResources = createConfigurationContext(en)
            val ratingText = currentResources.getString(rating).parseAsHtml().toString()
            Analytics.track(FeedbackEvents.instance.ratingSendFeedbackClick(ratingText))
        }

        val report = FeedbackReport(this, rating, message, config.emailParams, config.rating, "")
        EmailSender.send(this, config.appEmail, report.subject, report.body)
        // Finishes right after handing the report to the email sender, without waiting for the
        // send to complete.
        finish()
    }

    private fun onPurchaseResult(isPurchased: Boolean) {
        Analytics.track(FeedbackEvents.instance.ratingOpenPurchaseScreen(isPurchased))
        // If the purchase is not completed, the user stays on the current stage.
        if (isPurchased) {
            finish()
        }
    }

    private fun onRatingResult(isRedirectedToPlayMarket: Boolean) {
        if (isRedirectedToPlayMarket) {
            finish()
        }
    }

    /**
     * Later stages go on the back stack, so back returns to the previous stage before closing the
     * activity.
     */
    private fun showStage(stageFragment: FeedbackStageFragment, firstShow: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            if (!firstShow) {
                addToBackStack(null)
            }
            replace(R.id.activityFeedbackFragmentContainer, stageFragment)
        }.commit()
    }

    override fun finish() {
        // Every call to finish, including those from sending, purchase and rating results, reports
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onBackPressed() {
        // Resets the button to "next" and disables it, since the stage being returned to needs a
        // new choice.
        buttonStateHandler.invoke(false)
        binding.button.isEnabled = false
        // Uses the focused view, or the content root when nothing has focus, to hide the keyboard
        // before the default back handling pops a stage or closes.
        val controller = WindowCompat.getInsetsController(
            window,
            currentFocus ?: ActivityCompat.requireViewById<View>(this, android.R.id.content)
        )
        controller.hide(WindowInsetsCompat.Type.ime())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are applied before super.onCreate so the first inflation uses them;
        // reading config here also makes a missing extra fail at creation.
        delegate.localNightMode =
            if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        setTheme(config.theme)
        super.onCreate(savedInstanceState)

        feedbackTracker.configure(config.isVibrationEnabled, config.isSoundEnabled)
        setupListeners()
        // After recreation the fragment manager restores the stages itself, so the first stage is
        // only loaded on a fresh start.
        if (savedInstanceState == null) {
            loadStage()
        }
        ActivityHelper.setup(this)
    }
}
