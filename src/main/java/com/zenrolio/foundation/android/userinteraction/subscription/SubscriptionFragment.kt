/*
 * Builds the paywall's views once in onViewCreated and then keeps them in step with
 * SubscriptionViewModel. Taps and billing callbacks go to the view model, and its state and
 * commands come back through two flows that are collected while the view is started. Views are
 * added in a fixed order: the app bar, then a scrollable column holding the type content, the
 * plans and the trial toggle, and last the prices. The lateinit planButtons, trialToggle and
 * prices are all set before collection starts, which render relies on. The type decides which of
 * features, carousel and winBack exist; the others stay null and render skips them.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.annotation.ArrayRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.purchase.PurchaseManager
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscription2Binding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeFeaturesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeWinBackBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemFeatureBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.SubscriptionFollowupOfferBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansHorizontalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansVerticalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.Dimension
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature
import com.zenrolio.foundation.android.userinteraction.subscription.model.Features
import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType2
import com.zenrolio.foundation.android.userinteraction.subscription.view.CarouselLifecycleObserver
import com.zenrolio.foundation.android.userinteraction.subscription.view.StandardFeaturesCarousel
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonBase
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanUiModel
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelVertical
import com.zenrolio.foundation.applicationmanagement.market.Product
import dialogs.showNoInternetDialog
import inapppurchase.ProductDetails
import inapppurchase.PurchaseError
import inapppurchase.StatusUpdater
import kotlinx.coroutines.launch
import planscreen.PlanScreenState
import plans.PlanIndex
import productconfig.Orientation
import productconfig.OrientationProvider
import providers.FeaturesProvider
import java.text.DateFormat

/**
 * The paywall's screen (second generation): the title and close button on top, the plans with the
 * trial toggle, and the selected plan's prices with the buy button at the bottom. Above the plans
 * stands what the type offers (image and features, discount, or win-back offer). Prices come from
 * the purchase manager; the view model decides, this screen shows and runs its commands.
 */
internal class SubscriptionFragment : Fragment(R.layout.fragment_subscription2) {

    /**
     * The config is read lazily because the arguments exist only once newInstance has set them. A
     * missing or wrongly typed config fails here with the IllegalStateException from checkNotNull.
     */
    private val config: SubscriptionConfig2 by lazy {
        checkNotNull(BundleCompat.getParcelable(requireArguments(), KEY_CONFIG, SubscriptionConfig2::class.java))
    }

    /**
     * The factory closes over config, so the view model is built from the arguments on first
     * access and then reused by the viewModels delegate across configuration changes.
     */
    private val viewModel: SubscriptionViewModel by viewModels {
        viewModelFactory { initializer { SubscriptionViewModel(config) } }
    }

    /**
     * Holds three buttons in first, second, third order; both showPlans and render map button i to
     * the i-th plan and to PlanIndex ordinal i.
     */
    private lateinit var planButtons: List<PlanButtonBase>
    /**
     * Stays empty for the stacked layout, which has no separate labels, so render's label loop
     * does nothing there.
     */
    private var promoLabels: List<PromoLabelVertical> = listOf()
    private lateinit var trialToggle: SwitchCompat
    private lateinit var prices: ComponentPricesBinding
    /**
     * Set only when a Standard or Discount type lays its features out vertically; showFeatures
     * fills it.
     */
    private var features: IncludeFeaturesBinding? = null
    /**
     * Holds the last list drawn, or null before the first render; showFeatures compares against it
     * so it rebuilds only on change.
     */
    private var shownFeatures: List<Feature>? = null
    /**
     * Exists only for the WinBack type; render writes the selected plan's price into it.
     */
    private var winBack: IncludeWinBackBinding? = null
    /**
     * Set only when features are laid out horizontally.
     */
    private var carousel: StandardFeaturesCarousel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Fragment constructor has already inflated the layout, so binding here only looks up
        // its containers.
        val binding = FragmentSubscription2Binding.bind(view)

        // Passing true attaches the app bar straight to the first container.
        val appBar = ComponentAppBarBinding.inflate(layoutInflater, binding.firstContainer, true)
        appBar.titleView.text = config.type.title.getTitleText(requireContext())
        // This is the same call the back press makes below, so both ways out behave alike.
        appBar.icon.setOnClickListener { viewModel.onContinue() }

        val scroll = IncludeContentScrollableBinding.inflate(layoutInflater, binding.contentContainer, true)
        // WinBack has no background image, so its null falls back to -1.
        scroll.root.backgroundImageResId = backgroundImageResId ?: -1
        // A single vertical column; the order of the calls below is the order on screen.
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        scroll.contentContainer.addView(content)
        showTypeContent(content)
        showPlans(content)
        trialToggle = SwitchCompat(requireContext()).apply {
            id = R.id.subscription2TrialToggle
            setText(R.string.subscription2_trial_toggle)
            setOnCheckedChangeListener { _, checked ->
                // Rendering sets the state's value, which is no change of the user's.
                if (checked != viewModel.state.value.isTrialToggled) {
                    // This check keeps render's isChecked updates from echoing back as toggle
                    // events.
                    viewModel.onTrialToggled(checked)
                }
            }
        }
        content.addView(trialToggle)

        prices = ComponentPricesBinding.inflate(layoutInflater, binding.thirdContainer, true)
        // render enables this button only when the state is not loading.
        prices.button.setOnClickListener { viewModel.onBeginCheckout() }

        // The callback is bound to the view lifecycle and takes over back handling, so back
        // reaches the view model instead of finishing the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onContinue() }

        // The updater is registered for the view lifecycle, and each billing callback is forwarded
        // to the view model without change.
        PurchaseManager.getInstance().addStatusUpdater(viewLifecycleOwner, object : StatusUpdater {
            override fun onProductDetailsLoaded(details: List<ProductDetails>) = viewModel.onSkusLoaded(details)

            override fun onPurchased(product: Product) = viewModel.onPurchased(product)

            override fun onError(error: PurchaseError) = viewModel.onError(error)
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors on stop and relaunches them on start, so
            // no command runs while the screen is stopped. After a restart, render receives the
            // state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The two collectors run side by side; render and run are each called once per
                // emission.
                launch { viewModel.state.collect(::render) }
                launch { viewModel.commands.collect(::run) }
            }
        }
    }

    private val backgroundImageResId: Int?
        get() = when (val type = config.type) {
            is SubscriptionType2.Standard -> type.backgroundImageResId
            is SubscriptionType2.Discount -> type.backgroundImageResId
            is SubscriptionType2.WinBack -> null
        }

    /** What the type shows above the plans: its image and features, its discount, or its win-back offer. */
    private fun showTypeContent(content: LinearLayout) {
        when (val type = config.type) {
            is SubscriptionType2.Standard -> {
                // The image is sized from the type's Dimension values and centred horizontally in
                // the column.
                content.addView(ImageView(requireContext()).apply {
                    setImageResource(type.image.resId)
                    layoutParams = LinearLayout.LayoutParams(type.image.width.toPixels(), type.image.height.toPixels()).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                })
                showFeaturesView(content, type.featuresConfig)
            }
            is SubscriptionType2.Discount -> {
                val discount = IncludeDiscountBinding.inflate(layoutInflater, content, true)
                discount.icon.setImageResource(R.drawable.subscription2_discount)
                discount.primaryText.text = getString(R.string.subscription2_discount, type.discount)
                // The end date is formatted with the default locale's default date style.
                discount.secondaryText.text =
                    getString(R.string.subscription2_discount_ends, DateFormat.getDateInstance().format(type.endDate))
                showFeaturesView(content, type.featuresConfig)
            }
            is SubscriptionType2.WinBack -> {
                // The binding is kept so that render can update its price text on each state.
                winBack = IncludeWinBackBinding.inflate(layoutInflater, content, true).apply {
                    titleText.text = type.title.getTitleText(requireContext())
                    subtitleText.text = getString(R.string.subscription2_win_back_discount, type.discount)
                    footerText.setText(R.string.subscription2_win_back_footer)
                    // Each array lists the images of the carousel.
                    val images = type.featuresResIds.flatMap { imagesOf(it) }
                    // When the arrays give no images, for example when featuresResIds is empty,
                    // the carousel is hidden and setItems is skipped.
                    featuresCarousel.isVisible = images.isNotEmpty()
                    if (images.isNotEmpty()) {
                        featuresCarousel.setItems(images, dimmed = false)
                    }
                }
            }
        }
    }

    /** Stacked features, or a carousel of them when they are laid out horizontally. */
    private fun showFeaturesView(content: LinearLayout, featuresConfig: FeaturesConfig) {
        // Vertical features keep a binding that showFeatures fills later. Horizontal ones build a
        // carousel instead, so only one of the two is ever set.
        when (featuresConfig.orientation) {
            Orientation.VERTICAL -> features = IncludeFeaturesBinding.inflate(layoutInflater, content, true)
            Orientation.HORIZONTAL -> {
                // The view is inflated unattached and then added, because the carousel binding
                // needs the view itself.
                val view = layoutInflater.inflate(R.layout.view_standard_features_carousel, content, false)
                content.addView(view)
                carousel = StandardFeaturesCarousel(ViewStandardFeaturesCarouselBinding.bind(view)).also {
                    // The observer is added to the view lifecycle, so it follows the view and not
                    // the fragment.
                    viewLifecycleOwner.lifecycle.addObserver(CarouselLifecycleObserver(it, viewLifecycleOwner))
                }
            }
        }
    }

    /**
     * Fixed sizes go straight into LayoutParams, which take pixels. WrapContent maps to the
     * framework constant.
     */
    private fun Dimension.toPixels(): Int = when (this) {
        is Dimension.WrapContent -> ViewGroup.LayoutParams.WRAP_CONTENT
        is Dimension.Fixed -> size
    }

    private fun imagesOf(@ArrayRes arrayResId: Int): List<Int> {
        // Each entry of the typed array is read as a resource id.
        val array = resources.obtainTypedArray(arrayResId)
        // getResourceId returns the default 0 for entries that aren't resources, and those are
        // dropped. An array of three entries with one plain value gives two ids.
        val images = (0 until array.length()).map { array.getResourceId(it, 0) }.filter { it != 0 }
        // The array is recycled only after every id has been copied out; reading it after recycle
        // is not allowed.
        array.recycle()
        return images
    }

    /** The features of the selected plan (or of all plans), shown again only when they change. */
    private fun showFeatures(selectedIndex: PlanIndex) {
        // When there is no features view, as for WinBack, there is nothing to draw.
        if (features == null && carousel == null) return
        // Static features are the same for every plan, Dynamic features change with the selected
        // plan, and types that aren't a FeaturesProvider give an empty list.
        val current = when (val features = (config.type as? FeaturesProvider)?.featuresConfig?.features) {
            is Features.Static -> features.list
            is Features.Dynamic -> when (selectedIndex) {
                PlanIndex.FIRST -> features.first
                PlanIndex.SECOND -> features.second
                PlanIndex.THIRD -> features.third
            }
            null -> listOf()
        }
        // The lists are compared with equals. With Static features every render yields the same
        // list, so after the first render the views stay untouched while the user switches plans.
        if (current == shownFeatures) return
        shownFeatures = current
        carousel?.setFeatures(current)
        // Inside this method the name now means the field again, not the when subject above; the
        // carousel layout stops here.
        val list = features ?: return
        // Old rows are removed before new ones are inflated, so rows never pile up across changes.
        list.root.removeAllViews()
        current.forEach { feature ->
            ItemFeatureBinding.inflate(layoutInflater, list.root, true).apply {
                icon.setImageResource(feature.imageResId)
                titleText.setText(feature.titleResId)
                subtitleText.setText(feature.summaryResId)
                root.setBackgroundResource(feature.backgroundResId)
                titleText.setBackgroundResource(feature.textBackgroundResId)
            }
        }
    }

    /** Side by side (buttons with their labels above) or stacked, as the products config says. */
    private fun showPlans(content: LinearLayout) {
        // A products config that states no orientation falls back to side by side.
        val orientation = (config.type.productsConfig as? OrientationProvider)?.orientation ?: Orientation.HORIZONTAL
        planButtons = when (orientation) {
            Orientation.HORIZONTAL -> {
                val plans = ViewPlansHorizontalBinding.bind(layoutInflater.inflate(R.layout.view_plans_horizontal, content, false))
                content.addView(plans.root)
                // Only the side-by-side layout has promo labels, and they are in the same order as
                // its buttons.
                promoLabels = listOf(plans.firstPromoLabel, plans.secondPromoLabel, plans.thirdPromoLabel)
                listOf(plans.firstPlanButton, plans.secondPlanButton, plans.thirdPlanButton)
            }
            Orientation.VERTICAL -> {
                val plans = ViewPlansVerticalBinding.bind(layoutInflater.inflate(R.layout.view_plans_vertical, content, false))
                content.addView(plans.root)
                listOf(plans.firstPlanButton, plans.secondPlanButton, plans.thirdPlanButton)
            }
        }
        // Button i selects PlanIndex.values()[i], the same ordinal that render uses to mark the
        // selection.
        planButtons.forEachIndexed { index, button ->
            button.setOnClickListener { viewModel.onPlanSelected(PlanIndex.values()[index]) }
        }
    }

    /**
     * Each state is applied to every view whether or not it changed, apart from the features,
     * which showFeatures filters.
     */
    private fun render(state: PlanScreenState) {
        val plans = listOf(state.planFirst, state.planSecond, state.planThird)
        planButtons.forEachIndexed { index, button ->
            val plan = plans[index]
            // A slot without a product is hidden once the prices are in.
            button.isVisible = state.isLoading || !plan.isEmpty
            // Data is set even on hidden slots, so a slot that reappears already shows its plan.
            button.setData(plan)
            // Exactly one button is selected, the one whose position equals the selected index's
            // ordinal.
            button.isSelected = index == state.selectedIndex.ordinal
            (button as? PlanButtonHorizontal)?.setPromotionData(plan.promotionModel)
        }
        promoLabels.forEachIndexed { index, label ->
            val promotion = plans[index].promotionModel
            // A label shows only when its plan has a promotion, and it takes that promotion's
            // style.
            label.isVisible = promotion != null
            promotion?.let(label::setStyle)
        }

        // The toggle shows only when the type allows it and the loaded plans offer trials. Its
        // checked state is set either way, so a hidden toggle still matches the state.
        trialToggle.isVisible = state.hasTrialToggle && state.hasTrials
        trialToggle.isChecked = state.isTrialToggled

        // This runs on every render, but showFeatures redraws only when the selected plan brings a
        // different list.
        showFeatures(state.selectedIndex)
        showPrices(state, plans[state.selectedIndex.ordinal])
        // Only the WinBack type has this view; for other types winBack is null and this line does
        // nothing.
        winBack?.priceText?.text = plans[state.selectedIndex.ordinal].price
    }

    private fun showPrices(state: PlanScreenState, plan: PlanUiModel) {
        prices.currentPrice.text = plan.price
        // A null or blank old price hides its whole row.
        prices.originalPriceContainer.isVisible = !plan.oldPrice.isNullOrBlank()
        prices.originalPrice.text = plan.oldPrice
        prices.trialPriceContainer.isVisible = plan.isTrial
        // The trial line combines the free days with the price charged after them and is cleared
        // when the plan has no trial.
        prices.trialPrice.text = if (plan.isTrial) {
            getString(R.string.subscription2_trial_price, plan.freeTrialDays, plan.price)
        } else {
            null
        }
        // A month's share of a longer plan's price.
        prices.monthlyPriceContainer.isVisible = plan.installmentPrice != null && plan.installmentPrice != plan.price
        // The non-null parts are joined with a space, so "4.99" and "month" give "4.99 month".
        // With no interval, only the price shows.
        prices.monthlyPrice.text = listOfNotNull(plan.installmentPrice, plan.installmentPaymentInterval).joinToString(" ")
        // When the toggle is on, the trial wording is used. A null text from the state falls back
        // to the default button string.
        val buttonText = if (state.isTrialToggled) state.trialButtonText else state.buttonText
        prices.button.text = buttonText ?: getString(R.string.subscription2_button)
        // The button stays disabled while loading, so checkout cannot start before the prices have
        // arrived.
        prices.button.isEnabled = !state.isLoading
    }

    private fun run(command: SubscriptionCommand) {
        // Commands are collected only while the view is started, so the fragment is attached here.
        val activity = requireActivity()
        when (command) {
            is SubscriptionCommand.Close -> activity.finish()
            is SubscriptionCommand.ShowError -> showNoInternetDialog(
                activity,
                config.noInternetDialogTheme,
                config.darkTheme,
                config.vibrationEnabled,
                config.soundEnabled,
            ) { viewModel.onDismiss() }
            is SubscriptionCommand.Checkout -> PurchaseManager.getInstance().launchPurchaseFlow(activity, command.product)
            is SubscriptionCommand.Purchased -> {
                // The result is set before finish so that the caller receives the purchase flag.
                // Close finishes without setting any result.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(SubscriptionActivity2.RESULT_PURCHASED, true),
                )
                activity.finish()
            }
            is SubscriptionCommand.ShowFollowup -> showFollowup(command)
        }
    }

    /** The offer made on leaving: buying it runs the billing flow, declining closes the screen. */
    private fun showFollowup(command: SubscriptionCommand.ShowFollowup) {
        val offer = command.offer
        // Wrapping the context in the offer's style themes both the inflated layout and the
        // AlertDialog built from it.
        val themed = ContextThemeWrapper(requireContext(), offer.style)
        // Inflated without a parent because the dialog becomes the parent through setView.
        val binding = SubscriptionFollowupOfferBinding.bind(
            LayoutInflater.from(themed).inflate(R.layout.subscription_followup_offer, null)
        )
        binding.titleText.setText(offer.title)
        binding.icon.setImageResource(offer.image)
        // A Discount offer fills in its discount and an ExtendedTrial offer fills in the
        // offering's trial, each into its own description string.
        binding.descriptionText.text = when (offer) {
            is FollowupOffer.Discount -> getString(offer.description, offer.discount)
            is FollowupOffer.ExtendedTrial -> getString(offer.description, command.productOffering.trial)
        }
        binding.footerText.text = command.productOffering.price
        binding.primaryButton.text = getString(offer.primaryButtonText)
        binding.secondaryButton.text = getString(offer.secondaryButtonText)
        // Cancelling by back or outside touch reports onDismiss, just like the secondary button.
        val dialog = AlertDialog.Builder(themed)
            .setView(binding.root)
            .setOnCancelListener { viewModel.onDismiss() }
            .create()
        binding.primaryButton.setOnClickListener {
            // dismiss does not fire the cancel listener, so taking the offer goes to billing
            // without calling onDismiss.
            dialog.dismiss()
            PurchaseManager.getInstance().launchPurchaseFlow(requireActivity(), offer.product)
        }
        binding.secondaryButton.setOnClickListener {
            dialog.dismiss()
            viewModel.onDismiss()
        }
        dialog.show()
    }

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * The config is stored under KEY_CONFIG, the same key the lazy config reads back.
         */
        fun newInstance(config: SubscriptionConfig2) = SubscriptionFragment().apply {
            arguments = bundleOf(KEY_CONFIG to config)
        }
    }
}
