/*
 * Tests SubscriptionActivity2 under Robolectric with one SubscriptionConfig2. In it, the standard
 * type offers a lifetime and a monthly plan, and with the trial toggle on, the annual plan. Each
 * test opens the screen through PurchaseContract's intent and calls networkAvailable. It then
 * checks catalog prices, the trial toggle, checkout, closing, the follow-up offer, a plan the
 * catalog lacks, and the discount type. setUp and tearDown both call resetStore, and setUp also
 * starts Firebase first, since the screen's follow-up check reads remote config. What a closed
 * screen leaves behind is read back through PurchaseContract.parseResult.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.content.Context
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import productconfig.Orientation
import java.time.Duration
import java.util.Date
import android.view.View
import android.widget.TextView
import app.purchase.PurchaseManager
import com.android.billingclient.api.StandInPlayStore
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.PurchasesTestApp
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.idleMain
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.networkAvailable
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.resetStore
import com.zenrolio.foundation.android.userinteraction.rating.tap
import com.zenrolio.foundation.android.userinteraction.subscription.model.AppImage
import com.zenrolio.foundation.android.userinteraction.subscription.model.EmptyProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature
import com.zenrolio.foundation.android.userinteraction.subscription.model.Features
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.PlanProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.Products
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType2
import com.zenrolio.foundation.android.userinteraction.subscription.model.TitleProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts
import com.zenrolio.foundation.applicationmanagement.market.Product
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import followup.FollowupEligibility
import inapppurchase.ProductDetails
import inapppurchase.PurchaseError
import inapppurchase.StatusUpdater
import kotlinx.parcelize.Parcelize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@Parcelize
internal object PaywallTitle : TitleProvider {
    override fun getTitleText(context: Context): CharSequence = "Premium"
}

/**
 * Every test uses the config below as it stands, except the discount test, which copies it with a
 * different type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PurchasesTestApp::class)
class SubscriptionActivity2Test {
    // Lifetime and monthly plans; with the trial toggle on, the second plan is the annual one,
    // which the catalog gives a 7-day trial.
    private val config = SubscriptionConfig2(
        type = SubscriptionType2.Standard(
            title = PaywallTitle,
            image = AppImage(R.drawable.subscription_image, 74),
            subtitleResId = null,
            backgroundImageResId = null,
            productsConfig = ProductsConfig.Standard(
                products = Products.Standard.of(PlanProduct(DiaryPurchases.lifetime), PlanProduct(DiaryPurchases.monthly)),
                trialProducts = TrialProducts.Standard.of(EmptyProduct, PlanProduct(DiaryPurchases.annual)),
            ),
            promotions = Promotions(second = Promotion.Popular),
            featuresConfig = FeaturesConfig(
                Features.Static(listOf(Feature(R.drawable.subscription_image, R.string.app_name, R.string.app_name)))
            ),
            followupOffer = FollowupOffer.ExtendedTrial(DiaryPurchases.annual, image = R.drawable.subscription_image),
        ),
        theme = R.style.Subscription2Theme,
        placement = "test",
        analyticsType = "standard",
        noInternetDialogTheme = R.style.Subscription2Theme_NoInternetDialog,
        interactionDialogTheme = 0,
        darkTheme = false,
        vibrationEnabled = false,
        soundEnabled = false,
    )

    @Before
    fun setUp() {
        resetStore()
        // The app's remote config has started Firebase before any paywall opens.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    /**
     * resetStore runs after each test as well as before it, so the next test starts from that
     * reset even when this one failed partway.
     */
    @After
    fun tearDown() = resetStore()

    /**
     * The screen is opened through PurchaseContract's own intent, the way callers launch it.
     * networkAvailable is called only after setup, so the screen already exists when the network
     * is reported.
     */
    private fun startScreen(): SubscriptionActivity2 {
        val intent = SubscriptionActivity2.PurchaseContract().createIntent(RuntimeEnvironment.getApplication(), config)
        val activity = Robolectric.buildActivity(SubscriptionActivity2::class.java, intent).setup().get()
        networkAvailable()
        return activity
    }

    private fun SubscriptionActivity2.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each plan button carries its own priceText child, so the lookup first finds the plan, then
     * the price inside it.
     */
    private fun SubscriptionActivity2.planPrice(planId: Int) =
        findViewById<View>(planId).findViewById<TextView>(R.id.priceText)

    @Test
    fun showsThePlansWithTheCatalogPrices() {
        val activity = startScreen()

        assertEquals("Premium", activity.text(R.id.titleView))
        // The first plan is the lifetime product at the catalog's $49.99, and the second is
        // monthly at $3.99, in the order Products.Standard.of received them.
        assertEquals("$49.99", activity.planPrice(R.id.firstPlanButton).text.toString())
        assertEquals("$3.99", activity.planPrice(R.id.secondPlanButton).text.toString())
        assertEquals("1 month", activity.findViewById<View>(R.id.secondPlanButton).findViewById<TextView>(R.id.titleText).text.toString())
        // Only two products were given, so the third plan button is not shown.
        assertFalse(activity.findViewById<View>(R.id.thirdPlanButton).isShown)
        // The second plan is selected: its price is the one to pay
        assertEquals("$3.99", activity.text(R.id.currentPrice))
        // Promotions(second = Promotion.Popular) is what shows the promo label on the second plan.
        assertTrue(activity.findViewById<View>(R.id.secondPromoLabel).isShown)
        // The single static Feature uses app_name as its title resource, so the feature title
        // reads as the app name.
        assertEquals(activity.getString(R.string.app_name), activity.text(R.id.feature_title))
    }

    @Test
    fun theTrialToggleOffersTheTrialPlan() {
        val activity = startScreen()
        val toggle = activity.findViewById<View>(R.id.subscription2TrialToggle)
        assertTrue(toggle.isShown)

        // Each click is followed by idleMain, so the screen's response to the toggle has been
        // applied before the texts are read.
        toggle.performClick()
        idleMain()
        // With the toggle on, the second slot becomes the annual trial product, so the price to
        // pay is the annual $23.99.
        assertEquals("$23.99", activity.text(R.id.currentPrice))
        assertEquals("7 days free, then $23.99", activity.text(R.id.trialPrice))
        // The annual $23.99 spread over 12 months is about $1.999, shown rounded as $2.00 per
        // month.
        assertEquals("$2.00 per month", activity.text(R.id.monthlyPrice))
        // The second plan's own price text is hidden while the trial text stands in its place.
        assertFalse(activity.planPrice(R.id.secondPlanButton).isShown)

        toggle.performClick()
        idleMain()
        assertEquals("$3.99", activity.text(R.id.currentPrice))
        // Turning the toggle back off restores the monthly $3.99 and hides the whole trial price
        // container.
        assertFalse(activity.findViewById<View>(R.id.trialPriceContainer).isShown)
    }

    @Test
    fun checkoutRunsTheBillingFlowAndEndsUnpaid() {
        val activity = startScreen()
        val errors = mutableListOf<PurchaseError>()
        // The updater is registered against the activity and records every PurchaseError the
        // billing flow reports. The loaded-details and purchased callbacks are left empty, since
        // only errors matter here.
        PurchaseManager.getInstance().addStatusUpdater(activity, object : StatusUpdater {
            override fun onProductDetailsLoaded(details: List<ProductDetails>) {}
            override fun onPurchased(product: Product) {}
            override fun onError(error: PurchaseError) {
                errors.add(error)
            }
        })

        // tap() is used rather than performClick(), because it reaches the inner MaterialButton
        // when the view is a RedistButton.
        activity.findViewById<View>(R.id.button).tap()
        idleMain()

        // The stand-in store cancels the flow: nothing is bought and the paywall stays
        assertEquals(listOf(PurchaseError.PurchaseFlowCanceled), errors)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun closingEndsTheScreenUnpaid() {
        val activity = startScreen()

        // The icon view is the close control. Clicking it without the follow-up enabled finishes
        // the screen directly.
        activity.findViewById<View>(R.id.icon).performClick()
        idleMain()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        // The contract turns the activity's result code and intent into a boolean. False is what a
        // caller sees after closing without buying.
        assertFalse(SubscriptionActivity2.PurchaseContract().parseResult(result.resultCode, result.resultIntent))
    }

    @Test
    fun closingWithTheFollowUpTurnedOnOffersItFirst() {
        // The default is set before the screen opens. With it, closing shows the offer instead of
        // finishing at once as in closingEndsTheScreenUnpaid.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FollowupEligibility.KEY_ENABLED to true))
        val activity = startScreen()

        activity.findViewById<View>(R.id.icon).performClick()
        idleMain()
        assertFalse(activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The offer dialog's subtitle shows $23.99, the catalog price of the annual product that
        // FollowupOffer.ExtendedTrial names.
        assertEquals("$23.99", dialog.findViewById<TextView>(R.id.subtitle)!!.text.toString())

        // Tapping the dialog's secondary button closes the offer, and the paywall then finishes.
        dialog.findViewById<View>(R.id.secondary_button)!!.tap()
        idleMain()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPlanMissingFromTheCatalogShowsTheErrorAndCloses() {
        // The JSON lists one subscription, with its price given both as text and in micros:
        // 3,990,000 micros is $3.99. The config's other plans are absent from it.
        val catalog = File.createTempFile("catalog", ".json")
        catalog.writeText(
            """{"products": [{"productId": "premium_monthly", "type": "subs", "price": "$3.99", "price_amount_micros": 3990000}]}"""
        )
        // The property points StandInPlayStore.CATALOG_PROPERTY at the temporary file before the
        // screen opens, so the screen's product lookup uses this catalog.
        System.setProperty(StandInPlayStore.CATALOG_PROPERTY, catalog.path)
        val activity = startScreen()

        // The error dialog is already showing by the time startScreen returns, before any user
        // action.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.dismiss()
        idleMain()
        // Dismissing the error dialog is enough to finish the paywall.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDiscountTypeSellsTheDiscountedProductsAndTurnsItsFeatures() {
        val feature = Feature(R.drawable.subscription_image, R.string.app_name, R.string.app_name)
        // copy keeps the theme, placement and other settings, and replaces only the type with the
        // discount variant.
        val discount = config.copy(
            type = SubscriptionType2.Discount(
                title = PaywallTitle,
                discount = 30,
                endDate = Date(),
                backgroundImageResId = null,
                productsConfig = ProductsConfig.Discount(
                    products = Products.Discount.of(
                        PlanProduct(DiaryPurchases.monthly),
                        PlanProduct(DiaryPurchases.lifetime, discountedProduct = DiaryPurchases.annual),
                    ),
                    orientation = Orientation.VERTICAL,
                ),
                promotions = Promotions(first = Promotion.Discount.Fixed(20)),
                featuresConfig = FeaturesConfig(Features.Static(listOf(feature, feature)), Orientation.HORIZONTAL),
            ),
        )
        // This repeats startScreen's steps with the discount config: launch through the contract's
        // intent, set up, then report the network.
        val intent = SubscriptionActivity2.PurchaseContract().createIntent(RuntimeEnvironment.getApplication(), discount)
        val activity = Robolectric.buildActivity(SubscriptionActivity2::class.java, intent).setup().get()
        networkAvailable()

        // The discount of 30 is shown as "-30%".
        assertEquals("-30%", activity.text(R.id.discount_primary_text))
        // The price to pay is the annual $23.99, which the lifetime plan names as its
        // discountedProduct. The lifetime's own $49.99 is shown as the original price.
        assertEquals("$23.99", activity.text(R.id.currentPrice))
        assertEquals("$49.99", activity.text(R.id.originalPrice))
        val firstPlan = activity.findViewById<View>(R.id.firstPlanButton)
        assertEquals("-20%", firstPlan.findViewById<TextView>(R.id.promoLabel).text.toString())
        // The first plan's text lists $4.99, then the catalog's monthly $3.99, then the period.
        // 3.99 is 20% below 4.9875, which rounds to $4.99, matching Promotion.Discount.Fixed(20).
        assertEquals("$4.99 $3.99 1 month", firstPlan.findViewById<TextView>(R.id.priceText).text.toString())
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(0, pager.currentItem)
        // The two features sit in a horizontal pager that starts on the first page. After two
        // seconds of main-looper time it has moved to the second without any touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, pager.currentItem)
    }
}
