/*
 * Runs a subscription paywall screen: it resolves a SubscriptionConfig from the launching intent
 * or the application, picks a fragment by the config's type, and connects that fragment to
 * PurchaseManager. Billing callbacks arrive through a status updater registered in onCreate. Once
 * product details load and pass validation, the activity builds ProductOffering lists and a
 * discount value and hands them to the fragment as the RC_PRICES_READY fragment result. The
 * fragment answers with RC_PURCHASE carrying the chosen Product, which starts the purchase flow,
 * and a completed purchase closes the screen. Every finish reports the outcome to the caller as a
 * boolean extra, read back by PurchaseResultContract or by whoever called start.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import analytics.SubscriptionAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import inapppurchase.ProductDetails as SkuInfo
import inapppurchase.PurchaseError as PurchaseErrorType
import inapppurchase.StatusUpdater as PurchaseListener
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ActivitySubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfigProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.getMonthsCount
import subscription.SubscriptionIds
import subscription.SubscriptionLayouts
import subscription.SubscriptionPlurals
import subscription.SubscriptionStrings
import dialogs.showNoInternetDialog
import errors.throwMissingProvider
import events.EventDispatcher
import fragments.NewSubscriptionFragment
import subscription.SubscriptionDiscountFragment
import subscription.SubscriptionFragment
import subscription.WinbackFragment
import app.logging.Log2
import logging.EventLogger
import logging.logFirebaseEvents
import app.subscription.SubscriptionPeriodKt.toPeriodName as analyticsName
import app.subscription.SubscriptionSavings
import app.purchase.PurchaseManager
import time.formatDuration
import ui.viewbinding.ActivityViewBinder
import viewbinding.viewBinding

internal class SubscriptionActivity :
    BaseActivity(SubscriptionLayouts.activitySubscription) {
    private val binding: ActivitySubscriptionBinding by viewBinding(
        this,
        ActivityViewBinder(ActivitySubscriptionBinding::class.java) { activity ->
            val viewId = -1
            // Without a view id the binding root is the first child of the content view
            if (viewId == -1) {
                val contentView = ActivityCompat.requireViewById<View>(this, android.R.id.content)
                (contentView as ViewGroup).getChildAt(0)
            } else {
                ActivityCompat.requireViewById<View>(activity, viewId)
            }
        }::bind
    )

    /**
     * The intent extra wins and the application's provider is only the fallback. Any failure
     * inside the block, including a ClassCastException when the application is not a
     * SubscriptionConfigProvider, ends in throwMissingProvider. The first read happens in onCreate
     * before super.onCreate, so the intent is already set.
     */
    private val config: SubscriptionConfig by lazy {
        runCatching {
            IntentCompat.getParcelableExtra(intent, "KEY_CONFIG", SubscriptionConfig::class.java)
                ?: (application as SubscriptionConfigProvider).getSubscriptionConfig()
        }.getOrElse {
            throwMissingProvider(SubscriptionConfigProvider::class.java)
        }
    }

    /**
     * Filled by addOfferings on each product load and shipped to the fragment in the
     * RC_PRICES_READY bundle.
     */
    private val offerings = mutableListOf<ProductOffering>()
    /**
     * Stays empty unless the type is DISCOUNT or WIN_BACK.
     */
    private val discountOfferings = mutableListOf<ProductOffering>()

    /**
     * Starts at 0 and is set only by updateDiscount. For a type that is neither DISCOUNT nor
     * WIN_BACK, and whose first two products are not both subscriptions, it keeps its current
     * value.
     */
    private var discount = 0

    /**
     * Read by finish to build the result extra, so it must be set before finish runs.
     */
    private var purchased = false

    /**
     * Taken when the activity object is constructed and used by startPurchase to measure time
     * spent on the screen.
     */
    private val startTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are applied before super.onCreate so they are in place when the
        // views are created.
        applyNightMode()
        setTheme(config.theme)
        super.onCreate(savedInstanceState)

        // Both listeners are tied to this activity's lifecycle and are registered again on every
        // creation, including after recreation.
        observeBilling()
        registerPurchaseListener()

        // On recreation the fragment manager restores the existing fragment, so no new fragment is
        // added and the opened event is not sent a second time.
        if (savedInstanceState == null) {
            EventDispatcher.send(SubscriptionScreenOpened(config.type))

            supportFragmentManager.commit {
                replace(
                    SubscriptionIds.fragmentContainer,
                    createFragment()
                )
            }
        }

        // Unlike the opened event above, these view events are logged on every onCreate,
        // recreations included.
        Log2.logEvent(
            SubscriptionAnalytics.createViewEvent(
                config.placement,
                config.analyticsType,
                emptyList()
            )
        )
        logFirebaseEvents("view_item")
        logFirebaseEvents("add_to_cart")

        // Back press sends the dismissed event and then calls finish, which also sends the closed
        // event and returns purchased as false unless a purchase already completed.
        onBackPressedDispatcher.addCallback(this) {
            EventDispatcher.send(SubscriptionScreenDismissed)
            finish()
        }
    }

    private fun applyNightMode() {
        delegate.localNightMode = if (config.isDarkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    /**
     * The when covers every SubscriptionType with no else branch, so a new type needs its own
     * branch here. NEW_B and NEW_C share one fragment.
     */
    private fun createFragment(): Fragment {
        return when (config.type) {
            SubscriptionType.STANDARD -> createStandardFragment()
            SubscriptionType.NEW_B, SubscriptionType.NEW_C -> createNewUserFragment()
            SubscriptionType.DISCOUNT -> createDiscountFragment()
            SubscriptionType.WIN_BACK -> createWinBackFragment()
        }
    }

    private fun createStandardFragment(): Fragment {
        return SubscriptionFragment.newInstance(config)
    }

    private fun createNewUserFragment(): Fragment {
        return NewSubscriptionFragment.newInstance(config)
    }

    private fun createDiscountFragment(): Fragment {
        return SubscriptionDiscountFragment.create(config)
    }

    private fun createWinBackFragment(): Fragment {
        return WinbackFragment.Companion.newInstance(config)
    }

    private fun observeBilling() {
        PurchaseManager.getInstance().addStatusUpdater(this, object : PurchaseListener {
            // The loading overlay is hidden for every error. Only connection and query failures
            // are logged and lead to the exit dialog; any other error leaves the screen open.
            override fun onError(error: PurchaseErrorType) {
                binding.overlay.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

                when (error) {
                    PurchaseErrorType.FailedToConnect, PurchaseErrorType.FailedToQuery -> {
                        Log2.logEvent(
                            SubscriptionAnalytics.createBillingErrorEvent(
                                config.placement,
                                config.analyticsType
                            )
                        )
                        showExitDialog()
                    }

                    else -> {}
                }
            }

            // The analytics and purchased events go out before finishWithPurchase, so they are
            // sent while the activity is still running.
            override fun onPurchased(product: Product) {
                Log2.logEvent(
                    SubscriptionAnalytics.createPurchaseEvent(
                        analyticsName(product),
                        config.placement,
                        config.analyticsType,
                        null
                    )
                )
                logFirebaseEvents("in_app_purchase")
                EventDispatcher.send(SubscriptionProductPurchased(product))
                finishWithPurchase()
            }

            override fun onProductDetailsLoaded(skus: List<SkuInfo>) {
                binding.overlay.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

                // A failed check is turned into a FailedToConnect error, which logs a billing
                // error and shows the exit dialog instead of building offerings.
                if (!validateSkus(skus)) {
                    EventLogger.logException(IllegalArgumentException("Failed to validate skus"))
                    onError(PurchaseErrorType.FailedToConnect)
                } else {
                    Log2.logEvent(
                        SubscriptionAnalytics.createProductsLoadedEvent(
                            config.placement,
                            config.analyticsType
                        )
                    )
                    // Offerings and discount are computed before the bundle below is built,
                    // because it captures their current values.
                    addOfferings(skus)
                    updateDiscount(skus)

                    supportFragmentManager.setFragmentResult(
                        "RC_PRICES_READY",
                        bundleOf(
                            "KEY_OFFERINGS" to offerings,
                            "KEY_DISCOUNT_OFFERINGS" to discountOfferings,
                            "KEY_DISCOUNT" to discount
                        )
                    )
                }
            }
        })
    }

    /**
     * Skips the dialog once the activity is finishing, for example when an error arrives after
     * exit was already chosen.
     */
    private fun showExitDialog() {
        if (isFinishing) return

        showNoInternetDialog(
            context = this,
            theme = config.noInternetDialogTheme,
            isDarkTheme = config.isDarkTheme,
            isVibrationEnabled = config.isVibrationEnabled,
            isSoundEnabled = config.isSoundEnabled,
            onExit = {
                EventDispatcher.send(SubscriptionScreenDismissed)
                finish()
            }
        )
    }

    private fun registerPurchaseListener() {
        supportFragmentManager.setFragmentResultListener(
            "RC_PURCHASE",
            this
        ) { _, bundle ->
            val product = BundleCompat.getParcelable(bundle, "KEY_SELECTED_PRODUCT", Product::class.java)
            // A result without a readable product is handled like a billing failure and shows the
            // exit dialog.
            if (product != null) {
                startPurchase(product)
            } else {
                showExitDialog()
            }
        }
    }

    private fun startPurchase(product: Product) {
        // Elapsed time runs from activity construction, not from when the prices appeared.
        val timeTakenInPurchaseScreen = formatDuration(System.currentTimeMillis() - startTime)
        Log2.logEvent(
            SubscriptionAnalytics.createBeginCheckoutEvent(
                analyticsName(product),
                config.placement,
                timeTakenInPurchaseScreen,
                config.analyticsType,
                null
            )
        )
        logFirebaseEvents("begin_checkout")
        // The outcome comes back through the status updater registered in observeBilling.
        PurchaseManager.getInstance().launchPurchaseFlow(this, product)
    }

    /**
     * Builds three offerings in the config's order (first, second, third). The lookups inside
     * createProductOffering rely on validateSkus having passed for these same products.
     */
    private fun addOfferings(skus: List<SkuInfo>) {
        // Every product load replaces the offerings of the one before.
        offerings.clear()
        discountOfferings.clear()
        offerings.add(createProductOffering(config.inAppProducts.first, skus))
        offerings.add(createProductOffering(config.inAppProducts.second, skus))
        offerings.add(createProductOffering(config.inAppProducts.third, skus))

        val discountInAppProducts = when (config.type) {
            // The double-bang operator requires discountConfig to be set whenever the type is
            // DISCOUNT, and winBackConfig whenever the type is WIN_BACK; otherwise this throws.
            SubscriptionType.DISCOUNT -> config.discountConfig!!.products
            SubscriptionType.WIN_BACK -> config.winBackConfig!!.products
            else -> null
        }

        if (discountInAppProducts != null) {
            discountOfferings.add(createProductOffering(discountInAppProducts.first, skus))
            discountOfferings.add(createProductOffering(discountInAppProducts.second, skus))
            discountOfferings.add(createProductOffering(discountInAppProducts.third, skus))
        }
    }

    private fun createProductOffering(product: Product, skus: List<SkuInfo>): ProductOffering {
        // first throws if no SKU matches. validateSkus checks exactly the products passed here, so
        // after a successful check this lookup finds a match.
        val sku = skus.first { it.sku == product.sku }
        val price = sku.price

        // Short period label, filled in straight from the string or plural resource.
        val period = when {
            product is Product.Purchase -> getString(SubscriptionStrings.LTD_PERIOD)

            product is Product.Subscription.Weekly -> {
                // Weekly and annual products always use a count of 1, which both picks the plural
                // form and fills the placeholder.
                val weeksCount = 1
                resources.getQuantityString(
                    SubscriptionPlurals.WEEK_PRICE,
                    weeksCount,
                    weeksCount
                )
            }

            product is Product.Subscription.Monthly || product is Product.Subscription.Trimonthly ||
                    product is Product.Subscription.Semiannual -> {
                // The month count both selects the plural form and fills the placeholder, so for a
                // count of 3 the resource's plural wording for 3 is used.
                val monthsCount = getMonthsCount(product as Product.Subscription)
                resources.getQuantityString(
                    SubscriptionPlurals.MONTHS_PRICE,
                    monthsCount,
                    monthsCount
                )
            }

            product is Product.Subscription.Annual -> {
                val yearCount = 1
                getString(
                    SubscriptionStrings.YEARLY_PERIOD,
                    yearCount
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Same labels with a line break after the count instead of the following space
        val periodLabelFull = when {
            // For a lifetime purchase the infinity sign and one optional following space become
            // the infinity sign plus a newline.
            product is Product.Purchase ->
                Regex("∞ ?").replace(getString(SubscriptionStrings.LTD_PERIOD), "∞\n")

            product is Product.Subscription.Weekly -> {
                val weeksCount = 1
                // The raw plural text is taken so the placeholder can be edited before formatting.
                // With a template of "%d week", the edited template becomes "%d\nweek", which
                // formats to "1\nweek".
                val quantityText =
                    resources.getQuantityText(SubscriptionPlurals.WEEK_PRICE, weeksCount)
                Regex("%d ?").replace(quantityText, "%d\n")
                    .format(weeksCount)
            }

            product is Product.Subscription.Monthly || product is Product.Subscription.Trimonthly ||
                    product is Product.Subscription.Semiannual -> {
                val monthsCount = getMonthsCount(product as Product.Subscription)
                val quantityText =
                    resources.getQuantityText(SubscriptionPlurals.MONTHS_PRICE, monthsCount)
                Regex("%d ?").replace(quantityText, "%d\n")
                    .format(monthsCount)
            }

            product is Product.Subscription.Annual -> {
                val yearCount = 1
                // The yearly string uses the positional placeholder %1$d, so the pattern and
                // replacement escape the dollar sign. The replacement is also read as a regex
                // replacement, where a bare dollar sign would mean a group reference.
                Regex("%1\\\$d ?").replace(getString(SubscriptionStrings.YEARLY_PERIOD), "%1\\\$d\n")
                    .format(yearCount)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // The full label (with the line break) comes before the short period label in the
        // constructor's parameter order.
        return ProductOffering(product, price, periodLabelFull, period, sku.trialDays)
    }

    private fun updateDiscount(skus: List<SkuInfo>) {
        val oldProduct = config.inAppProducts.first
        val currentProduct = config.inAppProducts.second

        // The branches are checked in order, so DISCOUNT and WIN_BACK always take their configured
        // rate, even when the first two products are subscriptions. The double-bang operator needs
        // the matching config to be present.
        when {
            config.type == SubscriptionType.DISCOUNT -> {
                discount = config.discountConfig!!.discountRate
            }

            config.type == SubscriptionType.WIN_BACK -> {
                discount = config.winBackConfig!!.discountRate
            }

            oldProduct is Product.Subscription &&
                    currentProduct is Product.Subscription -> {
                // The savings are computed from the loaded SKUs, comparing the first configured
                // product with the second.
                discount =
                    SubscriptionSavings.calculateSavingsPercent(
                        skus,
                        oldProduct,
                        currentProduct
                    )
            }
        }
    }

    private fun validateSkus(skus: List<SkuInfo>): Boolean {
        // Each configured product must appear among the loaded SKUs. One missing SKU fails the
        // whole check, and the screen then shows the exit dialog.
        val isOldProductValid = skus.any { it.sku == config.inAppProducts.first.sku }
        val isNewProductValid = skus.any { it.sku == config.inAppProducts.second.sku }
        val isNewPurchaseProductValid = skus.any { it.sku == config.inAppProducts.third.sku }

        // Discount products are checked for the DISCOUNT and WIN_BACK types. Every other type
        // passes this part.
        val isDiscountProductsValid = when (config.type) {
            SubscriptionType.DISCOUNT -> {
                val isOldDiscountProductValid =
                    skus.any { it.sku == config.discountConfig!!.products.first.sku }
                val isNewDiscountProductValid =
                    skus.any { it.sku == config.discountConfig!!.products.second.sku }
                val isNewPurchaseDiscountProductValid =
                    skus.any { it.sku == config.discountConfig!!.products.third.sku }
                isOldDiscountProductValid && isNewDiscountProductValid && isNewPurchaseDiscountProductValid
            }

            SubscriptionType.WIN_BACK -> {
                val winBackProducts = config.winBackConfig!!.products
                // Same check as the DISCOUNT branch, written as a list with all. Here too a
                // missing winBackConfig throws.
                listOf(winBackProducts.first, winBackProducts.second, winBackProducts.third)
                    .all { product -> skus.any { it.sku == product.sku } }
            }

            else -> true
        }

        return isOldProductValid && isNewProductValid && isNewPurchaseProductValid && isDiscountProductsValid
    }

    /**
     * The flag is set first because finish reads it when building the result.
     */
    fun finishWithPurchase() {
        purchased = true
        finish()
    }

    /**
     * Every way of closing the screen passes through here, so the closed event is sent exactly
     * once per finish call.
     */
    override fun finish() {
        EventDispatcher.send(SubscriptionScreenClosed)

        val result = Intent()
        result.putExtra(
            "com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED",
            purchased
        )

        // The result code is RESULT_OK even without a purchase, so callers must read the extra to
        // learn the outcome.
        setResult(RESULT_OK, result)
        super.finish()
    }

    companion object ActivityLauncher {
        /**
         * Puts the config into the intent so the activity's lazy config never needs the
         * application fallback. The result reaches the caller's onActivityResult under request
         * code 5928.
         */
        fun start(activity: Activity, config: SubscriptionConfig) {
            val intent = Intent(null, null, activity, SubscriptionActivity::class.java).apply {
                putExtra("KEY_CONFIG", config)
            }

            // The intent is cleared with the detector before launching.
            UnwantedStartActivityDetector.getInstance().allowStart(intent)

            activity.startActivityForResult(
                intent, 5928, null
            )
        }
    }

    /**
     * Lets callers use the Activity Result API. A null input is replaced by the application's
     * config, and the output is true only for a completed purchase.
     */
    class PurchaseResultContract : ActivityResultContract<SubscriptionConfig?, Boolean>() {

        override fun createIntent(
            context: Context,
            input: SubscriptionConfig?
        ): Intent {
            return IntentFactory.buildIntent(context, input)
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Boolean {
            // Returns false when no intent comes back, for example if the activity ends without
            // calling finish, and also when the result is not RESULT_OK.
            return intent != null && resultCode == Activity.RESULT_OK &&
                    intent.getBooleanExtra(
                        "com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED",
                        false
                    )
        }

        companion object IntentFactory {
            fun buildIntent(context: Context, config: SubscriptionConfig?): Intent {
                // Works like the activity's lazy config, but the fallback comes from
                // ApplicationDelegateBase's instance and is resolved at launch time, so a missing
                // provider fails in the caller.
                val fixedConfig = runCatching {
                    config ?: (ApplicationDelegateBase.getInstance() as SubscriptionConfigProvider).getSubscriptionConfig()
                }.getOrElse { throwMissingProvider(SubscriptionConfigProvider::class.java) }

                return Intent(null, null, context, SubscriptionActivity::class.java).apply {
                    putExtra("KEY_CONFIG", fixedConfig)
                }
            }
        }
    }
}
