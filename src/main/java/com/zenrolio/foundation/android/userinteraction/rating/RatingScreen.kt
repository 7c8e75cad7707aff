/*
 * Shows a bottom-sheet rating panel with five stars, then sends the user to the app store or to
 * the feedback screen depending on the chosen rating. The activity reads a RatingConfig from its
 * launch intent and springs the footer panel up from below the screen. It reveals the stars once
 * the panel has mostly risen. Picking a star updates tints, a face image and text through
 * ConstraintSet changes, and a tapped five can play a fireworks sequence built from chained
 * suspending animations. showIfEligible and RatingContract build the launching intent, and only
 * the store path reports RESULT_OK back to the caller.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import events.EventDispatcher
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRatingBinding
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import feedback.FeedbackConfigProvider
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import feedback.ClickFeedback
import helpers.StyledText
import environment.AppEnvironment
import errors.throwMissingProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rating.RatingConfigProvider
import rating.RatingEvents
import rating.StoreOpenResult
import springs.doOnEnd
import springs.spring
import stores.StoreAvailability
import stores.StoreLauncher
import themes.resolveColor
import transitions.AppearTransition
import transitions.SelectionTransition
import ui.viewbinding.ActivityViewBinder
import viewbinding.viewBinding
import kotlin.coroutines.resume
import kotlin.math.roundToInt

class RatingScreen : BaseActivity(R.layout.activity_rating) {
    /**
     * Binds to the first child of android.R.id.content, which is the root view of the layout
     * passed to the BaseActivity constructor.
     */
    private val binding by viewBinding(
        ActivityViewBinder(ActivityRatingBinding::class.java) {
            (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup)[0]
        }::bind
    )

    /**
     * Resolved lazily because an activity cannot resolve resources until it is attached to a
     * context.
     */
    private val highRatingColor by lazy { ContextCompat.getColor(this, R.color.rating_color_high) }
    private val lowRatingColor by lazy { ContextCompat.getColor(this, R.color.rating_color_low) }
    private val neutralColor by lazy { ContextCompat.getColor(this, R.color.rating_color_neutral) }

    /**
     * -1 means no star has been chosen yet; after a selection it holds 1 to 5, matching the keys
     * of faceStates.
     */
    private var selectedRating = -1

    /**
     * Keys are star ratings 1 to 5. getValue is used on this map, so any other key throws.
     */
    private val faceStates: Map<Int, FaceState> = mapOf(
        1 to FaceState(R.drawable.rating_face_1, R.string.rating_face_text_1),
        2 to FaceState(R.drawable.rating_face_2, R.string.rating_face_text_2),
        3 to FaceState(R.drawable.rating_face_3, R.string.rating_face_text_3),
        4 to FaceState(R.drawable.rating_face_4, R.string.rating_face_text_4),
        5 to FaceState(R.drawable.rating_face_5, R.string.rating_face_text_5)
    )

    /**
     * Read on first use. On API 33+ the type-checked overload is used, and on older versions a
     * cast that yields null on mismatch. A missing or wrong-typed extra ends in
     * IllegalStateException.
     */
    private val config by lazy {
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_CONFIG, RatingConfig::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(KEY_CONFIG) as? RatingConfig
        }
        value ?: throw IllegalStateException("The intent does not contain a parcelable value with the key: $KEY_CONFIG.")
    }
    private val hapticFeedback = ClickFeedback()
    private var fireworksJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 23, a missing config is logged and the activity closes straight after
        // super.onCreate, before any access to config could throw.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && !intent.hasExtra(KEY_CONFIG)) {
            AppEnvironment.getInstance().usageLogger.logError("RD-1251", IllegalStateException("No rating config in intent"))
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // The portrait lock is skipped on API 26 even when the config asks for it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && config.lockPortrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // Night mode and theme are set before super.onCreate so they are in effect when the views
        // are created.
        delegate.localNightMode = if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        setTheme(config.themeRes)
        super.onCreate(savedInstanceState)

        hapticFeedback.configure(config.isVibrationEnabled, config.isSoundEnabled)

        // A transparent window background keeps the calling activity visible around the panel.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupViews()
    }

    override fun onBackPressed() {
        dismiss()
    }

    /**
     * Runs on the first layout pass, when the footer height is known. It moves the root down by
     * that height and springs it back to 0, with DialogSlideCallback following each frame.
     */
    private inner class DialogLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed at once so the slide-in runs only for the first layout and not on every
            // later relayout.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            with(view as ConstraintLayout) {
                val height = binding.footerView.height.toFloat()
                translationY = height
                val animation = spring(DynamicAnimation.TRANSLATION_Y)
                animation.cancel()
                animation.addUpdateListener(DialogSlideCallback(height)).animateToFinalPosition(0f)
            }
        }
    }

    /**
     * slideOffset is the root's current translationY, which falls from height toward 0 as the
     * panel rises.
     */
    private inner class DialogSlideCallback(private val height: Float) : DynamicAnimation.OnAnimationUpdateListener {
        private var hidden = false

        override fun onAnimationUpdate(animation: DynamicAnimation<*>, slideOffset: Float, velocity: Float) {
            // Example: with height 400 the stars are revealed once the offset is at or below 360,
            // that is after the panel has risen 10% of its travel.
            if (slideOffset <= height * 0.9f && !hidden) {
                binding.root.post(::hideSheet)
            }
            (binding.footerView.background as? MaterialShapeDrawable)?.setInterpolation(1 - slideOffset / height)
        }

        /**
         * Makes ratingGroup visible. The fade-in transition is used only in the interactive mode;
         * with five stars preselected the stars appear without it.
         */
        private fun hideSheet() {
            hidden = true
            ConstraintSet().apply {
                clone(binding.root)
                setVisibility(R.id.ratingGroup, View.VISIBLE)
            }.also {
                if (!config.isFiveStarsPreselected) {
                    TransitionManager.beginDelayedTransition(binding.root, AppearTransition())
                }
                it.applyTo(binding.root)
            }
        }
    }

    private fun setupViews() {
        binding.dividerView.setOnClickListener(::onCloseClicked)

        // In preselected mode the stars get no click listeners, so the rating can only stay at
        // five.
        if (!config.isFiveStarsPreselected) {
            starViews.forEach { it.setOnClickListener(::onStarClicked) }
        }

        // Only the top two corners are rounded, by 30 dp converted with the system density. The
        // fill color comes from the theme attribute ratingBackgroundColor.
        binding.footerView.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, TOP_CORNERS_RADIUS * Resources.getSystem().displayMetrics.density)
                .setTopRightCorner(CornerFamily.ROUNDED, TOP_CORNERS_RADIUS * Resources.getSystem().displayMetrics.density)
                .build()
        ).apply { setFillColor(ColorStateList.valueOf(this@RatingScreen.resolveColor(R.attr.ratingBackgroundColor))) }

        val star5 = binding.starFifth

        // Sizes the fireworks view to 2.5 times the fifth star. For example, a 40 px star gives a
        // 100 x 100 px view. If the star is not measured yet, sizing waits for its first layout
        // change.
        if (ViewCompat.isLaidOut(star5) && !star5.isLayoutRequested) {
            binding.animationView.updateLayoutParams {
                height = (star5.height * FIREWORKS_SCALE).toInt()
                width = (star5.width * FIREWORKS_SCALE).toInt()
            }
        } else {
            star5.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the sizing runs only once.
                    view.removeOnLayoutChangeListener(this)
                    binding.animationView.updateLayoutParams {
                        height = (view.height * FIREWORKS_SCALE).toInt()
                        width = (view.width * FIREWORKS_SCALE).toInt()
                    }
                }
            })
        }

        binding.ratingButton.setOnClickListener(::onContinueClicked)

        // The slide-in is deferred to the first global layout so that the footer height it reads
        // is not zero.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(DialogLayoutListener(binding.root))

        if (config.isFiveStarsPreselected) {
            // Posted so the preselection runs after the star is attached, not during setup.
            binding.starFifth.post {
                selectFifthStar()
            }
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onStarClicked(v: View) {
        hapticFeedback.perform()
        selectRating(v)
    }

    private fun onContinueClicked(v: View) {
        hapticFeedback.perform()
        // Example: with a threshold of 4, ratings 1 to 3 go to the feedback path and 4 or 5 open
        // the store.
        if (selectedRating < config.storeRatingThreshold) {
            goToIssues()
        } else {
            openStore()
        }
    }

    private fun selectFifthStar() {
        selectRating(binding.starFifth)
    }

    private fun selectRating(starView: View) {
        // The position in starViews gives the rating, so starFirst is 1 and starFifth is 5.
        val newRating = starViews.indexOf(starView) + 1
        // Tapping the already selected star returns early, so transitions and fireworks are not
        // replayed.
        if (selectedRating == newRating) {
            return
        } else {
            selectedRating = newRating
        }

        // Default layout after a selection: the prompt texts are hidden, and the face, its caption
        // and the continue button are shown.
        ConstraintSet().apply {
            clone(binding.root)
            setVisibility(R.id.titleText, View.INVISIBLE)
            setVisibility(R.id.messageText, View.INVISIBLE)
            setVisibility(R.id.subtitleText, View.VISIBLE)
            setVisibility(R.id.iconImage, View.VISIBLE)
            setVisibility(R.id.ratingButton, View.VISIBLE)
        }.also {
            updateStars()
            updateFaceImage()
            updateFaceText()

            // In preselected mode the face and caption are hidden instead, and the title is kept,
            // since updateFaceText writes the thank-you text there.
            if (config.isFiveStarsPreselected) {
                it.setVisibility(R.id.iconImage, View.GONE)
                it.setVisibility(R.id.subtitleText, View.GONE)
                it.setVisibility(R.id.titleText, View.VISIBLE)
            }

            it.applyTo(binding.root)
        }.also {
            val transition = SelectionTransition()

            TransitionManager.beginDelayedTransition(binding.root, transition)
        }
    }

    private fun updateStars() {
        // Example: rating 3 tints the first three stars and clears the last two. The tint is
        // posted, while clearing happens immediately.
        starViews.take(selectedRating).forEach { starView ->
            starView.post {
                starView.setColorFilter(starColor)
            }
        }

        starViews.takeLast(starViews.size - selectedRating).forEach { starView ->
            starView.clearColorFilter()
        }

        // Fireworks are played only when five is picked by a tap, never for the preselected five.
        if (selectedRating == 5 && !config.isFiveStarsPreselected) {
            startFireworksIfNeeded()
        }
    }

    private fun updateFaceImage() {
        val faceState = faceStates.getValue(selectedRating)

        binding.iconImage.setImageResource(faceState.faceRes)
    }

    private fun updateFaceText() {
        // In preselected mode the title gets the styled header and the thank-you line on two
        // lines. Otherwise the caption of the chosen face goes into the subtitle.
        if (config.isFiveStarsPreselected) {
            val ratingStarsHeader = StyledText.fromResource(this, R.string.rating_stars_header)
            val thankYouLine = getString(R.string.rating_thank_you)

            binding.titleText.text = TextUtils.concat(ratingStarsHeader, "\n", thankYouLine)
        } else {
            val faceState = faceStates.getValue(selectedRating)
            binding.subtitleText.setText(faceState.faceTextRes)
        }

        // Ratings 1 and 2 color the caption with starColor, which is lowRatingColor below 3.
        // Ratings 3 to 5 use the neutral color.
        val color = if (selectedRating == 1 || selectedRating == 2) {
            starColor
        } else {
            neutralColor
        }
        binding.subtitleText.setTextColor(color)
    }

    /**
     * Below 3 this gives the low color, otherwise the high color. For example, 2 is low and 3 is
     * high.
     */
    private val starColor: Int
        get() = if (selectedRating < 3) lowRatingColor else highRatingColor

    /**
     * Springs the panel down by the footer height and finishes when the spring ends. Used by back
     * presses and taps on dividerView.
     */
    private fun dismiss() {
        val height = binding.footerView.height.toFloat()
        binding.root.spring(DynamicAnimation.TRANSLATION_Y).doOnEnd {
            finish()
        }.animateToFinalPosition(height)
    }

    private fun disableSubmit() {
        binding.ratingButton.isEnabled = false
    }

    /**
     * The exit runs without a window animation. No result is set, so the caller gets the default
     * RESULT_CANCELED and RatingContract reports false.
     */
    private fun finishWithResult() {
        sendFeedback()

        overridePendingTransition(0, 0)
        finish()
    }

    private fun sendFeedback() {
        // The rating is appended after the configured answers. For example, two answers and rating
        // 2 give three entries, the last being "2".
        val feedbackAnswers = config.feedbackAnswers.toMutableList<String>().also {
            it.add(selectedRating.toString())
        }

        // The application must implement FeedbackConfigProvider, otherwise this cast throws
        // ClassCastException.
        val feedbackConfig = (application as FeedbackConfigProvider).getFeedbackConfig()
        val feedbackArgs = feedbackConfig.copy(
            isDarkTheme = config.isDarkTheme,
            emailParams = feedbackAnswers,
            rating = selectedRating,
            ratingSecondChance = config.ratingSecondChance,
            isVibrationEnabled = config.isVibrationEnabled,
            isSoundEnabled = config.isSoundEnabled,
        )

        FeedbackActivity.launch(this, feedbackArgs)
    }

    /**
     * onRated receives 1 on the store path and 2 on the feedback path. The 200 ms pause comes
     * before leaving the screen.
     */
    private suspend fun goToStore() {
        config.ratingCallback.onRated(1)

        delay(200)

        // The store is launched and logged only when it is available. The event and RESULT_OK
        // below are sent either way.
        if (StoreAvailability.isAvailable(this@RatingScreen, config.storeLink)) {
            AppEnvironment.getInstance().usageLogger.logEvent(RatingEvents.INSTANCE.storeOpenEvent(selectedRating))
            StoreLauncher.launch(this@RatingScreen, config.storeLink)
        }

        EventDispatcher.send(StoreOpenResult.INSTANCE)

        // Reported to the caller through RatingContract.parseResult
        setResult(Activity.RESULT_OK)

        finish()
    }

    private fun startFireworksIfNeeded() {
        // A new run starts only when there is no job yet or the previous one has finished, so runs
        // never overlap.
        if (fireworksJob?.isActive != true) {
            fireworksJob = playFireworksAnimation()
        }
    }

    /**
     * Grows the footer from its current height to the full root height and widens it at the same
     * time, then opens feedback.
     */
    private fun goToIssues() = lifecycleScope.launch {
        config.ratingCallback.onRated(2)

        ValueAnimator.ofInt(binding.footerView.height, binding.root.height).apply {
            interpolator = FastOutSlowInInterpolator()

            bindHeightAnimation()
            startWidthAnimation()
            // Disabling submit blocks a second tap from starting another expansion.
            disableSubmit()

            start()
            // Suspends until the expansion ends. If lifecycleScope is cancelled, the animator is
            // cancelled and finishWithResult is not reached.
            awaitEnd()
        }

        finishWithResult()
    }

    private fun openStore() = lifecycleScope.launch {
        goToStore()
    }

    /**
     * The five stars, the face and its caption, seven views faded out together during the
     * expansion.
     */
    private val fadeViews: List<View>
        get() = buildList(starViews.size + 2) {
            addAll(starViews)
            add(binding.iconImage)
            add(binding.subtitleText)
        }

    /**
     * A new list is built on each access. Its order, first to fifth, defines the rating numbers.
     */
    private val starViews: List<ImageView>
        get() = with(binding) { listOf(starFirst, starSecond, starThird, starFourth, starFifth) }

    private fun ValueAnimator.bindHeightAnimation() {
        addUpdateListener {
            updateBackgroundHeight(it)
        }
    }

    private fun updateBackgroundHeight(it: ValueAnimator) {
        // Clearing the top constraint lets the panel take the animated height instead of being
        // held by that constraint.
        binding.footerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.UNSET
            height = it.animatedValue as Int
        }

        // Example: at fraction 0.25 these views have alpha 0.75, and the corner interpolation is
        // also 0.75, so the corners flatten as the panel fills the screen.
        fadeViews.forEach { view -> view.alpha = 1 - it.animatedFraction }

        (binding.footerView.background as? MaterialShapeDrawable)?.setInterpolation(1 - it.animatedFraction)
    }

    private fun ValueAnimator.startWidthAnimation() {
        // The start width and the distance to the root width are read once, when the listener is
        // added before start.
        val currentWidth = binding.footerView.width
        val widthRange = binding.root.width - currentWidth

        addUpdateListener {
            updateBackgroundWidth(currentWidth, widthRange, it)
        }
    }

    private fun updateBackgroundWidth(currentWidth: Int, widthRange: Int, it: ValueAnimator) {
        binding.footerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = ConstraintLayout.LayoutParams.UNSET
            // Example: from 300 px with a root of 400 px, fraction 0.5 gives 300 + 50 = 350 px.
            width = currentWidth + (widthRange * it.animatedFraction).roundToInt()
        }
    }

    /**
     * Bridges the animator's end to the coroutine. Cancelling the coroutine cancels the animator,
     * and a cancelled animator cancels the coroutine.
     */
    private suspend fun ValueAnimator.awaitEnd() {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancel() }
            addListener(AnimatorEndContinuation(continuation))
        }
    }

    /**
     * The same bridge for the Lottie view: coroutine cancellation stops the Lottie animation.
     */
    private suspend fun LottieAnimationView.awaitEnd() {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancelAnimation() }
            addAnimatorListener(AnimationEndContinuation(continuation))
        }
    }

    /**
     * Pulse the fifth star and the fireworks view up and to the upper right, squash and restore
     * the star horizontally, play the Lottie fireworks, then return the star to rest. Each step
     * waits for the previous one.
     */
    private fun playFireworksAnimation() = lifecycleScope.launch {
        val pulseAnimator = ValueAnimator.ofInt(0, 1).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 180

            // Example: a 48 px star at density 2 gives 48 × 0.06 × 2 = 5.76 px of shift right and
            // up at full pulse, with scale reaching 1.5.
            val widthFactor = binding.starFifth.width * FIREWORKS_TRANSLATION_FACTOR * Resources.getSystem().displayMetrics.density
            val heightFactor = -binding.starFifth.height * FIREWORKS_TRANSLATION_FACTOR * Resources.getSystem().displayMetrics.density
            addUpdateListener {
                binding.starFifth.scaleX = 1 + (it.animatedFraction * FIREWORKS_GROWTH_FACTOR)
                binding.starFifth.scaleY = 1 + (it.animatedFraction * FIREWORKS_GROWTH_FACTOR)

                binding.starFifth.translationX = it.animatedFraction * widthFactor
                binding.starFifth.translationY = it.animatedFraction * heightFactor

                binding.animationView.scaleX = 1 + (it.animatedFraction * FIREWORKS_GROWTH_FACTOR)
                binding.animationView.scaleY = 1 + (it.animatedFraction * FIREWORKS_GROWTH_FACTOR)

                binding.animationView.translationX = widthFactor * it.animatedFraction
                binding.animationView.translationY = heightFactor * it.animatedFraction
            }
        }

        pulseAnimator.start()
        pulseAnimator.awaitEnd()

        // Squashes the star horizontally to 0 over 80 ms. The following restore to 1.5 is not
        // awaited, so it overlaps the Lottie playback.
        val deflateAnimation = ObjectAnimator.ofFloat(binding.starFifth, View.SCALE_X, 0f).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 80

            start()
        }

        deflateAnimation.awaitEnd()

        ObjectAnimator.ofFloat(binding.starFifth, View.SCALE_X, FIREWORKS_INITIAL_SCALE).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 80

            start()
        }

        binding.animationView.playAnimation()

        binding.animationView.awaitEnd()

        // Returns the star to scale 1 and zero translation over 180 ms and waits for it.
        binding.starFifth.animate()
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(180)
            .scaleY(1f)
            .scaleX(1f)
            .translationY(0f)
            .translationX(0f)
            .awaitEnd()
    }

    /**
     * An end action set by withEndAction runs only when the animation ends normally. Coroutine
     * cancellation cancels the animator.
     */
    private suspend fun ViewPropertyAnimator.awaitEnd() {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancel() }
            withEndAction(ViewPropertyEndRunnable(continuation))
        }
    }

    /**
     * Animator reports onAnimationCancel before onAnimationEnd, so the flag decides between
     * resuming and cancelling. The isActive check skips a continuation that was already cancelled.
     */
    private class AnimatorEndContinuation(private val cont: CancellableContinuation<Unit>) : AnimatorListenerAdapter() {
        private var completed = true

        override fun onAnimationCancel(animation: Animator) {
            completed = false
        }

        override fun onAnimationEnd(animation: Animator) {
            // The listener removes itself so a later run of the same animator cannot resume this
            // continuation again.
            animation.removeListener(this)
            if (cont.isActive) {
                if (completed) {
                    cont.resume(Unit)
                } else {
                    cont.cancel()
                }
            }
        }
    }

    /**
     * Same logic as AnimatorEndContinuation, registered on the Lottie view through
     * addAnimatorListener.
     */
    private class AnimationEndContinuation(private val cont: CancellableContinuation<Unit>) : AnimatorListenerAdapter() {
        private var completed = true

        override fun onAnimationCancel(animation: Animator) {
            completed = false
        }

        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            if (cont.isActive) {
                if (completed) {
                    cont.resume(Unit)
                } else {
                    cont.cancel()
                }
            }
        }
    }

    /**
     * Only resumes. A cancelled animation never runs the end action, so cancellation arrives
     * through the coroutine instead.
     */
    private class ViewPropertyEndRunnable(private val cont: CancellableContinuation<Unit>) : Runnable {
        override fun run() {
            cont.resume(Unit)
        }
    }

    /**
     * Compares by value like a data class. For example, the hash is faceRes * 31 + faceTextRes.
     */
    private class FaceState(@DrawableRes val faceRes: Int, @StringRes val faceTextRes: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is FaceState) {
                return false
            }

            return faceRes == other.faceRes && faceTextRes == other.faceTextRes
        }

        override fun hashCode(): Int {
            return faceRes * 31 + faceTextRes
        }

        override fun toString(): String {
            return "FaceState(faceRes=$faceRes, faceTextRes=$faceTextRes)"
        }
    }

    /**
     * Maps the activity result to true only for RESULT_OK, which only goToStore sets.
     */
    internal class RatingContract : ActivityResultContract<RatingConfig, Boolean>() {
        override fun createIntent(context: Context, input: RatingConfig): Intent {
            return Companion.createIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }

        internal companion object {
            fun createIntent(context: Context, config: RatingConfig): Intent {
                return Intent(context, RatingScreen::class.java).apply {
                    // Stored under KEY_CONFIG, the same key that config reads back in the
                    // activity.
                    putExtra(KEY_CONFIG, config)
                }
            }
        }
    }

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val FIREWORKS_SCALE = 2.5f
        private const val TOP_CORNERS_RADIUS = 30f
        private const val FIREWORKS_INITIAL_SCALE = 1.5f
        private const val FIREWORKS_TRANSLATION_FACTOR = 0.06f
        private const val FIREWORKS_GROWTH_FACTOR = 0.5f

        /**
         * Passed to startActivityForResult by showIfEligible.
         */
        internal const val REQUEST_CODE_RATING = 3635

        /**
         * Returns true only when the rating screen was actually started, after logging the show
         * event and calling onShown.
         */
        fun showIfEligible(activity: Activity, config: RatingConfig?): Boolean {
            val scConfig = runCatching {
                // With no config passed, it is taken from the application delegate as a
                // RatingConfigProvider. Any failure there goes to throwMissingProvider.
                config ?: (ApplicationDelegateBase.getInstance() as RatingConfigProvider).getRatingConfig()
            }.getOrElse {
                throwMissingProvider(RatingConfigProvider::class.java)
            }

            // On API 24+ nothing is shown in multi-window mode. Below API 24 the short-circuit
            // skips isInMultiWindowMode, which those versions lack.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInMultiWindowMode) {
                var result = false
                if (scConfig.shouldShow) {
                    activity.startActivityForResult(
                        RatingContract.createIntent(activity, config = scConfig),
                        REQUEST_CODE_RATING
                    )
                    // Suppresses the opening window animation, since the panel animates itself in.
                    activity.overridePendingTransition(0, 0)

                    AppEnvironment.getInstance().usageLogger.logEvent(RatingEvents.INSTANCE.ratingShowEvent())
                    scConfig.ratingCallback.onShown()

                    result = true
                }
                result
            } else {
                false
            }
        }
    }
}
