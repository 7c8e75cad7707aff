package com.zenrolio.foundation.android.userinteraction.congratulations

import analytics.Analytics
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.congratulations.databinding.ActivityCongratulationsBinding
import congrats.CongratulationsAttrs
import congrats.CongratulationsConfig
import congrats.CongratulationsEvents
import congrats.CongratulationsLayouts
import congrats.FeaturesAdapter
import feedback.FeedbackControl
import themes.resolveColor
import themes.resolveDimension

class CongratulationsActivity : BaseActivity(CongratulationsLayouts.activityCongratulations) {
    private val config: CongratulationsConfig by lazy {
        // On older APIs a value of another type is cast to null, so both branches reach the same
        // error below.
        val config = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_CONFIG", CongratulationsConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("KEY_CONFIG") as? CongratulationsConfig
        }
        // A missing extra fails on first access, which is the night-mode step at the start of
        // onCreate.
        config ?: throw IllegalStateException("The intent does not contain a parcelable value with the key: KEY_CONFIG.")
    }

    // Binds to the first child of the content view
    private val binding by e4.a.a(
        this,
        (g4.a(ActivityCongratulationsBinding::class.java) { _: Activity ->
            ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)[0]
        })::b
    )

    private val feedbackControl = FeedbackControl()

    /**
     * Every exit path ends here, so the result is RESULT_OK even for a plain dismiss tap.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme must be set before super.onCreate so the inflated layout picks them
        // up.
        applyNightMode()
        setTheme(config.theme)
        super.onCreate(savedInstanceState)
        feedbackControl.configure(config.isVibrationEnabled, config.isSoundEnabled)

        // Tapping the background dismisses without feedback or analytics, unlike the two buttons.
        binding.root.setOnClickListener(::onDismissClicked)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.closeButton.isVisible = config.isCloseButtonEnabled
        binding.title.setText(config.title)
        // An empty feature list shows the plain description; otherwise the description is hidden
        // and the list replaces it.
        if (config.features.isEmpty()) {
            binding.description.setText(config.description)
        } else {
            binding.description.isGone = true
            binding.features.isVisible = true
            binding.features.setAdapter(FeaturesAdapter(config.features))
        }
        binding.button.setText(config.buttonText)
        binding.image.setImageResource(config.imageResId)
        binding.button.setOnClickListener(::onActionClicked)

        binding.content.background = o9.g(o9.k().x(o9.a(resolveDimension(CongratulationsAttrs.congratulationsCornerSize)))).apply {
            a0(resolveColor(CongratulationsAttrs.congratulationsBackgroundColor))
        }

        if (config.showConfetti) {
            // The root width is read inside the delayed runnable, after layout has had a chance to
            // run, rather than in onCreate where it is still 0.
            binding.root.postDelayed(
                {
                    createConfettiConfig()
                        .i(-50f, binding.root.width + 50f, -50f, -50f)
                        .n(800, 1000L)
                },
                100L
            )
        }
    }

    private fun applyNightMode() {
        delegate.localNightMode = if (config.isDarkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    private fun createConfettiConfig() = binding.confettiView.a()
        .a(
            Color.RED,
            0xFFA500,
            Color.YELLOW,
            Color.GREEN,
            0x187BCD,
            Color.BLUE,
            0x5A009D,
        )
        .b(xg.b.c.a, xg.b.a.b)
        .c(xg.c(12, 6f), xg.c(10, 5f), xg.c(8, 4f))
        .g(0.0, 359.0)
        .k(1500L)
        .h(true)
        .j(2f, 5f)

    private fun onDismissClicked(view: View) = finish()

    private fun onCloseClicked(view: View) = with(feedbackControl) {
        performFeedback()
        finish()
    }

    /**
     * Only this button logs an analytics event.
     */
    private fun onActionClicked(view: View) {
        Analytics.logEvent(CongratulationsEvents.createButtonClickEvent())
        with(feedbackControl) {
            performFeedback()
            finish()
        }
    }

    companion object
}
