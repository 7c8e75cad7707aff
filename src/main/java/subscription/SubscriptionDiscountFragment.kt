/*
 * Shows a discounted subscription offer: on view creation it records a tracking event, builds the
 * header, countdown, feature rows and scroll-driven colour effects, then waits for fragment
 * results. Prices arrive through the RC_PRICES_READY result, which fills both offering lists,
 * picks a starting product and hands the lists to the plan selector. Later picks come from the
 * selector's listener or from RC_PRODUCT_SELECTED, and all of them go through selectProduct. That
 * method stores the product the purchase button sends back as RC_PURCHASE and refills the feature
 * rows with that product's promotions.
 */
package subscription

import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.util.TypedValueCompat
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import springs.spring
import app.args.FragmentArgumentDelegate
import viewbinding.viewBinding
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import app.subscription.SpringColorAnimator
import app.subscription.SubscriptionTextFormatter.buildPriceLabel
import theme.resolveColor
import android.os.Looper
import app.tracking.SubscriptionTracker
import viewbinding.FragmentViewBinder
import com.zenrolio.androidx.view.CompositeTouchDelegate
import com.zenrolio.androidx.view.TouchDelegateArea
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionView
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.applicationmanagement.market.Product
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.minutes

/**
 * Instances come from create, which assigns config; every setup step reads config, so the view can
 * only be built after that assignment.
 */
internal class SubscriptionDiscountFragment :
    BaseSubscriptionFragment(R.layout.fragment_subscription_discount) {

    private val binding by viewBinding(
        FragmentViewBinder(FragmentSubscriptionDiscountBinding::class.java)::bind
    )
    /**
     * Written only by selectProduct; the purchase click packs its current value, null included,
     * under KEY_SELECTED_PRODUCT.
     */
    private var selectedProduct: Product? = null

    private var config by FragmentArgumentDelegate<SubscriptionConfig>(null)
    /**
     * Both lists stay empty until RC_PRICES_READY arrives, so a selection made before then matches
     * no offering and looks up promotions with a null key.
     */
    private var offerings: List<ProductOffering> = emptyList()
    private var discountOfferings: List<ProductOffering> = emptyList()
    /**
     * These flags record which edge the scroll view last reported, so colour animations start only
     * when scrolling crosses the top or bottom, not on every scroll event. atTop starts true
     * because a fresh scroll view sits at offset zero.
     */
    private var atBottom = false
    private var atTop = true
    private val tracker = SubscriptionTracker()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking runs first; result listeners are registered after setupViews because their
        // handlers write straight into views that setup has prepared.
        tracker.track(config.placement, config.analyticsType)
        setupViews()
        registerResultListeners()
    }

    private fun setupViews() {
        setupPurchase()
        startCountdown()

        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // Sixteen dp converted with the system display metrics and rounded; at a density of 2.0
        // that adds 32 pixels on every side of the skip button.
        val expandTouchAreaBy =
            TypedValueCompat.dpToPx(16f, Resources.getSystem().displayMetrics).roundToInt()
        binding.skipButton.isVisible = config.showSkipButton
        val skipButton = binding.skipButton
        // A hit rect is only valid after layout, so the expansion waits for the first global
        // layout; the button is both the observed view and the touch target.
        skipButton.viewTreeObserver.addOnGlobalLayoutListener(
            ExpandTouchAreaListener(
                skipButton,
                skipButton,
                expandTouchAreaBy,
                expandTouchAreaBy,
                expandTouchAreaBy,
                expandTouchAreaBy
            )
        )
        binding.skipButton.setOnClickListener { dismiss() }
        binding.discountText.text =
            getString(R.string.discount_title, config.discountConfig?.discountRate)
        binding.titleText.text = buildPriceLabel(requireContext(), config)
        // The subtitle row is shown only when a resource id is configured; otherwise isGone
        // removes it from layout.
        config.subtitle?.let { subtitleRes ->
            binding.subtitleText.isVisible = true
            binding.subtitleText.text = getString(subtitleRes)
        } ?: run {
            binding.subtitleText.isGone = true
        }

        val inflater = LayoutInflater.from(requireContext())
        // One feature row is inflated per promotion in the first map entry, and showPromotions
        // later fills rows by index, so each promotion list it receives must be no longer than
        // this count. Three promotions in the first entry give three rows.
        for (i in 0 until config.promotionItems.entries.first().value.size) {
            inflater.inflate(R.layout.view_feature, binding.featuresList, true)
        }

        // The toolbar and status bar rest at colorPrimary and switch to colorSecondary once the
        // content is scrolled.
        val statusBarColorFrom = requireActivity().resolveColor(R.attr.colorPrimary)
        val statusBarColorTo = requireActivity().resolveColor(R.attr.colorSecondary)
        // One callback colours both the toolbar and the status bar, so they always change
        // together.
        val statusBarColorAnimator = SpringColorAnimator(this) { color ->
            binding.toolbar.setBackgroundColor(color)
            requireActivity().window.statusBarColor = color
        }
        val navigationBarColorAnimator = SpringColorAnimator(this) { color ->
            binding.bottomBar.setBackgroundColor(color)
            // The window's navigation bar is recoloured only on API 27 and above; older releases
            // still recolour the bottom bar view.
            if (Build.VERSION.SDK_INT >= 27) {
                requireActivity().window.navigationBarColor = color
            }
        }

        // Runs on every scroll change. Leaving offset zero animates to colorSecondary, while
        // returning to zero snaps back to colorPrimary without animation.
        binding.scrollContainer.scrollChanged = {
            val scrollY = binding.scrollContainer.scrollY
            if (atTop && scrollY != 0) {
                atTop = false
                statusBarColorAnimator.animateTo(
                    statusBarColorFrom,
                    statusBarColorTo,
                    true
                )
            } else if (!atTop && scrollY == 0) {
                atTop = true
                statusBarColorAnimator.animateTo(
                    statusBarColorTo,
                    statusBarColorFrom,
                    false
                )
            }

            // True once the content's bottom is visible: with a 2000px child, an 800px viewport
            // and scrollY 1200, 2000 <= 2000, so the end is reached.
            val maxScroll =
                binding.scrollContainer.getChildAt(0).height <=
                        binding.scrollContainer.height + scrollY
            // Leaving the bottom recolours the bottom bar without animation, and reaching it
            // animates.
            if (atBottom && !maxScroll) {
                atBottom = false
                navigationBarColorAnimator.animateTo(
                    statusBarColorFrom,
                    statusBarColorTo,
                    false
                )
            } else if (!atBottom && maxScroll) {
                atBottom = true
                navigationBarColorAnimator.animateTo(
                    statusBarColorTo,
                    statusBarColorFrom,
                    true
                )
            }

            // The shadows fade on springs: the bottom one hides at the end of the content, and the
            // top one shows whenever the content is scrolled.
            binding.bottomShadow.spring(DynamicAnimation.ALPHA)
                .animateToFinalPosition(if (maxScroll) 0f else 1f)
            binding.topShadow.spring(DynamicAnimation.ALPHA)
                .animateToFinalPosition(if (scrollY != 0) 1f else 0f)
        }
        // Sets the bottom bar's first state from measured heights; the scroll callback above
        // changes it only when scrolling crosses the bottom edge.
        binding.scrollContainer.viewTreeObserver.addOnGlobalLayoutListener(
            BottomShadowListener(binding.scrollContainer, this, statusBarColorTo)
        )
    }

    private fun registerResultListeners() {
        // A missing key raises an IllegalStateException through error, so the handler never
        // continues with empty lists.
        setFragmentResultListener("RC_PRICES_READY") { _, bundle ->
            offerings = BundleCompat.getParcelableArrayList(
                bundle,
                "KEY_OFFERINGS",
                ProductOffering::class.java
            ) ?: error(
                "Bundle does not contain an ArrayList<${ProductOffering::class.java.simpleName}> value with the key: KEY_OFFERINGS."
            )
            discountOfferings = BundleCompat.getParcelableArrayList(
                bundle,
                "KEY_DISCOUNT_OFFERINGS",
                ProductOffering::class.java
            ) ?: error(
                "Bundle does not contain an ArrayList<${ProductOffering::class.java.simpleName}> value with the key: KEY_DISCOUNT_OFFERINGS."
            )
            // The second discount offering becomes the starting selection before the selector
            // receives the plans, so discountOfferings needs at least two entries.
            selectProduct(discountOfferings[1].product)
            binding.planSelector.updateOfferings(offerings, discountOfferings)
        }

        // A selection sent from outside replaces the product and the promotions, but the purchase
        // button's label changes only through the plan selector listener.
        setFragmentResultListener("RC_PRODUCT_SELECTED") { _, bundle ->
            selectProduct(
                BundleCompat.getParcelable(bundle, "KEY_SELECTED_PRODUCT", Product::class.java)
                    ?: error("Bundle does not contain a parcelable value with the key: KEY_SELECTED_PRODUCT.")
            )
        }
    }

    private fun startCountdown() {
        // Without an expiration date nothing is shown and no refresh is scheduled.
        val expirationDate = config.discountConfig?.expirationDate ?: return
        // Worked example: 1 day 3 h 15 min left gives days 1, hours 27 rem 24 = 3, and minutes
        // 1635 rem 60 = 15.
        val timeRemaining = expirationDate.time - System.currentTimeMillis()
        // An expiration in the past shows zero hours and minutes and returns before posting, which
        // ends the refresh chain.
        if (timeRemaining <= 0) {
            binding.countdownText.text = getString(R.string.countdown_expired, 0, 0)
            return
        }

        val days = TimeUnit.DAYS.convert(timeRemaining, TimeUnit.MILLISECONDS).toInt()
        val hours =
            TimeUnit.HOURS.convert(timeRemaining, TimeUnit.MILLISECONDS).rem(24).toInt()
        val minutes = TimeUnit.MINUTES.convert(timeRemaining, TimeUnit.MILLISECONDS).rem(60)

        // With a day or more left, the days plural takes days, hours and minutes as arguments;
        // under a day, only hours and minutes are passed.
        binding.countdownText.text = if (days > 0) {
            resources.getQuantityString(R.plurals.countdown_days, days, days, hours, minutes)
        } else {
            getString(R.string.countdown_expired, hours, minutes)
        }

        // Refresh the countdown once a minute while the fragment is attached and this view exists
        val viewOwner = viewLifecycleOwner
        Handler(Looper.getMainLooper()).postDelayed({
            // Each run posts at most one follow-up, so every call from setupViews starts a single
            // chain.
            if (isAdded && viewOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                startCountdown()
            }
        }, 1.minutes.inWholeMilliseconds)
    }

    /**
     * Rows are matched to promotions by position; rows past the end of the list keep their earlier
     * content.
     */
    private fun showPromotions(promotions: List<PromotionView>) {
        promotions.forEachIndexed { index, promotion ->
            val view = binding.featuresList[index]
            val featureIcon = view.findViewById<ImageView>(R.id.featureIcon)
            featureIcon.setImageResource(promotion.image)

            val title = view.findViewById<TextView>(R.id.featureTitle)
            title.setText(promotion.title)

            val subtitle = view.findViewById<TextView>(R.id.featureSubtitle)
            subtitle.setText(promotion.subtitle)
        }
    }

    /**
     * The toolbar navigation and the skip button both route here: the dismissal is recorded, then
     * the activity handles back.
     */
    private fun dismiss() {
        tracker.dismiss()
        requireActivity().onBackPressed()
    }

    private fun selectProduct(product: Product?) {
        this.selectedProduct = product

        // Matching is by runtime class, not equality: the first offering whose product has the
        // same concrete class counts, and a null product matches nothing.
        val offering = offerings.find { it.product::class.java == product?.javaClass }

        // With no match the key is null; orEmpty turns a missing entry into an empty list, and
        // then showPromotions changes no rows.
        val promotions = config.promotionItems[offering?.product].orEmpty()
        showPromotions(promotions)
    }

    private fun setupPurchase() {
        // A plan picked in the selector updates the selection and the label: subscriptions show
        // continue_subscription, and other products show continue_purchase.
        binding.planSelector.onPlanSelectedListener = {
            selectProduct(it.product)
            binding.purchaseButton.text = if (it.product is Product.Subscription) {
                getString(R.string.continue_subscription)
            } else {
                getString(R.string.continue_purchase)
            }
        }
        binding.purchaseButton.setOnClickListener {
            // A purchase also counts as a dismissal for tracking, and then the current selection
            // goes to the host through RC_PURCHASE.
            tracker.dismiss()
            setFragmentResult(
                "RC_PURCHASE",
                bundleOf("KEY_SELECTED_PRODUCT" to selectedProduct)
            )
        }
        resetPurchaseButtonDelayed(binding.purchaseButton)
    }

    // Enlarges the touch area of the target view once it has been laid out
    private class ExpandTouchAreaListener(
        private val target: View,
        private val touchTarget: View,
        private val left: Int,
        private val top: Int,
        private val right: Int,
        private val bottom: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so the area is added once and not on every later
            // layout pass.
            target.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val rect = Rect()
            touchTarget.getHitRect(rect)

            // The hit rect is in the parent's coordinates, so growing it outward by the four
            // margins gives the enlarged area that the parent's delegate tests.
            rect.left -= left
            rect.top -= top
            rect.right += right
            rect.bottom += bottom

            val view: View = touchTarget.parent as View
            val touchDelegate: TouchDelegate? = view.touchDelegate
            // A parent holds one TouchDelegate, so a plain delegate that is already set is wrapped
            // in a composite and keeps working next to the new area; an existing composite is
            // reused.
            if (touchDelegate !is CompositeTouchDelegate) {
                val compositeTouchDelegate = CompositeTouchDelegate(view)
                if (touchDelegate != null) {
                    compositeTouchDelegate.addDelegate(touchDelegate)
                }
                view.touchDelegate = compositeTouchDelegate
            }

            val touchDelegateArea = TouchDelegateArea(rect, touchTarget)
            (view.touchDelegate as CompositeTouchDelegate).addDelegate(touchDelegateArea)
        }
    }

    // Colours the bottom bar when the content scrolls, otherwise hides the bottom shadow
    private class BottomShadowListener(
        private val scrollView: View,
        private val fragment: SubscriptionDiscountFragment,
        private val color: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Content taller than the viewport means its bottom is not yet visible, so the bar
            // takes the passed colour; otherwise the bottom shadow starts hidden.
            if ((scrollView as BottomFadingEdgeScrollView).height < fragment.binding.scrollContainer[0].height) {
                fragment.binding.bottomBar.setBackgroundColor(color)
                if (Build.VERSION.SDK_INT >= 27) {
                    fragment.requireActivity().window.navigationBarColor = color
                }
            } else {
                fragment.binding.bottomShadow.alpha = 0f
            }
        }
    }

    companion object {

        /**
         * Assigns config on the new instance before returning it, so onViewCreated can read it.
         */
        fun create(config: SubscriptionConfig) =
            SubscriptionDiscountFragment().apply {
                this.config = config
            }
    }
}
