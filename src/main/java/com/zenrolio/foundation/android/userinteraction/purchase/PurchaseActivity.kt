/*
 * Shows a purchase screen that lists features, shows the product price once the purchase manager
 * reports product details, and starts the purchase flow when the buy button is tapped. Callers
 * open it through PurchaseContract or start(), which resolve a PurchaseConfig and pass it as the
 * "KEY_CONFIG" extra. The activity reads that extra lazily on first use. The purchased flag
 * becomes true only after a completed purchase. finish() writes the flag and the placement into
 * the result, and parseResult turns that result into a Boolean.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import app.analytics2.PurchaseEvents.instance as PurchaseEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ComponentActivity
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import app.purchase.PurchaseManager
import ui.viewbinding.ActivityViewBinder
import com.zenrolio.androidx.view.CompositeTouchDelegate
import com.zenrolio.androidx.view.RectTouchDelegate
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import events.EventDispatcher as UserInteractionEvents
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityPurchaseBinding
import dialogs.showMessageDialog
import errors.throwMissingImplementation
import feedback.ClickFeedback
import com.zenrolio.foundation.applicationmanagement.market.Product
import inapppurchase.ProductDetails as SkuInfo
import inapppurchase.PurchaseError as PurchaseErrorType
import inapppurchase.StatusUpdater as PurchaseListener
import logging.logEvent
import screen.getScreenMetrics
import themes.resolveColor
import time.formatDuration
import viewbinding.viewBinding
import java.util.Calendar
import kotlin.math.roundToInt

public class PurchaseActivity : BaseActivity {

    public constructor() : super(R.layout.activity_purchase)

    public class PurchaseContract : ActivityResultContract<PurchaseConfig?, Boolean>() {

        override fun createIntent(context: Context, input: PurchaseConfig?): Intent {
            return Companion.createIntent(context, input)
        }

        // The result is true only when the code is RESULT_OK and the extra is true. A null intent
        // or a missing extra makes the comparison with true fail, so the result is false.
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK && intent?.getBooleanExtra(
                "com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED",
                false
            ) == true
        }

        public companion object {

            public fun createIntent(context: Context, config: PurchaseConfig?): Intent {
                // Without an explicit config, the application delegate has to provide one
                val configOrDefault = runCatching {
                    config
                        ?: (ApplicationDelegateBase.getInstance() as PurchaseFlowConfigProvider).getPurchaseFlowConfig()
                }.getOrElse {
                    // Any failure inside the block ends up here and the original exception is
                    // dropped. That includes a delegate that does not implement the provider
                    // interface (a failed cast) and an exception thrown by getPurchaseFlowConfig.
                    throwMissingImplementation(PurchaseFlowConfigProvider::class.java)
                }
                return Intent(context, PurchaseActivity::class.java).apply {
                    // This key must match the one the config property reads back.
                    putExtra("KEY_CONFIG", configOrDefault)
                }
            }
        }
    }

    /**
     * Stays false on every way out of the screen except a completed purchase, because only
     * closeScreen sets it.
     */
    private var purchased = false

    /**
     * With -1 as the id, the provider returns the first child of the content container, which is
     * the root of the layout passed to the constructor.
     */
    private val binding: ActivityPurchaseBinding by viewBinding(
        this,
        ActivityViewBinder(ActivityPurchaseBinding::class.java, BindingViewProvider(-1, this))::bind
    )
    /**
     * Evaluated on first access, which is applyNightMode at the start of onCreate. On API 33+ the
     * typed overload is used. Older versions cast with as?, so an extra of another Parcelable type
     * also gives null. A null extra throws IllegalStateException.
     */
    private val config: PurchaseConfig by lazy {
        val parcelableExtra = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_CONFIG", PurchaseConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("KEY_CONFIG") as? PurchaseConfig
        }
        parcelableExtra
            ?: error("The intent does not contain a parcelable value with the key: KEY_CONFIG.")
    }
    private val purchaseTracker = ClickFeedback()
    /**
     * Set when the activity object is created, and used to measure how long the user waits before
     * tapping purchase.
     */
    private var startTimeMillis = Calendar.getInstance().timeInMillis

    private fun applyNightMode() {
        delegate.localNightMode = if (config.isDarkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    private fun setupViews() {
        // Converts 16dp to pixels with the system density. For example, a density of 2.75 gives 44
        // px per side after rounding.
        val slop = 16 * Resources.getSystem().displayMetrics.density
        binding.closeButton.apply {
            // Waits for layout, because the hit rect is only meaningful once the button has been
            // laid out. The close button is both the observed view and the view whose touch area
            // grows.
            viewTreeObserver.addOnGlobalLayoutListener(
                TouchAreaExpander(
                    this,
                    this,
                    slop.roundToInt(),
                    slop.roundToInt(),
                    slop.roundToInt(),
                    slop.roundToInt()
                )
            )
        }

        binding.closeButton.setOnClickListener { onCloseClicked(it) }

        binding.purchaseButton.setOnClickListener { onPurchaseClicked(it) }

        val displayInfo = getScreenMetrics(this)

        // Below 600dp wide, taller screens get a wider image. An aspect ratio of 2.1 gives 0.3,
        // 1.9 gives 0.25 and 1.7 gives 0.2. Screens 600dp or wider always get 0.33.
        if (displayInfo.screenSizeDp.width < 600) {
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentWidth = when {
                    displayInfo.aspectRatio >= 2.0f -> 0.3f
                    displayInfo.aspectRatio >= 1.8f -> 0.25f
                    else -> 0.2f
                }
            }
        } else {
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentWidth = 0.33f
            }
        }

        // The no-ads and support rows are always present. The config's own feature row appears
        // only if its title or summary is non-blank, because takeIf yields null and listOfNotNull
        // drops it. A blank supportSummary falls back to a string formatted with the app name.
        val featureList = with(config) {
            listOfNotNull(
                PurchaseItem(
                    getString(R.string.purchase_no_ads),
                    getString(R.string.purchase_no_ads_summary)
                ),
                PurchaseItem(featureTitle, featureSummary).takeIf {
                    featureTitle.isNotBlank() || featureSummary.isNotBlank()
                },
                PurchaseItem(
                    getString(R.string.purchase_support_us),
                    supportSummary.ifBlank {
                        getString(R.string.purchase_support_us_summary, getString(config.appName))
                    }
                )
            )
        }
        binding.featureList.adapter = PurchaseAdapter(featureList)
    }

    private fun closeScreen() {
        UserInteractionEvents.send(PurchaseResult(config.placement))
        // Set before finish so that finish writes true into the result.
        purchased = true
        finish()
    }

    override fun finish() {
        // The result code is always RESULT_OK, so the purchased extra alone carries the outcome,
        // including when the error dialog closes the screen.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED", purchased)
            putExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_PLACEMENT", config.placement)
        })
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are applied before super.onCreate, and views are set up after it,
        // once the binding can find the inflated layout.
        applyNightMode()
        setTheme(config.theme)
        super.onCreate(savedInstanceState)
        purchaseTracker.configure(config.isVibrationEnabled, config.isSoundEnabled)
        setupViews()
        PurchaseManager.getInstance()
            .addStatusUpdater(this, object : PurchaseListener {
                override fun onProductDetailsLoaded(skusList: List<SkuInfo>) {
                    // Shows the price of the SKU that matches the configured product. If no SKU
                    // matches, the title is cleared to an empty string.
                    binding.title.text = skusList.firstOrNull { it.sku == config.product.sku }?.price ?: ""
                    logEvent(PurchaseEvents.purchaseReadyToPurchase(config.placement))
                }

                override fun onPurchased(product: Product) {
                    logEvent(PurchaseEvents.purchaseComplete(product.sku, config.placement))
                    closeScreen()
                }

                override fun onError(errorCode: PurchaseErrorType) {
                    // Only connection and query failures show the dialog and close the screen.
                    // Other codes are ignored here.
                    if (errorCode == PurchaseErrorType.FailedToConnect || errorCode == PurchaseErrorType.FailedToQuery) {
                        logEvent(PurchaseEvents.purchaseOpenError(config.placement))
                        showMessageDialog(
                            this@PurchaseActivity,
                            R.string.purchase_error_message,
                            this@PurchaseActivity.resolveColor(R.attr.purchaseErrorColor)
                        ) {
                            finish()
                        }
                    }
                }
            })

        logEvent(PurchaseEvents.purchaseOpen(config.placement))
    }

    private fun onCloseClicked(view: View?) {
        logEvent(PurchaseEvents.purchaseClose(config.placement))
        purchaseTracker.perform()
        // Leaves through the back-press path rather than calling finish directly.
        onBackPressed()
    }

    private fun onPurchaseClicked(view: View?) {
        // Elapsed milliseconds since the activity was created, formatted into the duration value
        // logged with the initiate event.
        val durationRange = formatDuration(Calendar.getInstance().timeInMillis - startTimeMillis)
        logEvent(PurchaseEvents.purchaseInitiate(config.product.sku, config.placement, durationRange))
        purchaseTracker.perform()
        PurchaseManager.getInstance().launchPurchaseFlow(this, config.product)
    }

    public companion object {

        public fun start(activity: Activity, config: PurchaseConfig?) {
            // The result comes back to the caller's onActivityResult with request code 2546. The
            // caller can decode it with PurchaseContract.parseResult.
            activity.startActivityForResult(PurchaseContract.createIntent(activity, config), 2546)
        }
    }

    // Enlarges the touch area of the target view once the layout is done
    private class TouchAreaExpander(
        private val observed: View,
        private val target: View,
        private val left: Int, private val top: Int,
        private val right: Int, private val bottom: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Removes itself first, so the expansion happens only once. For example, a hit rect of
         * (100,20,148,68) in parent coordinates, with 44 px on every side, becomes
         * (56,-24,192,112).
         */
        override fun onGlobalLayout() {
            observed.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val rect = Rect()
            target.getHitRect(rect)
            rect.left -= left
            rect.top -= top
            rect.right += right
            rect.bottom += bottom
            // Assumes the target's parent is a View; any other parent throws ClassCastException.
            val parent = target.parent as View
            val existingDelegate = parent.touchDelegate
            // A composite already set on the parent is reused, so several expanded views can share
            // one parent. A non-composite delegate is added into a new composite, which then
            // replaces it on the parent.
            val delegate = if (existingDelegate is CompositeTouchDelegate) {
                existingDelegate
            } else {
                CompositeTouchDelegate(parent).apply {
                    existingDelegate?.let { addDelegate(it) }
                    parent.touchDelegate = this
                }
            }
            delegate.addDelegate(RectTouchDelegate(rect, target))
        }
    }

    private class BindingViewProvider(
        private val viewId: Int, private val host: ComponentActivity
    ) : (Activity) -> View {

        /**
         * The viewId path looks the view up in the activity argument. The -1 path looks up the
         * content container in host and returns its first child, which throws if the container is
         * empty.
         */
        override fun invoke(activity: Activity): View {
            if (viewId != -1) {
                return ActivityCompat.requireViewById(activity, viewId)
            }
            val containerView = ActivityCompat.requireViewById<View>(host, android.R.id.content) as ViewGroup
            return containerView[0]
        }
    }
}
