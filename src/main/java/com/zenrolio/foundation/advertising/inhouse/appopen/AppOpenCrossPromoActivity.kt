/*
 * Full-screen activity that promotes another app on app open. It shows the promoted app's icon,
 * name and features beside this app's own icon and name, plus an install button that opens the
 * market listing. A continue control fades in after 1500 ms and only becomes clickable once that
 * fade ends. The companion show method passes the config in the intent and keeps the dismiss
 * listener in static state. finish runs that listener once, whether the screen closes through
 * install or continue. Show, click and close events are logged.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import logging.logEvent
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import animations.SpringAnimations
import apputils.ActivityStarter
import apputils.AppInfo
import com.zenrolio.foundation.advertising.inhouse.appopen.databinding.AppOpenCrossPromoActivityBinding
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import fonts.TypefaceSpec
import fonts.createTypeface
import market.MarketIntents
import units.DisplayUnits
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import viewbinding.viewBinding

class AppOpenCrossPromoActivity : AppCompatActivity(R.layout.app_open_cross_promo_activity) {

    /**
     * Binds to the first child of the content view, which is the root inflated from the layout
     * given to the constructor.
     */
    private val binding: AppOpenCrossPromoActivityBinding by viewBinding { AppOpenCrossPromoActivityBinding.bind((it.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)) }
    private val config by lazy {
        // Evaluated on first use in onCreate; a missing extra throws IllegalStateException, and a
        // parcelable of another type fails the cast.
        check(intent.hasExtra(KEY_CONFIG)) { "Intent does not contain a value with the key: $KEY_CONFIG." }
        IntentCompat.getParcelableExtra(intent, KEY_CONFIG, Parcelable::class.java) as AppOpenCrossPromoConfig
    }

    /**
     * Back presses do nothing, so only install or continue can close the screen.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sensor portrait is requested on every API level except 26 (O), and before super.onCreate
        // runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        super.onCreate(savedInstanceState)

        val mediumTypeface = createTypeface(this, TypefaceSpec.medium())

        // The 18 dp radius uses system display metrics and is rounded to whole pixels, e.g. 18 ×
        // 2.75 = 49.5 becomes 50 px.
        binding.appIcon.shapeAppearanceModel = binding.appIcon.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(DisplayUnits.dpToPx(18, Resources.getSystem().displayMetrics).roundToInt().toFloat())
            .build()

        binding.advertisementTextView.typeface = createTypeface(this, TypefaceSpec.semiBold())

        binding.appIcon.setImageResource(config.app.iconResId)
        binding.appName.setText(config.app.appNameResId)
        binding.appName.typeface = mediumTypeface

        binding.thisAppIcon.setImageDrawable(packageManager.getApplicationIcon(applicationInfo))
        binding.thisAppName.text = AppInfo.getAppName(this)
        binding.thisAppName.typeface = mediumTypeface

        // Each feature string resource gets its own inflated TextView, added in list order.
        if (config.app.featuresList.isNotEmpty()) {
            binding.crossPromoFeatures.run {
                val inflater = LayoutInflater.from(this@AppOpenCrossPromoActivity)
                config.app.featuresList.forEach {
                    val textView =
                        inflater.inflate(R.layout.app_open_cross_promo_feature, this, false) as TextView
                    textView.setText(it)
                    addView(textView)
                }
            }
        }

        // Starts the market intent in a new task, logs the click, then closes through finish so
        // the dismiss listener runs.
        binding.installButton.setOnClickListener {
            val marketNotInstalledMessage = AppInfo.getMarketNotInstalledMessage(this)
            val intent = MarketIntents.factory.createIntent(
                context = this,
                app = config.app.appId,
                marketNotInstalledMessage = marketNotInstalledMessage,
                source = "AppOpenCrossPromo"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityStarter.start(this, intent)

            logEvent(AppOpenCrossPromoEvents.click(this, config.app))
            finish()
        }

        // Until this delay elapses the continue layout has no click listener, so installing is the
        // only action.
        binding.continueLayout.postDelayed({
            binding.continueToApp.run {
                isVisible = true
                alpha = 0f
                // The click listener is attached only when the fade-in spring ends, which keeps
                // taps during the animation from closing the screen.
                SpringAnimations.doOnEnd(SpringAnimations.createSpring(this, DynamicAnimation.ALPHA), {
                    binding.continueLayout.run {
                        isClickable = true
                        isFocusable = true
                        setOnClickListener {
                            logEvent(AppOpenCrossPromoEvents.close(this@AppOpenCrossPromoActivity, config.app))
                            finish()
                        }
                    }
                }).animateToFinalPosition(1f)
            }
            // The progress indicator fades to transparent and is then hidden.
            binding.progressIndicator.run {
                SpringAnimations.doOnEnd(SpringAnimations.createSpring(this, DynamicAnimation.ALPHA), {
                    binding.progressIndicator.isVisible = false
                }).animateToFinalPosition(0f)
            }
        }, MIN_CLOSE_BUTTON_DELAY_TIME_MS.inWholeMilliseconds)

        binding.root.doOnLayout {
            binding.appIcon.translationX = 0f
            binding.appIcon.translationY = 0f
        }

        logEvent(AppOpenCrossPromoEvents.show(this, config.app))
    }

    /**
     * The listener is cleared after it runs, so a second finish call does not run it again.
     */
    override fun finish() {
        super.finish()
        dismissListener?.run()
        dismissListener = null
    }

    companion object {
        const val KEY_CONFIG = "KEY_CONFIG"

        private val MIN_CLOSE_BUTTON_DELAY_TIME_MS = 1500.milliseconds
        /**
         * Static, so only one listener is held at a time, and each call to show replaces it.
         */
        private var dismissListener: Runnable? = null

        internal fun show(activity: Activity, config: AppOpenCrossPromoConfig, dismissListener: Runnable? = null) {
            val intent = Intent(null, null, activity, AppOpenCrossPromoActivity::class.java).apply {
                putExtra(KEY_CONFIG, config)
            }

            UnwantedStartActivityDetector.getInstance().allowStart(intent)

            activity.startActivity(intent)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // Assigned after startActivity, which only queues the launch, so the listener is in
            // place before the new activity can call finish.
            this.dismissListener = dismissListener
        }
    }
}
