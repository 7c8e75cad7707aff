/*
 * Shows a configurable interaction as a centered dialog or a bottom sheet in its own activity with
 * a transparent window, driven by an InteractionDialogConfig that launch puts in the intent.
 * onCreate applies night mode, theme and edge-to-edge bars before super.onCreate, then
 * setUpContent lays out the container, wires the dismissal paths and inserts the view built by the
 * config's viewProvider. After the first layout a spring animation brings the content in and may
 * fire a confetti burst. Touch outside, the close button, back and the provider's close callback
 * all go through animateOut, which runs the reverse spring and then finish, where the result is
 * set and DialogClosed is posted.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import animation.createSpringAnimation
import animation.doOnAnimationEnd
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.userinteraction.InteractionEvents
import feedback.ClickFeedback
import insets.doOnApplyWindowInsets
import intents.stringExtra
import interaction.DialogCallback
import interaction.DialogClosed
import interaction.DialogOpened
import java.io.Serializable
import kotlin.math.roundToInt
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import screen.getScreenSize
import units.DisplayUnits

class InteractionDialog : BaseActivity(R.layout.activity_interaction_dialog) {

    /**
     * Set only by the provider callback's close; with any other dismissal it stays null, so finish
     * reports RESULT_OK with no data.
     */
    private var resultIntent: Intent? = null

    /**
     * Set once by animateOut and never cleared, so further taps or back presses during the exit
     * animation do nothing.
     */
    private var isAnimatingOut = false

    /**
     * Resolved on first access; requireViewById throws if the id is absent, so these must not be
     * read before the layout is inflated.
     */
    private val konfettiView by lazy(LazyThreadSafetyMode.NONE) { ActivityCompat.requireViewById<KonfettiView>(this, R.id.konfetti) }
    private val closeButton by lazy(LazyThreadSafetyMode.NONE) { ActivityCompat.requireViewById<View>(this, R.id.close_button) }
    private val dialogContainer by lazy(LazyThreadSafetyMode.NONE) { ActivityCompat.requireViewById<FrameLayout>(this, R.id.dialog_container) }

    // Reads the configuration from the launching intent; every supported extra type is checked
    // and the one matching InteractionDialogConfig is used.
    private val config: InteractionDialogConfig by lazy {
        val key = EXTRA_CONFIG
        // Fails with IllegalStateException when the activity was started without the extra that
        // launch adds.
        check(intent.hasExtra(key)) { "Intent does not contain a value with the key: $key." }
        val launchIntent = intent
        val type = InteractionDialogConfig::class.java
        // The type is constant, so the branch taken depends only on which of these types
        // InteractionDialogConfig extends; checks run top to bottom, so Parcelable wins over
        // Serializable.
        val value: Any? = when {
            Boolean::class.java.isAssignableFrom(type) -> launchIntent.getBooleanExtra(key, false)
            Byte::class.java.isAssignableFrom(type) -> launchIntent.getByteExtra(key, 0)
            Short::class.java.isAssignableFrom(type) -> launchIntent.getShortExtra(key, 0)
            Char::class.java.isAssignableFrom(type) -> launchIntent.getCharExtra(key, ' ')
            Int::class.java.isAssignableFrom(type) -> launchIntent.getIntExtra(key, 0)
            Long::class.java.isAssignableFrom(type) -> launchIntent.getLongExtra(key, 0L)
            Float::class.java.isAssignableFrom(type) -> launchIntent.getFloatExtra(key, 0.0f)
            Double::class.java.isAssignableFrom(type) -> launchIntent.getDoubleExtra(key, 0.0)
            String::class.java.isAssignableFrom(type) -> stringExtra(launchIntent, key)
            CharSequence::class.java.isAssignableFrom(type) -> launchIntent.getCharSequenceExtra(key)
            Parcelable::class.java.isAssignableFrom(type) ->
                IntentCompat.getParcelableExtra(launchIntent, key, Parcelable::class.java)
            Serializable::class.java.isAssignableFrom(type) ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launchIntent.getSerializableExtra(key, Serializable::class.java)
                } else {
                    launchIntent.getSerializableExtra(key) as? Serializable
                }
            Bundle::class.java.isAssignableFrom(type) -> launchIntent.getBundleExtra(key)
            BooleanArray::class.java.isAssignableFrom(type) -> launchIntent.getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(type) -> launchIntent.getByteArrayExtra(key)
            CharArray::class.java.isAssignableFrom(type) -> launchIntent.getCharArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(type) -> launchIntent.getDoubleArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(type) -> launchIntent.getFloatArrayExtra(key)
            IntArray::class.java.isAssignableFrom(type) -> launchIntent.getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(type) -> launchIntent.getLongArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(type) -> launchIntent.getShortArrayExtra(key)
            else -> error("Illegal value type $type for key \"$key\"")
        }
        // A null or mismatched value throws here, so the config is never null once read.
        value as InteractionDialogConfig
    }

    /**
     * Configured in onCreate with the vibration and sound flags before any listener can call
     * perform.
     */
    private val dismissTracker = ClickFeedback()

    /**
     * Created on first use; animateOut calls stop on it even when confetti is off, so it is built
     * then as well.
     */
    private val partyBuilder by lazy {
        // Zero to 359 degrees emits particles in every direction.
        val partyStartAngle = 0.0
        val partyEndAngle = 359.0

        konfettiView.build().addColors(0xF05D72, 0xFFE560, 0xD1F7FF, 0x5BB5CF)
            .addShapes(
                Shape.Square,
                Shape.Circle,
                Shape.DrawableShape(checkNotNull(ContextCompat.getDrawable(this, R.drawable.confetti_shape_1)), true),
                Shape.DrawableShape(checkNotNull(ContextCompat.getDrawable(this, R.drawable.confetti_shape_2)), true),
                Shape.DrawableShape(checkNotNull(ContextCompat.getDrawable(this, R.drawable.confetti_shape_3)), true)
            )
            .addSizes(
                Size(12, 6.0f),
                Size(10, 5.0f),
                Size(8, 4.0f)
            )
            .setDirection(partyStartAngle, partyEndAngle)
            .setTimeToLive(1500L)
            .setFadeOutEnabled(true)
            .setSpeed(2f, 5f)
    }

    private fun applyLayout() {
        if (config.type == DisplayMode.SHEET) {
            // Adds the navigation bar inset to the original padding rather than the current one,
            // so repeated inset dispatches don't stack and the sheet's content stays above the bar
            // under edge-to-edge.
            dialogContainer.doOnApplyWindowInsets { view, insets, initialPadding ->
                view.updatePadding(bottom = initialPadding.bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            }
        }

        val background = when (config.type) {
            DisplayMode.DIALOG -> R.drawable.dialog_background
            DisplayMode.SHEET -> R.drawable.sheet_background
        }
        dialogContainer.background = checkNotNull(ContextCompat.getDrawable(this, background))

        val layoutParams = dialogContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = when (config.type) {
            DisplayMode.DIALOG -> Gravity.CENTER
            DisplayMode.SHEET -> Gravity.BOTTOM
        }

        // Wide screens get a fixed width and horizontal centering, e.g. a sheet on an 800dp screen
        // ends up BOTTOM or CENTER_HORIZONTAL; narrower ones span the width with margins.
        if (getScreenSize(this).widthDp > 600) {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.interaction_dialog_width)
            layoutParams.gravity = layoutParams.gravity or Gravity.CENTER_HORIZONTAL
        } else {
            val sideMargin = when (config.type) {
                // 24dp converted with system metrics, e.g. 48 px at density 2.0; sheets use no
                // side margin so they reach the screen edges.
                DisplayMode.DIALOG -> DisplayUnits.dpToPx(24, Resources.getSystem().displayMetrics).roundToInt()
                DisplayMode.SHEET -> 0
            }
            layoutParams.marginEnd = sideMargin
            layoutParams.marginStart = sideMargin
        }

        // Reassigning the params makes the container request a new layout with the changed
        // gravity, width and margins.
        dialogContainer.layoutParams = layoutParams

        // Root of the inflated layout; the entry animation moves this whole view, not just the
        // container.
        val content = (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)
        // Waits for the first layout so dialogContainer.height is measured; before that it is 0
        // and the sheet would start already in place.
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the entry animation runs only for the first layout pass.
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val property: SpringAnimation
                when (config.type) {
                    DisplayMode.DIALOG -> {
                        // Dialogs fade from transparent to opaque.
                        content.alpha = 0.0f
                        property = createSpringAnimation(content, DynamicAnimation.ALPHA).apply {
                            spring.setFinalPosition(1.0f)
                        }
                    }
                    DisplayMode.SHEET -> {
                        // Sheets start shifted down by their own height and spring to 0, e.g. a
                        // 400 px container starts 400 px below its resting spot.
                        content.translationY = dialogContainer.height.toFloat()
                        property = createSpringAnimation(content, DynamicAnimation.TRANSLATION_Y).apply {
                            spring.setFinalPosition(0.0f)
                        }
                    }
                }

                property.cancel()

                // Confetti is deferred until the entry spring has settled.
                doOnAnimationEnd(property) {
                    if (config.confetti) {
                        val view = (ActivityCompat.requireViewById<View>(this@InteractionDialog, android.R.id.content) as ViewGroup).getChildAt(0)
                        partyBuilder
                            .setPosition(
                                -50f, view.width + 50f, -150f, -150f
                            )
                            .burst(400)
                    }
                }.start()
            }
        })
    }

    private fun animateOut() {
        if (isAnimatingOut) return
        isAnimatingOut = true
        // Halts any running confetti before the exit begins.
        partyBuilder.stop()

        val property = when (config.type) {
            DisplayMode.DIALOG -> {
                createSpringAnimation((ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0), DynamicAnimation.ALPHA).apply {
                    spring.setFinalPosition(0.0f)
                }
            }
            DisplayMode.SHEET -> {
                // Sheets slide back down by their full height; dialogs fade to 0.
                val y = dialogContainer.height.toFloat()
                createSpringAnimation((ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0), DynamicAnimation.TRANSLATION_Y).apply {
                    spring.setFinalPosition(y)
                }
            }
        }

        // finish runs only after the exit spring ends, so the result and DialogClosed follow the
        // visible dismissal.
        doOnAnimationEnd(property) {
            finish()
        }.start()
    }

    private fun applySystemBars() {
        // Dark config gives light icons on transparent bars; otherwise dark icons, with black as
        // the scrim where the system cannot draw dark icons.
        val uiStyle = if (config.darkTheme) {
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            SystemBarStyle.light(Color.TRANSPARENT, Color.BLACK)
        }

        enableEdgeToEdge(
            navigationBarStyle = uiStyle,
            statusBarStyle = uiStyle,
        )
    }

    private fun setUpContent() {
        // Layout and the entry animation are set up before the provider's view is added to the
        // container.
        applyLayout()

        // When not cancelable, no listener is set and touches outside are ignored.
        if (config.cancelable) {
            findViewById<View>(R.id.touch_outside).setOnClickListener { animateOut() }
        }

        closeButton.visibility = if (config.showClose) View.VISIBLE else View.GONE

        // The listener is attached only if showClose made the button visible.
        if (closeButton.isVisible) {
            closeButton.setOnClickListener {
                dismissTracker.perform()
                animateOut()
            }
        }

        // The provider builds the content view and gets a callback: performFeedback plays the same
        // feedback as the close button, and close stores the result before starting the exit.
        val view = config.viewProvider.createView(
            config,
            this,
            object : DialogCallback {
                override fun performFeedback() {
                    dismissTracker.perform()
                }

                override fun close(result: Intent) {
                    resultIntent = result
                    animateOut()
                }
            }
        )

        dialogContainer.addView(view)
    }

    override fun finish() {
        // Every finish reports RESULT_OK; resultIntent decides whether data comes with it.
        setResult(Activity.RESULT_OK, resultIntent)

        // Posted on every finish, paired with the DialogOpened posted on first creation.
        InteractionEvents.post(DialogClosed)

        super.finish()
    }

    /**
     * Doesn't call super, so back runs the exit animation instead of finishing at once.
     */
    override fun onBackPressed() {
        animateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is locked to sensor portrait on every release except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // Night mode and theme are applied before super.onCreate so the layout inflated there
        // picks them up.
        delegate.setLocalNightMode(if (config.darkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        setTheme(config.styleResId)

        applySystemBars()

        super.onCreate(savedInstanceState)

        // Only a fresh start posts DialogOpened; recreation after a configuration change or
        // restore does not.
        if (savedInstanceState == null) {
            InteractionEvents.post(DialogOpened)
        }

        // Transparent window lets the launching activity show behind the dialog.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dismissTracker.configure(config.vibrationEnabled, config.soundEnabled)
        setUpContent()
    }

    companion object {

        private const val EXTRA_CONFIG = "com.zenrolio.foundation.android.userinteraction.EXTRA_CONFIG"
        private const val REQUEST_CODE = 25698

        fun launch(
            context: Activity,
            config: InteractionDialogConfig,
        ) {
            val intent = Intent(null, null, context, InteractionDialog::class.java).apply {
                putExtra(EXTRA_CONFIG, config)
            }
            UnwantedStartActivityDetector.getInstance().allowStart(intent)
            // Started for result with REQUEST_CODE, so the caller receives the result set in
            // finish.
            context.startActivityForResult(intent, REQUEST_CODE, null)
            // Disables the system transition so the spring entry animation is the only one seen.
            context.overridePendingTransition(0, 0)
        }
    }

    /**
     * DIALOG is centered and fades; SHEET sits at the bottom, slides vertically and pads for the
     * navigation bar.
     */
    enum class DisplayMode {
        DIALOG, SHEET
    }

    enum class ButtonStyle {
        NONE, PRIMARY, SECONDARY
    }
}
