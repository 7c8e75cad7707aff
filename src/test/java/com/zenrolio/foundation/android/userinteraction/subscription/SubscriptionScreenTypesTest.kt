/*
 * Opens SubscriptionActivity with a SubscriptionConfig for a given SubscriptionType, and checks
 * which fragment ends up on top and which visible texts it shows, including the catalog prices.
 * open() adds discount or win-back settings only for the types that use them, and reports the
 * network before launching. It then drives the lifecycle to resume without making the activity
 * visible and idles the main looper. texts() walks the whole window's view tree and collects the
 * text of every visible TextView, which the assertions search. A catalog path that does not exist
 * leads to the no-internet dialog, whose button finishes the paywall with a false result.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.PurchasesTestApp
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.idleMain
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.networkAvailable
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.resetStore
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.InAppProducts
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.WinBackConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import com.android.billingclient.api.StandInPlayStore
import java.util.Date
import java.util.concurrent.TimeUnit

/** Each screen type a config can give opens its own screen with the catalog's prices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PurchasesTestApp::class)
class SubscriptionScreenTypesTest {
    /**
     * The same three products serve as the main offer for every type, and also as the product set
     * of the discount and win-back configs.
     */
    private val products = InAppProducts(DiaryPurchases.monthly, DiaryPurchases.annual, DiaryPurchases.lifetime)

    @Before
    fun setUp() = resetStore()

    @After
    fun tearDown() = resetStore()

    private fun open(type: SubscriptionType): FragmentActivity {
        val builder = SubscriptionConfig.Builder(R.string.app_name, products, "test", R.drawable.subscription_image, type = type)
            .addPromotion(R.drawable.subscription_image, R.string.subscription_title, R.string.subscription_button_text)
        if (type == SubscriptionType.DISCOUNT) {
            // The end date is 26 hours ahead, so the countdown reads one day and 02:00, or 01:59
            // once a moment has passed. The regex on the discount texts accepts both.
            builder.setDiscountConfig(DiscountConfig(30, Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(26)), products))
        }
        if (type == SubscriptionType.WIN_BACK) {
            // The win-back rate of 40 is what appears as "40% off".
            builder.setWinBackConfig(WinBackConfig(40, products, listOf(R.drawable.subscription_image)))
        }
        networkAvailable()
        // The intent names SubscriptionActivity by class name and carries the built config under
        // KEY_CONFIG.
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), SubscriptionActivity::class.java.name)
            .putExtra("KEY_CONFIG", builder.build())
        // Class.forName returns an untyped class, so it is cast to the FragmentActivity type that
        // buildActivity needs here.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // Not made visible: the win-back carousel scrolls for as long as it is on a window, and
        // Robolectric's animation clock would run it in one jump.
        return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume().get().also { idleMain() }
    }

    /**
     * Compares fragments by the simple class name of the last one the activity's fragment manager
     * holds.
     */
    private fun screenOf(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.last().javaClass.simpleName

    /**
     * Any view that is not VISIBLE drops its whole subtree, so text inside a hidden container is
     * never collected. Any TextView, including its subclasses, contributes its text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textsOf(activity: Activity) = texts(activity.window.decorView)

    @Test
    fun eachTypeShowsItsOwnScreen() {
        val standard = open(SubscriptionType.STANDARD)
        // The standard type is checked by the exact fragment class; the other types are checked by
        // name.
        assertEquals(subscription.SubscriptionFragment::class.java, standard.supportFragmentManager.fragments.last().javaClass)
        assertTrue(textsOf(standard).containsAll(listOf("$3.99", "$23.99", "$49.99")))

        val discount = open(SubscriptionType.DISCOUNT)
        assertEquals("SubscriptionDiscountFragment", screenOf(discount))
        val discountTexts = textsOf(discount)
        // "subscription_title" is the text the added promotion's title resource yields here, next
        // to "30% off" from the discount of 30.
        assertTrue(discountTexts.containsAll(listOf("30% off", "subscription_title", "$23.99")))
        assertTrue(discountTexts.any { it.matches(Regex("1 day 0[12]:\\d\\d left")) })

        val winBack = open(SubscriptionType.WIN_BACK)
        assertEquals("WinbackFragment", screenOf(winBack))
        assertTrue(textsOf(winBack).containsAll(listOf("7 days free trial", "40% off")))

        // NEW_B first shows the annual trial wording. Clicking choosePlanButton replaces it with
        // the plan chooser, where the lifetime $49.99 appears.
        val newUser = open(SubscriptionType.NEW_B)
        assertEquals("NewSubscriptionFragment", screenOf(newUser))
        assertTrue(textsOf(newUser).contains("7 days free, then $23.99 per year"))
        newUser.findViewById<View>(R.id.choosePlanButton).performClick()
        idleMain()
        assertEquals("SubscriptionChoosePlanFragment", screenOf(newUser))
        assertTrue(textsOf(newUser).contains("$49.99"))
    }

    @Test
    fun withoutProductsTheNoInternetDialogShowsAndItsButtonClosesThePaywall() {
        // The catalog property points to a path that does not exist, so the paywall opens with no
        // products.
        System.setProperty(StandInPlayStore.CATALOG_PROPERTY, "/nonexistent/catalog.json")
        val paywall = open(SubscriptionType.STANDARD)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Clicking retryButton while products are still missing finishes the paywall instead of
        // leaving it open.
        dialog.findViewById<View>(R.id.retryButton).performClick()
        idleMain()
        assertTrue(paywall.isFinishing)
        val result = shadowOf(paywall)
        // The result contract reads the finished paywall's result as false, meaning nothing was
        // bought.
        assertEquals(false, SubscriptionActivity.PurchaseResultContract().parseResult(result.resultCode, result.resultIntent))
    }
}
