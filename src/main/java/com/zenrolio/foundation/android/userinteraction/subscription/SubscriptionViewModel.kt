/*
 * Drives a subscription plan screen: it reports analytics when created, turns store product
 * details into priced offerings, and publishes the three plan cards as a PlanScreenState flow.
 * Screen actions (plan choice, trial toggle, checkout, continue, dismiss, purchase, store errors)
 * update that state or emit one-shot SubscriptionCommand values through a buffered channel read as
 * a flow. The offerings list is the shared lookup table: plan building, trial checks and promotion
 * labels all search it with first, which throws when a product is missing. onSkusLoaded must
 * therefore succeed before anything that reads plans or trials runs.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.EmptyProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscount
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType2
import com.zenrolio.foundation.android.userinteraction.subscription.model.allProducts
import com.zenrolio.foundation.android.userinteraction.subscription.model.lifetimeProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.promotionOf
import com.zenrolio.foundation.android.userinteraction.subscription.model.trialProductOf
import com.zenrolio.foundation.android.userinteraction.subscription.model.trialProductsOf
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanUiModel
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromotionModel
import com.zenrolio.foundation.applicationmanagement.market.Product
import inapppurchase.ProductDetails as SkuDetails
import inapppurchase.PurchaseError as SkuErrorType
import product.SkuProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize
import events.EventDispatcher
import purchases.PurchasedProductEvent
import followup.FollowupAnalytics
import followup.FollowupEligibility
import formatting.ProductFormatter
import formatting.PromotionLabels
import events.SubscriptionAnalytics
import time.formatDuration
import plans.IntroProducts
import plans.IntroSubscriptionType
import plans.PlanIndex
import plans.PlanProducts
import plans.ProductCatalog
import plans.TrialPlans
import planscreen.PlanScreenState
import analytics.Analytics
import logging.EventLogger
import logging.logFirebaseEvents
import logging.loge

internal class SubscriptionViewModel(
    private val config: SubscriptionConfig2,
) : ViewModel() {

    /**
     * Store data for one product: trial is the count of free trial days (only tested against zero
     * here), price is the display string, and priceMicros is the price in millionths of the
     * currency unit.
     */
    @Parcelize
    internal data class ProductOffering(
        val product: Product,
        val trial: Int,
        val price: String,
        val priceMicros: Long,
    ) : Parcelable

    /**
     * Created only on first use, in loadOfferings.
     */
    private val catalog by lazy { ProductCatalog() }

    /**
     * Empty until onSkusLoaded succeeds; later lookups by product depend on it.
     */
    private var offerings: List<ProductOffering> = listOf()

    /**
     * Each command is delivered once to a single collector of commands, unlike state, which
     * replays its latest value.
     */
    private val commandChannel = Channel<SubscriptionCommand>(Channel.BUFFERED)

    val commands = commandChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow(createInitialState())

    val state = mutableState.asStateFlow()

    /**
     * Set when the view model is created; onBeginCheckout measures time on screen from here.
     */
    private var startTimeMillis = System.currentTimeMillis()

    init {
        // Only intro-type configurations contribute products to the screen-shown event; other
        // types send an empty list.
        val introProducts = when (val type = config.type) {
            is IntroSubscriptionType -> IntroProducts.fromIds(type.productIds)
            else -> listOf()
        }
        Analytics.track(
            SubscriptionAnalytics.screenShown(
                config.placement,
                config.analyticsType,
                introProducts,
                config.type,
            )
        )
        logFirebaseEvents("view_item")
        logFirebaseEvents("add_to_cart")
    }

    /**
     * True only when the trial toggle is on but the trial entry for the selected plan has no trial
     * days, meaning the toggle must be switched off.
     */
    private val canShowTrialToggle: Boolean
        get() {
            if (!state.value.isTrialToggled) return false
            val productsWithTrials = config.type.trialProductsOf
            val currentPlan = state.value.selectedIndex
            return !TrialPlans.trialAt(productsWithTrials, currentPlan).isTrialAvailable
        }

    /**
     * True when the trial product for the selected plan offers no trial, so onTrialToggled has to
     * move the selection to a plan that does.
     */
    private val canSwitchToTrial: Boolean
        get() {
            val product = config.type.trialProductOf(state.value.selectedIndex)
            return !product.isTrialAvailable
        }

    /**
     * Checks the product that will be sold, the discounted one when present; EmptyProduct never
     * has a trial.
     */
    private val ProductWithDiscount.isTrialAvailable: Boolean
        get() = when (this) {
            EmptyProduct -> false
            else -> getTrialDays(discountedProduct ?: product) > 0
        }

    /**
     * Only the selected plan and info text are set here; plans stay unbuilt until onSkusLoaded
     * calls refreshPlans.
     */
    private fun createInitialState(): PlanScreenState {
        val initialPlan = config.type.planOptions.defaultIndex
        return PlanScreenState.initial().copy(
            selectedIndex = initialPlan,
            oldInfoText = config.type.oldInfoText,
        )
    }

    private fun sendCommand(command: SubscriptionCommand) {
        // Non-suspending send, so plain (non-coroutine) handlers can emit commands.
        commandChannel.trySend(command)
    }

    /**
     * Rebuilds offerings from scratch: regular plans, then trial plans, then the lifetime product
     * if one is configured. hasTrials comes only from the trial offerings, so a regular plan with
     * trial days does not set it.
     */
    private fun loadOfferings(skus: List<SkuDetails>) {
        val regularProductIds = PlanProducts.idsOf(config.type.productsConfig)
        val regularOfferings = catalog.offeringsFor(regularProductIds, skus)

        val trialProductIds = TrialPlans.idsOf(config.type.trialProductsOf)
        val trialOfferings = catalog.offeringsFor(trialProductIds, skus)

        offerings = regularOfferings + trialOfferings

        config.type.lifetimeProduct?.let { product ->
            val productIds = listOf(product)
            offerings = offerings + catalog.offeringsFor(productIds, skus)
        }

        val hasTrial = trialOfferings.any { it.trial > 0 }

        mutableState.update {
            it.copy(hasTrials = hasTrial)
        }
    }

    private fun promotionOfPlan(plan: PlanIndex): Promotion? =
        config.type.promotionOf(plan)

    /**
     * Scans plans in FIRST, SECOND, THIRD order and returns the first whose trial product has
     * trial days; with none, it falls back to FIRST.
     */
    private fun getTrialIndex(): PlanIndex {
        val trials = config.type.trialProductsOf
        return when {
            trials.first.isTrialAvailable -> PlanIndex.FIRST
            trials.second.isTrialAvailable -> PlanIndex.SECOND
            trials.third.isTrialAvailable -> PlanIndex.THIRD
            else -> PlanIndex.FIRST
        }
    }

    /**
     * Validation runs first so loadOfferings and refreshPlans never meet a configured product with
     * no store details; on failure the screen gets the same error path as a connection failure.
     */
    fun onSkusLoaded(skus: List<SkuDetails>) {
        if (!allProductsAvailable(skus)) {
            loge(IllegalArgumentException("Failed to validate skus"))
            onError(SkuErrorType.FailedToConnect)
            return
        }
        Analytics.track(
            SubscriptionAnalytics.plansLoaded(
                config.placement,
                config.analyticsType
            )
        )
        loadOfferings(skus)
        // Keeps the current toggle position while replacing loading placeholders with real plans.
        refreshPlans(isTrialToggleChecked = state.value.isTrialToggled)
    }

    /**
     * A follow-up offer can replace closing only once plans have loaded and only for Standard
     * configurations; otherwise, or when not eligible, the screen closes and the close is tracked.
     */
    fun onContinue() {
        if (!state.value.isLoading) {
            val followupOffer = getFollowupOffer(config)
            if (followupOffer != null) {
                // Uses first, so the follow-up product must be among the loaded offerings.
                val productOffering = offerings.first { it.product == followupOffer.product }
                if (isFollowupEligible(followupOffer, productOffering)) {
                    sendCommand(
                        SubscriptionCommand.ShowFollowup(followupOffer, productOffering, startTimeMillis)
                    )
                    // Returning here skips the Close command and the closed event, leaving the
                    // screen open behind the follow-up.
                    return
                }
            }
        }
        sendCommand(SubscriptionCommand.Close)
        Analytics.track(
            SubscriptionAnalytics.closed(
                config.placement,
                config.analyticsType,
                config.type
            )
        )
    }

    /**
     * An extended-trial follow-up needs a product with trial days; every other check is left to
     * FollowupEligibility.
     */
    private fun isFollowupEligible(offer: FollowupOffer, productOffering: ProductOffering): Boolean {
        if (offer is FollowupOffer.ExtendedTrial && productOffering.trial <= 0) {
            return false
        }
        return FollowupEligibility.isEnabled()
    }

    fun onError(errorType: SkuErrorType) {
        // Only connection and query failures are tracked and shown to the user; every other error
        // type leaves the screen as it is.
        when (errorType) {
            SkuErrorType.FailedToConnect, SkuErrorType.FailedToQuery -> {
                Analytics.track(
                    SubscriptionAnalytics.failed(config.placement, config.analyticsType)
                )
                sendCommand(SubscriptionCommand.ShowError)
            }
            else -> {
                // Ignore this error
            }
        }
    }

    fun onDismiss() {
        sendCommand(SubscriptionCommand.Close)
        Analytics.track(
            SubscriptionAnalytics.closed(config.placement, config.analyticsType, config.type)
        )
    }

    /**
     * If the toggle is on and the newly chosen plan has no trial, all plans are rebuilt with the
     * toggle off.
     */
    fun onPlanSelected(index: PlanIndex) {
        mutableState.update {
            it.copy(selectedIndex = index)
        }
        if (canShowTrialToggle) {
            refreshPlans(false)
        }
    }

    private fun allProductsAvailable(skus: List<SkuDetails>): Boolean {
        // Every configured product needs a store entry with the same sku; an empty product list
        // passes.
        return config.type.allProducts.all { product -> skus.any { it.sku == product.sku } }
    }

    /**
     * All three plans are rebuilt with the same toggle flag, and isTrialToggled is stored
     * alongside them, so the cards and the toggle stay in step.
     */
    private fun refreshPlans(isTrialToggleChecked: Boolean) {
        mutableState.update {
            it.copy(
                isLoading = false,
                hasTrialToggle = config.type.planOptions.hasTrial,
                planFirst = createPlanState(PlanIndex.FIRST, isTrialToggleChecked),
                planSecond = createPlanState(PlanIndex.SECOND, isTrialToggleChecked),
                planThird = createPlanState(PlanIndex.THIRD, isTrialToggleChecked),
                buttonText = config.type.subscriptionButtonText,
                trialButtonText = config.type.subscriptionButtonTrialText,
                isTrialToggled = isTrialToggleChecked,
            )
        }
    }

    private fun createPlanState(index: PlanIndex, isTrialToggleChecked: Boolean) =
        config.type.buildPlan(
            getProductWithDiscount(index, isTrialToggleChecked),
            promotionOfPlan(index),
        )

    /**
     * With the toggle on, the plan's trial product is used unless that slot is EmptyProduct;
     * otherwise the regular product at that index is used.
     */
    private fun getProductWithDiscount(index: PlanIndex, isTrialToggleChecked: Boolean): ProductWithDiscount {
        if (isTrialToggleChecked) {
            val product = config.type.trialProductOf(index)
            if (product != EmptyProduct) {
                return product
            }
        }
        return PlanProducts.productAt(config.type.productsConfig, index)
    }

    private fun SubscriptionType2.buildPlan(
        productWithDiscount: ProductWithDiscount,
        promotion: Promotion?,
    ): PlanUiModel {
        // An empty slot gives an empty card without touching offerings.
        if (productWithDiscount == EmptyProduct) {
            return PlanUiModel.empty()
        }
        // The product to sell, and the regular product when a discounted one is offered
        val discountedProduct = productWithDiscount.discountedProduct
        val discountedProductPair = (discountedProduct ?: productWithDiscount.product) to
            (if (discountedProduct == null) null else productWithDiscount.product)
        // first is the product to sell; second is the regular product, set only when a discounted
        // product exists.
        return with(discountedProductPair) {
            val actualOffering = offerings.first { it.product == first }

            // priceValue converts micros to units, for example 4990000 becomes 4.99.
            PlanUiModel(
                priceString = actualOffering.price,
                priceValue = actualOffering.priceMicros.toDouble() / 1000000.0,
                regularPriceString = when {
                    // Branch order matters: a promotion label takes priority over the regular
                    // price of a discounted product, and a plain product gets no crossed-out
                    // price.
                    promotion is Promotion.Discount.Fixed ->
                        PromotionLabels.fixedLabel(offerings, promotion, first)
                    promotion is Promotion.Discount.Calculated ->
                        PromotionLabels.calculatedLabel(offerings, first, promotion.baseProduct)
                    second != null -> offerings.first { it.product == second }.price
                    else -> null
                },
                productDetails = first.toProductDetails(),
                freeTrialDays = getTrialDays(first),
                promotionModel = promotion?.let {
                    createPromotionLabel(it, actualOffering)
                }
            )
        }
    }

    /**
     * Throws if the product was not among the loaded offerings.
     */
    private fun getTrialDays(product: Product): Int {
        return offerings.first { it.product == product }.trial
    }

    private fun createPromotionLabel(promotion: Promotion, product: ProductOffering): PromotionModel {
        return when (promotion) {
            is Promotion.Popular -> PromotionModel.Popular
            is Promotion.Discount.Fixed -> PromotionModel.Discount(promotion.value)
            is Promotion.Discount.Calculated -> {
                // The calculated discount compares the base product's offering against the
                // offering being sold.
                val baseOffering = offerings.first { it.product == promotion.baseProduct }
                val discountLabel = PromotionLabels.discountLabel(baseOffering, product)
                PromotionModel.Discount(discountLabel)
            }
            is Promotion.BestOffer -> PromotionModel.BestOffer
        }
    }

    /**
     * Uses the same product choice as the visible card: the trial product when toggled, then the
     * discounted product over the regular one.
     */
    fun onBeginCheckout() {
        val currentPlan = state.value.selectedIndex
        val productWithDiscount = getProductWithDiscount(currentPlan, state.value.isTrialToggled)
        val product = productWithDiscount.discountedProduct ?: productWithDiscount.product

        // Time since the view model was created, formatted for the checkout event.
        val elapsedTime = System.currentTimeMillis() - startTimeMillis
        val timeElapsed = formatDuration(elapsedTime)
        Analytics.track(
            SubscriptionAnalytics.beginCheckout(
                product = ProductFormatter.format(product),
                placement = config.placement,
                timeElapsed = timeElapsed,
                type = config.analyticsType,
                promotion = promotionOfPlan(state.value.selectedIndex),
                subscriptionType = config.type,
                trialToggled = state.value.isTrialToggled,
                screenType = "base_subscription",
            )
        )
        logFirebaseEvents("begin_checkout")
        sendCommand(SubscriptionCommand.Checkout(product))
    }

    /**
     * Uses firstOrNull so an unknown product is logged instead of throwing; even then the purchase
     * event, the dispatch and the Purchased command still happen.
     */
    fun onPurchased(product: SkuProvider) {
        val productOffering = offerings.firstOrNull { it.product == product }
        if (productOffering == null) {
            EventLogger.info("Purchased unknown product: ${product.sku}")
            loge(IllegalStateException("Purchased unknown product"))
        } else {
            val followupOffer = getFollowupOffer(config)
            // A purchase of the follow-up product is reported as follow_up with no promotion; any
            // other product is reported with the selected plan's promotion.
            val isFollowupPurchase = product == followupOffer?.product
            val promotion = if (!isFollowupPurchase) promotionOfPlan(state.value.selectedIndex) else null
            val screenType = if (isFollowupPurchase) {
                "follow_up"
            } else {
                "base_subscription"
            }
            Analytics.track(
                SubscriptionAnalytics.purchased(
                    ProductFormatter.format(product),
                    config.placement,
                    config.analyticsType,
                    promotion = promotion,
                    type = config.type,
                    trialToggled = state.value.isTrialToggled,
                    screenType = screenType,
                )
            )
            // Tracked whenever the configuration has a follow-up offer, whichever product was
            // bought.
            followupOffer?.let { Analytics.track(FollowupAnalytics.offerShown(config.placement, it)) }
        }

        logFirebaseEvents("in_app_purchase")
        EventDispatcher.send(PurchasedProductEvent(product))
        sendCommand(SubscriptionCommand.Purchased)
    }

    private fun getFollowupOffer(config: SubscriptionConfig2): FollowupOffer? {
        // Only Standard subscription types carry a follow-up offer; every other type yields null.
        return (config.type as? SubscriptionType2.Standard)?.followupOffer
    }

    /**
     * Example: trials exist only on SECOND and THIRD is selected; turning the toggle on rebuilds
     * the plans, canSwitchToTrial is true, getTrialIndex returns SECOND, and onPlanSelected keeps
     * the toggle on. If no plan has a trial, FIRST is chosen and onPlanSelected switches the
     * toggle back off.
     */
    fun onTrialToggled(checked: Boolean) {
        refreshPlans(checked)
        if (checked && canSwitchToTrial) {
            val bestTrialOffer = getTrialIndex()
            onPlanSelected(bestTrialOffer)
        }
    }
}
