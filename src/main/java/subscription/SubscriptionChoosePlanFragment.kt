/*
 * A fragment that lets the user pick one subscription plan from a list of offerings, showing a row
 * of feature icons for the chosen product, a price label and a purchase button. newInstance stores
 * config, selectedPlan, offerings and discount as arguments, which the delegates read back;
 * onViewCreated sets up click feedback and then setupViews builds the icon row and wires the
 * picker. Each plan selection updates the current product, swaps the icons and sends an
 * "RC_PRODUCT_SELECTED" result, and the purchase button sends "RC_PURCHASE" with the same product.
 * The toolbar and back press both log the selected plan and leave via the parent fragment manager.
 */
package subscription

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import springs.spring
import app.args.FragmentArgumentDelegate
import viewbinding.FragmentViewBinder
import viewbinding.viewBinding
import app.events.SubscriptionEvents
import feedback.ClickFeedback
import app.logging.Log2
import app.resources.Attrs
import app.resources.Dimens
import app.resources.Drawables
import app.resources.Layouts
import app.subscription.SubscriptionPeriodKt.toPeriodName
import app.subscription.SubscriptionTextFormatter.buildPriceLabel
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionChoosePlanBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionView
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.applicationmanagement.market.Product

internal class SubscriptionChoosePlanFragment : BaseSubscriptionFragment(Layouts.fragmentSubscriptionChoosePlan) {
    private val binding by viewBinding(FragmentViewBinder(FragmentSubscriptionChoosePlanBinding::class.java)::bind)
    /**
     * Null until setupViews calls selectProduct with the initial plan, so both fragment results
     * normally carry a product.
     */
    private var product: Product? = null
    private var config by FragmentArgumentDelegate<SubscriptionConfig>(null)
    private var selectedPlan by FragmentArgumentDelegate<Int>(null)
    private var offerings by FragmentArgumentDelegate<List<ProductOffering>>(null)
    private var discount by FragmentArgumentDelegate<Int>(null)
    private val backPressHandler = ClickFeedback()

    /**
     * When promotionItems has no entry for the product, the empty list changes no icons, so the
     * previous product's icons stay visible.
     */
    private fun selectProduct(product: Product) {
        this.product = product
        updateFeatureIcons(
            config.promotionItems[product] ?: emptyList()
        )
    }

    private fun setupViews() {
        binding.toolbar.setNavigationIcon(Drawables.navigationIcon)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        val dimension =
            resources.getDimensionPixelSize(Dimens.featureIconPadding).toFloat()
        val layoutSize =
            resources.getDimensionPixelSize(Dimens.featureIconSize)
        val alpha = TypedValue().also {
            requireContext().theme.resolveAttribute(Attrs.featureIconAlpha, it, true)
        }.float
        // The icon count comes from the first entry's list, and updateFeatureIcons fills the views
        // by position, so no product's list may be longer than that first one; an empty
        // promotionItems map throws here.
        repeat(config.promotionItems.entries.first().value.size) {
            binding.featuresList.addView(
                ImageView(requireContext()).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    this.alpha = alpha
                    // Horizontal padding uses the dimension, while vertical padding is the sum of
                    // the view's current top and bottom padding.
                    setPadding(
                        dimension.toInt(),
                        paddingTop + paddingBottom,
                        dimension.toInt(),
                        paddingTop + paddingBottom
                    )
                },
                LinearLayout.LayoutParams(
                    layoutSize,
                    layoutSize
                )
            )
        }
        binding.price.text = buildPriceLabel(requireContext(), config)

        // The info view and the picker are given the initial plan before the picker listener is
        // assigned below, so this first selection neither logs an event nor sends a result.
        binding.planInfo.onPlanSelectedListener.invoke(offerings[selectedPlan])
        binding.picker.bindOfferings(offerings, discount)
        binding.picker.selectPlanByIndex(selectedPlan)
        selectProduct(offerings[selectedPlan].product)
        binding.picker.onPlanClickedListener = { backPressHandler.perform() }
        binding.picker.onPlanSelectedListener = {
            Log2.logEvent(SubscriptionEvents.planSelected(toPeriodName(it.product)))
            selectProduct(it.product)
            binding.planInfo.onPlanSelectedListener.invoke(it)
            setFragmentResult(
                "RC_PRODUCT_SELECTED",
                bundleOf("KEY_SELECTED_PRODUCT" to product)
            )
        }
        binding.purchaseButton.setOnClickListener(::onPurchaseClick)
        resetPurchaseButtonDelayed(binding.purchaseButton)
        // Runs once: it removes itself on the first layout pass and sets the shadow directly, with
        // no animation. For example, a 800 px scroll view holding 1200 px of content keeps alpha
        // 1.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    val contentHeight = binding.scrollView.getChildAt(0).height
                    val scrollViewHeight = binding.scrollView.height
                    val isWholeContentVisible = scrollViewHeight >= contentHeight
                    binding.bottomShadow.alpha = if (isWholeContentVisible) 0F else 1F
                }
            }
        )
        // On each scroll the bottom edge is the height plus scrollY; with 800 px height, 400 px
        // scrolled and 1200 px of content, 1200 >= 1200 animates the shadow to 0.
        binding.scrollView.scrollChanged = {
            val currentScroll = binding.scrollView.scrollY
            val scrollViewContentHeight = binding.scrollView.getChildAt(0).height
            val isWholeContentVisible =
                (binding.scrollView.height + currentScroll) >= scrollViewContentHeight
            // Fade the bottom shadow out once the end of the content is reached
            binding.bottomShadow.spring(DynamicAnimation.ALPHA).animateToFinalPosition(
                if (isWholeContentVisible) 0F else 1F
            )
        }
    }

    private fun onNavigationClick(view: View) {
        dismissPlanChooser()
    }

    /**
     * Plays click feedback before the parent receives the product chosen most recently.
     */
    private fun onPurchaseClick(view: View) {
        backPressHandler.perform()
        setFragmentResult(
            "RC_PURCHASE",
            bundleOf("KEY_SELECTED_PRODUCT" to product)
        )
    }

    /**
     * The index lines up with the ImageViews added in setupViews.
     */
    private fun updateFeatureIcons(promotions: List<PromotionView>) = promotions.forEachIndexed { index, promotion ->
        (binding.featuresList[index] as ImageView).setImageResource(promotion.image)
    }

    private fun dismissPlanChooser() {
        // Logs the plan currently selected in the picker, which may differ from the initial
        // selectedPlan.
        Log2.logEvent(SubscriptionEvents.planChooserClosed(toPeriodName(offerings[binding.picker.selectedPlanIndex].product), config.placement))
        backPressHandler.perform()

        // The pop runs synchronously, then a separate transaction removes this fragment with a
        // close transition.
        parentFragmentManager.popBackStackImmediate()

        parentFragmentManager.commit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            remove(this@SubscriptionChoosePlanFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back callback is tied to each view lifecycle, so it goes away with the view and a
        // recreated view registers a new one.
        viewLifecycleOwnerLiveData.observe(this) {
            requireActivity().onBackPressedDispatcher.addCallback(it) {
                Log2.logEvent(SubscriptionEvents.planChooserClosed(toPeriodName(offerings[binding.picker.selectedPlanIndex].product), config.placement))
                // Disabling and removing the callback first makes it run only once per view;
                // unlike the toolbar path, it plays no feedback and pops asynchronously.
                isEnabled = false
                remove()
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Feedback is configured before setupViews wires the listeners that call perform.
        backPressHandler.configure(
            config.isVibrationEnabled,
            config.isSoundEnabled,
        )
        setupViews()
    }

    companion object {
        fun newInstance(
            config: SubscriptionConfig,
            selectedPlan: Int,
            offerings: List<ProductOffering>,
            discount: Int
        ): SubscriptionChoosePlanFragment {
            // The opened event is logged when the instance is built, not when it is shown.
            Log2.logEvent(SubscriptionEvents.planChooserOpened(config.placement))
            val fragment = SubscriptionChoosePlanFragment()
            fragment.apply {
                this@apply.config = config
                this@apply.selectedPlan = selectedPlan
                this@apply.offerings = offerings
                this@apply.discount = discount
            }
            return fragment
        }
    }
}
