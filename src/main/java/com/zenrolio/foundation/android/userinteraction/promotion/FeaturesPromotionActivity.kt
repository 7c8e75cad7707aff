/*
 * Shows a promotion list made of a title message followed by the configured features, with a close
 * toolbar and a primary button. Callers go through the Launcher companion, which puts a
 * FeaturesPromotionConfig into the intent. The activity reads the config back lazily and uses it
 * for night mode, theme, button text, feedback and list content. showIfAllowed asks a
 * PromotionState, built on shared storage and application state, whether to show, and records the
 * showing after launching.
 */
package com.zenrolio.foundation.android.userinteraction.promotion

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import ui.viewbinding.ActivityViewBinder
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.promotion.config.FeaturesPromotionConfig
import com.zenrolio.foundation.android.userinteraction.promotion.databinding.ActivityFeaturesPromotionBinding
import viewbinding.viewBinding
import feedback.ClickFeedback
import promotion.FeaturesPromotionAdapter
import promotion.Promotion
import promotion.PromotionEvents
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import storage.PromotionStorage
import themes.resolveColor

class FeaturesPromotionActivity : BaseActivity(R.layout.activity_features_promotion) {

    /**
     * Bound lazily on first access, which happens in setupViews after super.onCreate has set the
     * layout.
     */
    private val binding: ActivityFeaturesPromotionBinding by viewBinding(
        (ActivityViewBinder(ActivityFeaturesPromotionBinding::class.java) { activity: Activity ->
            // -1: no explicit root id, the first child of the content view is the binding root
            val rootViewId = -1
            if (rootViewId == -1) {
                (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)
            } else {
                ActivityCompat.requireViewById<View>(activity, rootViewId)
            }
        })::bind
    )

    /**
     * First read in onCreate; an intent not built by Launcher lacks the extra and fails here with
     * IllegalStateException.
     */
    private val config: FeaturesPromotionConfig by lazy {
        IntentCompat.getParcelableExtra(intent, Launcher.KEY_CONFIG, FeaturesPromotionConfig::class.java)
            ?: throw IllegalStateException(
                "Intent does not contain a parcelable value with the key: " + Launcher.KEY_CONFIG + "."
            )
    }

    private val adapter: FeaturesPromotionAdapter by lazy {
        FeaturesPromotionAdapter(buildItems())
    }

    private val feedbackPlayer = ClickFeedback()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are set before super.onCreate so the layout inflated by the base
        // class already uses them.
        applyNightMode()
        setTheme(config.theme)
        super.onCreate(savedInstanceState)
        feedbackPlayer.configure(config.isVibrationEnabled, config.isSoundEnabled)
        setupViews()
        setupScrollShadow()
    }

    private fun applyNightMode() {
        val mode = if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        delegate.localNightMode = mode
    }

    private fun setupViews() {
        binding.button.text = getString(config.buttonText)
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)
        binding.button.setOnClickListener(::onPrimaryClicked)
    }

    // Shows the toolbar shadow once the list has been scrolled away from the top
    private fun setupScrollShadow() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var scrollOffset = 0
            // -1 means no scroll state change has been seen yet, so onScrolled calls that arrive
            // earlier, such as those from layout, are ignored. Every RecyclerView scroll state is
            // 0 or above, so updates apply after the first change.
            private var scrollState = -1

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Running sum of vertical deltas: scrolling down 120 then up 120 gives 0, which
                // hides the shadow again.
                scrollOffset += dy
                if (scrollState >= 0) binding.toolbar.setShadowVisibility(scrollOffset != 0)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun onCloseClicked(view: View) {
        Analytics.track(PromotionEvents.createCloseEvent())
        dismiss()
    }

    private fun onPrimaryClicked(view: View) {
        Analytics.track(PromotionEvents.createButtonEvent())
        dismiss()
    }

    /**
     * Shared by both buttons, so they differ only in the analytics event logged.
     */
    private fun dismiss() {
        feedbackPlayer.perform()
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.track(PromotionEvents.createBackEvent())
    }

    /**
     * The title message from buildMessage comes first, then the features in config order.
     */
    private fun buildItems(): List<Any> = mutableListOf<Any>().also {
        it += Launcher.buildMessage(this, config)
        it.addAll(config.features)
    }

    companion object Launcher {

        private const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * Launches without consulting or updating the stored promotion state.
         */
        fun start(activity: Activity, config: FeaturesPromotionConfig) {
            launch(activity, config)
        }

        /**
         * Only checks; unlike showIfAllowed it does not mark the promotion as shown.
         */
        fun canShow(config: FeaturesPromotionConfig): Boolean {
            return createPromotion(config).shouldShow()
        }

        fun showIfAllowed(activity: Activity, config: FeaturesPromotionConfig): Boolean {
            var isShown = false
            val promotion = createPromotion(config)
            // When allowed, it logs the show event, starts the activity, then records the showing
            // so later checks can refuse. Otherwise it returns false with no side effects.
            if (promotion.shouldShow()) {
                Analytics.track(PromotionEvents.createShowEvent())
                FeaturesPromotionActivity.launch(activity, config)
                promotion.markShown()
                isShown = true
            }
            return isShown
        }

        /**
         * Each call builds a fresh PromotionState, so nothing is cached between checks.
         */
        private fun createPromotion(config: FeaturesPromotionConfig): PromotionState {
            return PromotionState(config)
        }

        private fun launch(activity: Activity, config: FeaturesPromotionConfig) {
            val intent = Intent(activity, FeaturesPromotionActivity::class.java).apply {
                putExtra(KEY_CONFIG, config)
            }
            activity.startActivity(intent)
        }

        /**
         * With app name "Diary" and suffix "Plus" the result is "Diary Plus", with the colour span
         * over indices 6 to 10. A null suffix gives the name alone with no span.
         */
        fun buildMessage(context: Context, config: FeaturesPromotionConfig): CharSequence {
            return SpannableStringBuilder().apply {
                append(context.getString(config.appName))
                config.appNameSuffix?.let {
                    append(" ")
                    val color = context.resolveColor(R.attr.featuresPromotionTitleSuffixColor)
                    val span = ForegroundColorSpan(color)
                    val start = length
                    append(context.getString(it))
                    // The span grows with text inserted at the suffix start but not at its end;
                    // the builder is then frozen into an immutable SpannedString.
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }.let(::SpannedString)
        }

        /**
         * Gives the base Promotion the config, a storage over the application settings and the
         * application container, both fetched when the instance is constructed.
         */
        private class PromotionState(private val config: FeaturesPromotionConfig) : Promotion() {

            private val storage = PromotionStorage(ApplicationDelegateBase.getApplicationSettings())

            private val applicationState = ApplicationDelegateBase.getInstance().getContainer()

            override fun config() = config

            override fun storage() = storage

            override fun applicationState() = applicationState
        }
    }
}
