/*
 * Shows a star-rating prompt where the user picks one to five stars, then either opens the app
 * store or moves on to the feedback screen. onCreate reads a RatingConfig from the launch intent
 * and applies its theme and layout. setupViews then wires the close, star and submit clicks, and
 * showIntroAnimation plays a staggered star intro. Each star tap replaces the shared rating field
 * and redraws the stars, image and texts. Submit compares that rating with the configured
 * threshold and runs openStore or goToIssues as a lifecycle coroutine. Views are lazy lookups, so
 * none may be touched before setContentView.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.util.TypedValueCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import animations.addEndAction
import animations.createSpringAnimation
import com.zenrolio.androidx.lifecycle.doOnResume
import com.zenrolio.foundation.android.ActivityBase
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import feedback.FeedbackConfigProvider
import interaction.Guard3
import intents.getStringExtraCompat
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.logEvent
import rating.RatingEvents
import rating.RatingPreferences
import rating.RatingResources
import rating.RatingUserChoice
import rating.StoreOpenResult
import rating.StoreTimer
import store.isStoreAvailable
import store.launchStore
import themes.defaultTypeface
import themes.resolveColor
import themes.resolveColorStateList
import app.traffic.BackgroundTrafficMonitor
import userinteraction.R
import userinteraction.RatingResultBus
import java.io.Serializable
import java.util.concurrent.CancellationException

/**
 * A single activity that works in both a centered-card layout and a bottom-sheet layout, chosen by
 * config.isBottomSheetLayout.
 */
internal class RatingScreen3 : ActivityBase() {

    private val highColor: Int by lazy {
        resolveColorResource<Int>(R.color.star_color_high)
    }

    private val lowColor: Int by lazy {
        resolveColorResource<Int>(R.color.star_color_low)
    }

    /**
     * The id order matters: a star's position in this list, plus one, becomes the rating value
     * when it is tapped. Looked up from the decor view, so it must first be read after
     * setContentView.
     */
    private val starViews: List<StarView> by lazy {
        window.decorView.let { root ->
            intArrayOf(
                R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5,
            ).map { ViewCompat.requireViewById<StarView>(root, it) }
        }
    }

    private val lastStar: StarView by lazy {
        ActivityCompat.requireViewById(this, R.id.star_5)
    }

    private val ratingImage: ImageView by lazy {
        ActivityCompat.requireViewById(this, R.id.rating_image)
    }

    private val leftPanel: View by lazy {
        ActivityCompat.requireViewById(this, R.id.left_panel)
    }

    private val rightPanel: View by lazy {
        ActivityCompat.requireViewById(this, R.id.right_panel)
    }

    private val submitButton: RedistButton by lazy {
        ActivityCompat.requireViewById(this, R.id.submit_button)
    }

    private val contentView: View by lazy {
        ActivityCompat.requireViewById(this, R.id.content_view)
    }

    private val cardView: View by lazy {
        ActivityCompat.requireViewById(this, R.id.card_view)
    }

    private val promptView: TextView by lazy {
        ActivityCompat.requireViewById(this, R.id.prompt_text)
    }

    private val titleView: TextView by lazy {
        ActivityCompat.requireViewById(this, R.id.title_text)
    }

    private val subtitleView: TextView by lazy {
        ActivityCompat.requireViewById(this, R.id.subtitle_text)
    }

    private val thanksView: View by lazy {
        ActivityCompat.requireViewById(this, R.id.thanks_view)
    }

    /**
     * Read from the intent on first access. onCreate touches it before super.onCreate to pick the
     * theme, which works because the intent is already attached by then. A missing extra throws
     * IllegalStateException from requireExtra.
     */
    private val config: RatingConfig by lazy {
        requireExtra<RatingConfig>("KEY_CONFIG")
    }

    private val ratingSettings: RatingPreferences by lazy {
        RatingPreferences(config.settingsNamespace)
    }

    private val clickGuard = Guard3()
    private var introJob: Job? = null
    /**
     * The one piece of state shared by the star clicks, the submit click and every update method.
     * It starts at 5 when the config presets the rating.
     */
    private var rating: RatingStar = RatingStar.DEFAULT

    /**
     * Ratings 1 to 3 use lowColor and 4 or 5 use highColor. For example, 3 gives lowColor and 4
     * gives highColor.
     */
    private val currentColor
        get() = if (rating.value < 4) lowColor else highColor

    /**
     * Rebuilt as a new list on every read, and read once per animation frame by updateHeight.
     */
    private val animatedViews
        get() = starViews + listOf(
            ratingImage, leftPanel, rightPanel, submitButton, contentView
        )

    /**
     * Grows the card to the size of the content root while fading out its contents, waits for that
     * animation, then opens feedback and finishes. Submit is disabled before the animation starts
     * so a second tap cannot start another run.
     */
    private fun goToIssues(value: Int) = lifecycleScope.launch {
        ratingSettings.setUserChoice(RatingUserChoice.FEEDBACK)

        logEvent(RatingEvents.empowerSelectIssueEvent(value))

        // Animates from the card's current height to the height of the content root's first child,
        // so the card ends up covering the whole screen area.
        val animator = ValueAnimator.ofInt(cardView.height, (ActivityCompat.requireViewById<View>(this@RatingScreen3, android.R.id.content) as ViewGroup).getChildAt(0).height).apply {
            interpolator = r0.b_2()
            addHeightListener(this)
            addWidthListener(this)
        }
        disableSubmitButton()
        animator.start()

        // Suspends until the animator ends. If the coroutine is cancelled, the animator is
        // cancelled too, and sendFeedbackAndFinish is not reached.
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation {
                animator.cancel()
            }

            animator.addListener(object : AnimatorListenerAdapter() {
                // Needed because onAnimationEnd also fires after a cancel. This flag is how the
                // two cases are told apart.
                private var notCancelled = true

                override fun onAnimationCancel(animation: Animator) {
                    notCancelled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The listener removes itself so the continuation is resumed or cancelled at
                    // most once.
                    animation.removeListener(this)
                    if (continuation.isActive) {
                        if (notCancelled) {
                            continuation.resume(Unit)
                        } else {
                            continuation.cancel()
                        }
                    }
                }
            })
        }

        sendFeedbackAndFinish()
    }

    private fun showStarStage() {
        // The first tap stops any intro still running, which triggers cancelIntro through the
        // job's completion handler.
        introJob?.cancel()
        promptView.visibility = View.INVISIBLE
        titleView.visibility = View.VISIBLE
        subtitleView.visibility = View.VISIBLE
        thanksView.visibility = View.INVISIBLE
        ratingImage.visibility = View.VISIBLE

        updateStars()
        updateRatingImage()
        updateTexts()
    }

    private fun updateStars() {
        // Stars up to the rating are tinted and the rest are reset. For rating 3, stars 1 to 3 get
        // lowColor and stars 4 and 5 are reset. The tint is posted, so it applies on a later
        // frame.
        starViews.take(rating.value).forEach { view ->
            view.post { view.setColorFilter(currentColor) }
        }

        starViews.takeLast(starViews.size - rating.value).forEach { view ->
            view.resetColor()
        }

        // The highlight plays only when five stars were actually tapped, not when five is preset.
        if (rating.value == 5 && !config.isPresetRating) {
            lastStar.playHighlight()
        }
    }

    private fun sendFeedback() {
        // Copied so the config's list is left as it is. The rating is added as a string, so
        // ["a","b"] with rating 4 becomes ["a","b","4"].
        val themesList = config.feedbackThemes.toMutableList()
        themesList.add(rating.value.toString())

        // Throws ClassCastException if the Application does not implement FeedbackConfigProvider.
        // Only the listed fields are overridden on the app-wide feedback config.
        val uxFeedbackConfig = (application as FeedbackConfigProvider).getFeedbackConfig().copy(
            isDarkTheme = config.isDarkTheme,
            themesList = themesList,
            rating = rating.value,
            purchaseConfig = config.purchaseConfig,
            isVibrationEnabled = config.isVibrationEnabled,
            isSoundEnabled = config.isSoundEnabled,
            feedbackOptions = config.feedbackOptions,
        )

        FeedbackActivity.start(this, uxFeedbackConfig)
    }

    /**
     * Records the choice and waits 200 ms. If a store can handle config.storeIntent, it times the
     * visit, logs the open and launches the store. Whether or not a store was found, it posts
     * StoreOpenResult and finishes with RESULT_OK.
     */
    private fun openStore(
        context: Context,
        stars: Int,
        source: Int,
    ) = lifecycleScope.launch {
        ratingSettings.setUserChoice(RatingUserChoice.RATE_APP)
        delay(200)

        if (isStoreAvailable(context, config.storeIntent)) {
            ratingSettings.startStoreTimer()

            // Traffic monitoring is paused while the user is in the store. It is resumed by the
            // resume callback below, which is registered only after a 1 second delay.
            BackgroundTrafficMonitor.getInstance().pause()
            Handler(mainLooper).postDelayed({
                ProcessLifecycleOwner.get().lifecycle.doOnResume {
                    BackgroundTrafficMonitor.getInstance().resume()
                    // Logs the stars together with the store time recorded by logResult.
                    logResult(ratingSettings, stars)
                }
            }, 1_000)

            // The source label is "menu" when fromMenu is set, otherwise the prompt's show count
            // as text.
            logEvent(RatingEvents.empowerStoreOpenEvent(rating.value, if (fromMenu) "menu" else ratingSettings.showCount.toString(), source))

            launchStore(context, config.storeIntent)
        }

        RatingResultBus.post(StoreOpenResult)

        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupViews() {

        // Both close paths go through dismiss, so the bottom-sheet exit animation is used when
        // that layout is active.
        ActivityCompat.requireViewById<View>(this, R.id.close_button).setOnClickListener {
            dismiss()
        }

        promptView.typeface = TypefaceCompat.create(this, defaultTypeface(), 500, false)

        if (config.isBottomSheetLayout) {
            ActivityCompat.requireViewById<MaterialToolbar>(this, R.id.toolbar).apply {
                setNavigationOnClickListener {
                    clickGuard.perform()
                    dismiss()
                }
            }
        }

        rating = if (config.isPresetRating) {
            RatingStar(5)
        } else {
            RatingStar.DEFAULT
        }

        submitButton.apply {
            // Stays disabled until a star is chosen, unless the rating is preset.
            isEnabled = rating != RatingStar.DEFAULT

            setOnClickListener {
                clickGuard.perform()

                when {
                    // Ratings below the threshold go to feedback and the rest go to the store.
                    // With a threshold of 4, rating 3 calls goToIssues and rating 4 calls
                    // openStore.
                    rating.value < config.storeRatingThreshold -> goToIssues(rating.value)
                    else -> openStore(this@RatingScreen3, rating.value, ratingSettings.ratingValue)
                }
                // Runs after the branch above has evaluated its arguments, so openStore receives
                // the previously stored ratingValue as its source, while the new rating is saved
                // for next time.
                ratingSettings.ratingValue = rating.value
            }
        }

        if (!config.isPresetRating) {
            starViews.forEach { view ->
                view.setOnClickListener {
                    clickGuard.perform()
                    // A tap on the third star gives RatingStar(3). Tapping the star that is
                    // already selected does not redraw anything.
                    val newStars = RatingStar(starViews.indexOf(it) + 1)
                    if (rating != newStars) {
                        rating = newStars
                        showStarStage()
                    }
                    submitButton.isEnabled = true
                }
            }
        } else {
            // With a preset rating, no star listeners are set and the final stage is shown
            // immediately.
            showStarStage()
        }

        // Makes the card consume taps so they do not fall through to views behind it.
        cardView.isClickable = true

        MaterialShapeDrawable(ShapeAppearanceModel.builder().apply {
            // The bottom sheet rounds only its top corners by 16 dp, while the centered card
            // rounds all four.
            if (config.isBottomSheetLayout) {
                setTopRightCorner(CornerFamily.ROUNDED, TypedValueCompat.dpToPx(16f, Resources.getSystem().displayMetrics))
                setTopLeftCorner(CornerFamily.ROUNDED, TypedValueCompat.dpToPx(16f, Resources.getSystem().displayMetrics))
            } else {
                setAllCorners(CornerFamily.ROUNDED, TypedValueCompat.dpToPx(16f, Resources.getSystem().displayMetrics))
            }
        }.build()).apply {
            fillColor = resolveColorStateList(R.attr.ratingCardBackground)
            cardView.background = this
        }

        // Waits for the first layout so the card height is known. It then moves the root down by
        // that height and starts a spring animation on translation Y.
        if (config.isBottomSheetLayout) {
            (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0).also { root ->
                root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed at once so the slide-in runs only on the first layout pass.
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        root.translationY = cardView.height.toFloat()

                        root.createSpringAnimation(DynamicAnimation.TRANSLATION_Y).apply {
                            d()
                            r(0f)
                        }
                    }

                })
            }
        }
    }

    /**
     * After 600 ms, every star's playIntro runs concurrently. coroutineScope waits for all of
     * them, and after a further 300 ms endIntro is called on each star. Nothing plays when the
     * rating is preset.
     */
    private fun showIntroAnimation() {
        if (!config.isPresetRating) {
            introJob = lifecycleScope.launch {
                delay(600)

                coroutineScope {
                    starViews.forEachIndexed { index, starView ->
                        launch {
                            starView.playIntro(index)
                        }
                    }
                }
                delay(300)
                starViews.forEach {
                    it.endIntro()
                }
            }.also { job ->
                job.invokeOnCompletion { exception ->
                    if (exception is CancellationException) {
                        // Only a cancelled intro, for example from a star tap via showStarStage,
                        // resets the stars with cancelIntro. A normal completion leaves them as
                        // endIntro left them.
                        starViews.forEach {
                            it.cancelIntro()
                        }
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun sendFeedbackAndFinish() {
        sendFeedback()
        // Turns off the transition, since the expand animation has already covered the screen.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun addHeightListener(animator: ValueAnimator) {
        animator.addUpdateListener { animation ->
            updateHeight(animation)
        }
    }

    private fun updateHeight(anim: ValueAnimator) {
        val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        with(layoutParams) {
            j = -1
            // Reassigning layoutParams below is what makes the new height take effect.
            height = anim.animatedValue as Int
        }
        cardView.layoutParams = layoutParams
        animatedViews.forEach { view ->
            view.alpha = 1 - anim.animatedFraction
        }
        val background = cardView.background
        if (background is MaterialShapeDrawable) {
            // Interpolation falls from 1 to 0, so the rounded corners flatten as the card reaches
            // full size.
            background.setInterpolation(1 - anim.animatedFraction)
        }
    }

    private fun addWidthListener(animator: ValueAnimator) {
        // Both widths are captured when the listener is added, so later layout changes do not
        // alter the target.
        val initialWidth: Int = cardView.width
        val finalWidth = (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0).width

        val widthDelta = finalWidth - initialWidth

        animator.addUpdateListener { anim -> updateWidth(initialWidth, widthDelta, anim) }
    }

    private fun updateWidth(initialWidth: Int, widthDelta: Int, anim: ValueAnimator) {
        val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        with(layoutParams) {
            T = -1
            // A linear blend from the start width. With 300 px initial, 400 px final and fraction
            // 0.5, the width is 300 + 50 = 350.
            width = initialWidth + (widthDelta * anim.animatedFraction).roundToInt()
        }
        cardView.layoutParams = layoutParams
    }

    private fun updateRatingImage() {
        if (!config.isPresetRating) {
            // A preset rating always shows the fixed preset image instead of the per-rating one.
            ratingImage.setImageResource(RatingResources.messageResource(rating.value))
        } else {
            ratingImage.setImageResource(R.drawable.rating_preset_image)
        }
    }

    private fun updateTexts() {
        // The title, subtitle and button texts are all chosen by the current rating value.
        titleView.setText(RatingResources.negativeResource(rating.value))
        subtitleView.setText(RatingResources.positiveResource(rating.value))
        submitButton.text = getString(RatingResources.titleResource(rating.value))
    }

    private fun disableSubmitButton() {
        submitButton.isEnabled = false
    }

    @Suppress("DEPRECATION")
    private fun dismiss() {
        when {
            // The bottom sheet slides the root down by the card height and finishes only when that
            // spring animation ends.
            config.isBottomSheetLayout -> (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0).let { root ->
                val height = cardView.height.toFloat()
                root.createSpringAnimation(DynamicAnimation.TRANSLATION_Y)
                    .addEndAction { finish() }
                    .r(height)
            }
            else -> {
                // The centered layout finishes immediately with the rating enter and exit
                // transition resources.
                finish()
                overridePendingTransition(R.anim.rating_enter, R.anim.rating_exit)
            }
        }
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is not locked on Android 8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Sensor portrait still allows the device to be turned upside down.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        A().K(if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        // Night mode and the style must be applied before super.onCreate so the inflated views use
        // them.
        setTheme(config.styleResId)
        super.onCreate(savedInstanceState)

        setContentView( when {
            config.isBottomSheetLayout ->  R.layout.activity_rating_bottom_sheet
            else -> R.layout.activity_rating
        })

        clickGuard.configure(config.isVibrationEnabled, config.isSoundEnabled)
        // A transparent window lets whatever lies behind the card stay visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (config.isBottomSheetLayout) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The navigation bar takes the card background color so the bottom sheet blends
                // into it.
                window.navigationBarColor = resolveColor(R.attr.ratingCardBackground)
                WindowCompat.getInsetsController(window, window.decorView).b(resources.getBoolean(R.bool.light_navigation_bar))
            }
        }

        // Must follow setContentView, because setupViews is the first code to read the lazy view
        // lookups.
        setupViews()
        showIntroAnimation()
    }

    companion object {

        private var fromMenu = false

        fun logResult(
            ratingSettings: StoreTimer,
            result: Int,
        ) {
            // The store time must be recorded before it is read for the return event.
            ratingSettings.recordStoreTime()

            logEvent(RatingEvents.returnAfterStoreOpenEvent(ratingSettings.storeTime, result))
        }
    }
}

// Reads a required intent extra, picking the accessor by the requested type
@Suppress("DEPRECATION")
private inline fun <reified T : Any> Activity.requireExtra(key: String): T {
    // A missing key fails fast with IllegalStateException, before any accessor runs.
    check(intent.hasExtra(key)) { "Intent does not contain a value with the key: $key." }
    val launchIntent = intent
    // The branches are tried from top to bottom, so the first type that T is assignable to picks
    // the accessor. A type that is both Parcelable and Serializable is read as a Parcelable.
    val value: Any? = when {
        Boolean::class.java.isAssignableFrom(T::class.java) -> launchIntent.getBooleanExtra(key, false)
        Byte::class.java.isAssignableFrom(T::class.java) -> launchIntent.getByteExtra(key, 0)
        Short::class.java.isAssignableFrom(T::class.java) -> launchIntent.getShortExtra(key, 0)
        Char::class.java.isAssignableFrom(T::class.java) -> launchIntent.getCharExtra(key, ' ')
        Int::class.java.isAssignableFrom(T::class.java) -> launchIntent.getIntExtra(key, 0)
        Long::class.java.isAssignableFrom(T::class.java) -> launchIntent.getLongExtra(key, 0L)
        Float::class.java.isAssignableFrom(T::class.java) -> launchIntent.getFloatExtra(key, 0f)
        Double::class.java.isAssignableFrom(T::class.java) -> launchIntent.getDoubleExtra(key, 0.0)
        String::class.java.isAssignableFrom(T::class.java) -> launchIntent.getStringExtraCompat(key)
        CharSequence::class.java.isAssignableFrom(T::class.java) -> launchIntent.getCharSequenceExtra(key)
        Parcelable::class.java.isAssignableFrom(T::class.java) -> IntentCompat.getParcelableExtra(launchIntent, key, Parcelable::class.java)
        // API 33 adds a type-checked getter. Older versions use the untyped getter and a safe
        // cast.
        Serializable::class.java.isAssignableFrom(T::class.java) -> if (Build.VERSION.SDK_INT >= 33) {
            launchIntent.getSerializableExtra(key, Serializable::class.java)
        } else {
            launchIntent.getSerializableExtra(key) as? Serializable
        }
        Bundle::class.java.isAssignableFrom(T::class.java) -> launchIntent.getBundleExtra(key)
        BooleanArray::class.java.isAssignableFrom(T::class.java) -> launchIntent.getBooleanArrayExtra(key)
        ByteArray::class.java.isAssignableFrom(T::class.java) -> launchIntent.getByteArrayExtra(key)
        CharArray::class.java.isAssignableFrom(T::class.java) -> launchIntent.getCharArrayExtra(key)
        DoubleArray::class.java.isAssignableFrom(T::class.java) -> launchIntent.getDoubleArrayExtra(key)
        FloatArray::class.java.isAssignableFrom(T::class.java) -> launchIntent.getFloatArrayExtra(key)
        IntArray::class.java.isAssignableFrom(T::class.java) -> launchIntent.getIntArrayExtra(key)
        LongArray::class.java.isAssignableFrom(T::class.java) -> launchIntent.getLongArrayExtra(key)
        ShortArray::class.java.isAssignableFrom(T::class.java) -> launchIntent.getShortArrayExtra(key)
        else -> error("Illegal value type ${T::class.java} for key \"$key\"")
    }
    // If the stored value does not match T, this cast fails with ClassCastException.
    return value as T
}

// Resolves a color resource either as a color int or as a ColorStateList
private inline fun <reified T : Any> Context.resolveColorResource(id: Int): T {
    // Matches on the exact class. Only Int and ColorStateList are accepted, and any other T throws
    // IllegalStateException.
    val value: Any? = when (T::class) {
        Int::class -> ContextCompat.getColor(this, id)
        // A null ColorStateList throws IllegalStateException instead of being returned.
        ColorStateList::class -> checkNotNull(ContextCompat.getColorStateList(this, id))
        else -> throw IllegalStateException("Unknown type")
    }
    return value as T
}
