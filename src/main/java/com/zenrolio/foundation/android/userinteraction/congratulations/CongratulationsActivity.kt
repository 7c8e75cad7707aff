/*
 * Shows a full-screen congratulations card, configured entirely by a CongratulationsConfig parcel
 * passed in the launching intent. onCreate reads that config to pick night mode and theme before
 * the views exist. It then fills the title, the description or feature list, the image and the
 * button, and may start a confetti stream. Every tap path ends in finish, which always reports
 * RESULT_OK and fades out. The close and action buttons also run click feedback, and the action
 * button first records an analytics event.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations

import analytics.Analytics
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import android.app.Activity
import android.content.res.ColorStateList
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
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.congratulations.databinding.ActivityCongratulationsBinding
import congrats.CongratulationsEvents
import congrats.FeaturesAdapter
import feedback.ClickFeedback
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import themes.ThemeAttrs
import themes.resolveColor
import ui.viewbinding.ActivityViewBinder
import viewbinding.viewBinding

class CongratulationsActivity : BaseActivity(R.layout.activity_congratulations) {
    /**
     * The config is read lazily from the intent on first access, which happens in onCreate. A
     * missing extra throws there.
     */
    private val config: CongratulationsConfig by lazy {
        // API 33 and up uses the typed getter. Older versions fetch any Parcelable and safe-cast
        // it, so an extra of another type becomes null and also throws.
        val config = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_CONFIG", CongratulationsConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("KEY_CONFIG") as? CongratulationsConfig
        }
        config ?: throw IllegalStateException("The intent does not contain a parcelable value with the key: KEY_CONFIG.")
    }

    // Binds to the first child of the content view
    private val binding by viewBinding(
        this,
        (ActivityViewBinder(ActivityCongratulationsBinding::class.java) { _: Activity ->
            ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)[0]
        })::bind
    )

    private val feedbackControl = ClickFeedback()

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme must be applied before super.onCreate so the inflated layout uses
        // them.
        applyNightMode()
        setTheme(config.styleResId)
        super.onCreate(savedInstanceState)
        feedbackControl.configure(config.isVibrationEnabled, config.isSoundEnabled)

        binding.root.setOnClickListener(::onDismissClicked)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.closeButton.isVisible = config.isCloseButtonEnabled
        binding.title.setText(config.titleResId)
        // With an empty feature list, the plain description is shown. Otherwise the description is
        // hidden and the feature list takes its place.
        if (config.featuresList.isEmpty()) {
            binding.description.setText(config.descriptionResId)
        } else {
            binding.description.isGone = true
            binding.features.isVisible = true
            binding.features.setAdapter(FeaturesAdapter(config.featuresList))
        }
        binding.button.setText(config.buttonTextResId)
        binding.image.setImageResource(config.imageResId)
        binding.button.setOnClickListener(::onActionClicked)

        // Rounds every corner of the card by the theme's corner size attribute and fills it with
        // the theme's background color.
        binding.content.background = MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(AbsoluteCornerSize(ThemeAttrs.resolveDimension(this, R.attr.congratulationsCornerSize))).build()).apply {
            fillColor = ColorStateList.valueOf(resolveColor(R.attr.congratulationsBackgroundColor))
        }

        if (config.isConfettiEnabled) {
            // The 100 ms delay lets the root be laid out so its width is known. Particles start 50
            // px above the top edge, spread from 50 px left of the root to 50 px past its right
            // side, and stream for one second.
            binding.root.postDelayed(
                {
                    createConfettiConfig()
                        .setPosition(-50f, binding.root.width + 50f, -50f, -50f)
                        .streamFor(800, 1000L)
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

    /**
     * Particles fly in any direction from 0 to 359 degrees, live 1.5 s and fade out.
     */
    private fun createConfettiConfig() = binding.confettiView.build()
        .addColors(
            Color.RED,
            0xFFA500,
            Color.YELLOW,
            Color.GREEN,
            0x187BCD,
            Color.BLUE,
            0x5A009D,
        )
        .addShapes(Shape.Square, Shape.Circle)
        .addSizes(Size(12, 6f), Size(10, 5f), Size(8, 4f))
        .setDirection(0.0, 359.0)
        .setTimeToLive(1500L)
        .setFadeOutEnabled(true)
        .setSpeed(2f, 5f)

    /**
     * Tapping anywhere outside the buttons closes the screen without feedback or analytics.
     */
    private fun onDismissClicked(view: View) = finish()

    private fun onCloseClicked(view: View) = with(feedbackControl) {
        perform()
        finish()
    }

    private fun onActionClicked(view: View) {
        Analytics.track(CongratulationsEvents.createButtonClickEvent())
        with(feedbackControl) {
            perform()
            finish()
        }
    }

    companion object
}
