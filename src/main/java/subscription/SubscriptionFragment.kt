/*
 * Shows a paywall screen built from a SubscriptionConfig and talks to its host only through
 * fragment results. On view creation it starts purchase tracking, fills the views from the config,
 * then waits for an "RC_PRICES_READY" result that supplies the offerings and discount for the plan
 * selector. The purchase button sends the selected product back under "RC_PURCHASE"; skip and
 * close log an event and navigate back. Until prices arrive, offerings stays empty.
 */
package subscription

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.util.TypedValueCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.adapter.PlanAdapter
import app.args.FragmentArgumentDelegate
import viewbinding.FragmentViewBinder
import viewbinding.viewBinding
import screen.AspectRatios
import app.events.SubscriptionEvents
import app.logging.Log2
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import app.tracking.PurchaseTracker
import com.zenrolio.androidx.view.CompositeTouchDelegate
import com.zenrolio.androidx.view.TouchDelegateArea as HitAreaDelegate
import screen.getScreenMetrics
import screen.widthDp
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlin.math.roundToInt

public class SubscriptionFragment : Fragment(R.layout.fragment_subscription) {

  private val binding by viewBinding(FragmentViewBinder(FragmentSubscriptionBinding::class.java)::bind)
  /**
   * Set through newInstance before the view exists, because onViewCreated and setupViews read it
   * straight away.
   */
  private var config: SubscriptionConfig by FragmentArgumentDelegate(null)
  private val purchaseTracker = PurchaseTracker()
  /**
   * Replaced only by the prices result and passed unchanged to planSelector, so selectedPlanIndex
   * indexes this same list in the same order.
   */
  private var offerings: List<ProductOffering> = listOf()

  private fun setupPlanSelection() {
    // Subscription products get the subscribe label; any other Product type gets the purchase
    // label.
    binding.planSelector.onPlanSelectedListener = { offering ->
      binding.purchaseButton.setText(
          when (offering.product) {
            is Product.Subscription -> getString(R.string.subscription_button_subscribe)
            else -> getString(R.string.subscription_button_purchase)
          }
      )
    }
    binding.purchaseButton.setOnClickListener {
      purchaseTracker.onUserInteraction()
      // Only the chosen product is handed to the host under KEY_SELECTED_PRODUCT; this fragment
      // starts no billing itself.
      setFragmentResult(
          "RC_PURCHASE",
          bundleOf(
              "KEY_SELECTED_PRODUCT" to offerings[binding.planSelector.selectedPlanIndex].product
          )
      )
    }
  }

  private fun setupViews() {
    setupPlanSelection()
    binding.planSelector.onPlanClickedListener = {
      purchaseTracker.onUserInteraction()
    }
    binding.iconImage.setImageResource(config.subscriptionImage)
    // -1 marks a config without a background image, leaving featureImage as the layout defines it;
    // iconImage gets no such check.
    if (config.subscriptionBackgroundImage != -1) {
      binding.featureImage.setImageResource(config.subscriptionBackgroundImage)
    }
    binding.titleText.setText(config.subscriptionTitle)
    // -1 means no feature list, and the list stays empty.
    if (config.featureList != -1) {
      with(binding.recyclerView) {
        adapter = PlanAdapter(this@SubscriptionFragment.resources.getStringArray(config.featureList).asList())
      }
    }
    val windowSizeInfo = getScreenMetrics(requireContext())
    // Narrow windows pick a bias from the aspect ratio: a ratio at or above AspectRatios.large
    // gives 0.3, one between medium and large gives 0.25, anything lower 0.2. Windows 600dp or
    // wider always use 0.33.
    if (windowSizeInfo.widthDp < 600) {
      binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
        val aspectRatio = windowSizeInfo.aspectRatio
        horizontalBias = when {
          aspectRatio >= AspectRatios.large -> 0.3f
          aspectRatio >= AspectRatios.medium -> 0.25f
          else -> 0.2f
        }
      }
    } else {
      binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
        horizontalBias = 0.33f
      }
    }
    // Converted with the system display metrics, not the fragment's context: at density 2.0, 16dp
    // becomes 32 px on every side.
    val padding = TypedValueCompat.dpToPx(16f, Resources.getSystem().displayMetrics).roundToInt()
    val (paddingLeft, paddingTop, paddingRight, paddingBottom) = listOf(padding, padding, padding, padding)
    binding.skipButton.isVisible = config.showSkipButton
    val skipButton = binding.skipButton
    // Once laid out, extend the button's touch area through the parent's composite delegate
    skipButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Removed first so the enlarged area is added once; later layout passes neither add
        // another delegate nor update this rect.
        skipButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // With 32 px padding, a hit rect of (100, 40, 148, 88) grows to (68, 8, 180, 120), in the
        // parent's coordinates.
        val skipArea = Rect().also {
          skipButton.getHitRect(it)
          it.left -= paddingLeft
          it.top -= paddingTop
          it.right += paddingRight
          it.bottom += paddingBottom
        }
        // The parent's CompositeTouchDelegate is reused if present; otherwise any plain delegate
        // already set is wrapped into a new composite that replaces it, so earlier areas keep
        // working alongside this one.
        val touchDelegate = (skipButton.parent as View).run {
          (touchDelegate as? CompositeTouchDelegate) ?: CompositeTouchDelegate(this).also {
            touchDelegate?.let(it::addDelegate)
            touchDelegate = it
          }
        }
        touchDelegate.addDelegate(HitAreaDelegate(skipArea, skipButton))
      }
    })
    binding.skipButton.setOnClickListener(::onSkipClicked)
    val closeButton = binding.closeButton
    // Same enlargement as the skip button, so when both share a parent the second one reuses the
    // composite the first installed.
    closeButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        closeButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val closeArea = Rect().also {
          closeButton.getHitRect(it)
          it.left -= paddingLeft
          it.top -= paddingTop
          it.right += paddingRight
          it.bottom += paddingBottom
        }
        val touchDelegate = (closeButton.parent as View).run {
          (touchDelegate as? CompositeTouchDelegate) ?: CompositeTouchDelegate(this).also {
            touchDelegate?.let(it::addDelegate)
            touchDelegate = it
          }
        }
        touchDelegate.addDelegate(HitAreaDelegate(closeArea, closeButton))
      }
    })
    binding.closeButton.setOnClickListener(::onCloseClicked)
  }

  /**
   * Skip and close differ only in the event they log; both count as user interaction and go back,
   * doing nothing if the fragment has no activity.
   */
  private fun onSkipClicked(view: View) {
    purchaseTracker.onUserInteraction()
    Log2.logEvent(SubscriptionEvents.createSkipEvent(config.placement, config.analyticsType))
    activity?.onBackPressed()
  }

  private fun onCloseClicked(view: View) {
    purchaseTracker.onUserInteraction()
    Log2.logEvent(SubscriptionEvents.createCloseEvent(config.placement, config.analyticsType))
    activity?.onBackPressed()
  }

  private fun observePricesReady() {
    // A bundle without KEY_OFFERINGS throws an IllegalStateException here; a missing KEY_DISCOUNT
    // reads as 0 through Bundle.getInt.
    setFragmentResultListener("RC_PRICES_READY") { _, bundle ->
      offerings = BundleCompat.getParcelableArrayList(bundle, "KEY_OFFERINGS", ProductOffering::class.java)
          ?: error("Bundle does not contain an ArrayList<${ProductOffering::class.java.simpleName}> value with the key: KEY_OFFERINGS.")
      binding.planSelector.setOfferings(offerings, bundle.getInt("KEY_DISCOUNT"))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tracking starts before any listener is attached, so every onUserInteraction call comes after
    // start.
    purchaseTracker.start(config.placement, config.analyticsType)
    setupViews()
    observePricesReady()
  }

  public companion object Factory {

    public fun newInstance(config: SubscriptionConfig): SubscriptionFragment =
      SubscriptionFragment().apply {
        this.config = config
      }
  }
}
