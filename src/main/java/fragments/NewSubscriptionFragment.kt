/*
 * Runs the paywall from its SubscriptionConfig argument and from fragment results. Prices arrive
 * as RC_PRICES_READY and picks from the plan chooser as RC_PRODUCT_SELECTED, and a purchase tap
 * answers with RC_PURCHASE. offerings and selectedPlan are the state these paths share. Close and
 * skip log their event, then go back through the activity's back dispatcher.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import analytics.AnalyticsEvent
import app.args.FragmentArgumentDelegate
import app.events.SubscriptionEvents
import app.logging.Log2
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionNewBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemSubscriptionNewFeatureBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.applicationmanagement.market.Product
import feedback.ClickFeedback
import subscription.BaseSubscriptionFragment
import subscription.SubscriptionChoosePlanFragment
import subscription.SubscriptionIds
import viewbinding.FragmentViewBinder
import viewbinding.viewBinding

/**
 * The new-user paywall: shows the chosen plan with its promotions, opens the plan chooser
 * (SubscriptionChoosePlanFragment) over itself and sends the chosen product as RC_PURCHASE.
 */
internal class NewSubscriptionFragment : BaseSubscriptionFragment(R.layout.fragment_subscription_new) {

    private val binding by viewBinding(FragmentViewBinder(FragmentSubscriptionNewBinding::class.java)::bind)
    private var config by FragmentArgumentDelegate<SubscriptionConfig>(null)
    private var offerings: List<ProductOffering> = emptyList()
    private var discount = 0
    /**
     * -1 means no plan is chosen yet; getOrNull turns it into a null product instead of throwing.
     */
    private var selectedPlan = -1
    private val feedback = ClickFeedback()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedback.configure(config.isVibrationEnabled, config.isSoundEnabled)
        binding.image.setImageResource(config.subscriptionImage)
        binding.titleText.setText(config.subscriptionTitle)
        binding.skipButton.isVisible = config.showSkipButton
        binding.closeButton.setOnClickListener {
            close(SubscriptionEvents.createCloseEvent(config.placement, config.analyticsType))
        }
        binding.skipButton.setOnClickListener {
            close(SubscriptionEvents.createSkipEvent(config.placement, config.analyticsType))
        }
        binding.choosePlanButton.setOnClickListener { openPlanChooser() }
        binding.purchaseButton.setOnClickListener {
            feedback.perform()
            // A tap before the prices arrive sends a null product, because selectedPlan is still
            // -1.
            setFragmentResult(
                "RC_PURCHASE",
                bundleOf("KEY_SELECTED_PRODUCT" to offerings.getOrNull(selectedPlan)?.product)
            )
        }
        resetPurchaseButtonDelayed(binding.purchaseButton)

        setFragmentResultListener("RC_PRICES_READY") { _, bundle ->
            offerings = BundleCompat.getParcelableArrayList(bundle, "KEY_OFFERINGS", ProductOffering::class.java)
                ?: error("Bundle does not contain an ArrayList<${ProductOffering::class.java.simpleName}> value with the key: KEY_OFFERINGS.")
            // getInt gives 0 when the bundle has no KEY_DISCOUNT; the value is only passed on to
            // the plan chooser.
            discount = bundle.getInt("KEY_DISCOUNT")
            // The middle plan is the default, as on the other screens.
            selectPlan(1)
        }
        // The plan chooser reports each plan picked in it.
        setFragmentResultListener("RC_PRODUCT_SELECTED") { _, bundle ->
            val product = BundleCompat.getParcelable(bundle, "KEY_SELECTED_PRODUCT", Product::class.java)
            // indexOfFirst gives -1 for a null product or one missing from offerings, and
            // selectPlan ignores that index, so the previous plan stays selected.
            selectPlan(offerings.indexOfFirst { it.product == product })
        }
    }

    private fun selectPlan(index: Int) {
        // Any index out of range, such as -1, or 1 when only one offering exists, leaves both the
        // screen and selectedPlan unchanged.
        val offering = offerings.getOrNull(index) ?: return
        selectedPlan = index
        binding.planInfo.onPlanSelectedListener(offering)
        // Clears the previous plan's promotion rows first, so rows don't pile up when plans are
        // switched.
        binding.featuresList.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        // A product with no entry in promotionItems shows no rows.
        config.promotionItems[offering.product].orEmpty().forEach { promotion ->
            val row = ItemSubscriptionNewFeatureBinding.bind(
                inflater.inflate(R.layout.item_subscription_new_feature, binding.featuresList, false)
            )
            row.icon.setImageResource(promotion.image)
            row.titleText.setText(promotion.title)
            row.badgeText.setText(promotion.subtitle)
            binding.featuresList.addView(row.root)
        }
    }

    private fun openPlanChooser() {
        // Before the prices arrive there is nothing to choose from.
        if (offerings.isEmpty()) return
        feedback.perform()
        // add leaves this fragment in place under the chooser, and addToBackStack makes back
        // remove only the chooser.
        parentFragmentManager.commit {
            // The chooser receives the current selection and the discount that came with the
            // prices.
            add(SubscriptionIds.fragmentContainer, SubscriptionChoosePlanFragment.newInstance(config, selectedPlan, offerings, discount))
            addToBackStack(null)
        }
    }

    private fun close(event: AnalyticsEvent) {
        feedback.perform()
        Log2.logEvent(event)
        // Going back through the dispatcher lets the activity's registered back callbacks handle
        // the exit, as a system back press would.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        fun newInstance(config: SubscriptionConfig) = NewSubscriptionFragment().apply {
            this.config = config
        }
    }
}
