/*
 * Keeps a process-wide registry of debug-menu entries grouped by category, plus persisted debug
 * switches stored in app settings. The add methods file items into a map sorted by category title,
 * and the menu screen opened by show can read that map. Each switch is a preference delegate that
 * reads its stored value once, when the object initializes. Setting isEnabled passes the new value
 * on to the toggle listeners.
 */
package app.debugmenu

import android.content.Context
import android.content.Intent
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import preferences.PreferenceProperty
import security.AppChecksum
import java.util.TreeMap

object DebugMenu {

    /**
     * The underscore (code 95) sorts after uppercase letters such as "R" (82), so this category
     * comes after the capitalised titles shown here.
     */
    @JvmField
    val noCategory = MenuCategory("_no_category_")
    @JvmField
    val adsCategory = "Ads".let { MenuCategory(it, collapsed = true) }
    @JvmField
    val loggingCategory = MenuCategory("Logging")
    @JvmField
    val localizationCategory = MenuCategory("Localization")
    @JvmField
    val performanceCategory = MenuCategory("Performance")
    @JvmField
    val remoteConfigCategory = MenuCategory("Remote config")
    @JvmField
    val copyTokensCategory = "Copy different tokens".let { MenuCategory(it, collapsed = true) }

    /**
     * Keys are ordered by MenuCategory.compareTo, so categories with the same title count as one
     * key even if summary or collapsed differ. The first key inserted is kept, and later items
     * join its list.
     */
    val menuItemsByCategory = TreeMap<MenuCategory, MutableList<MenuItem>>()

    private val eventListeners = mutableListOf<ToggleListener>()

    // Reads the stored value (String or Boolean) and wraps it in a preference delegate
    private inline fun <reified T : Any> Pref(
        key: String,
        defaultValue: T,
        noinline setter: ((T) -> Unit)? = null
    ): PreferenceProperty<T> {
        // Any default that is not a String is cast to Boolean, so other types throw a
        // ClassCastException.
        val value = if (defaultValue is String) {
            PreferenceProperty.settings().getString(key, defaultValue) as T
        } else {
            PreferenceProperty.settings().getBoolean(key, defaultValue as Boolean) as T
        }
        return object : PreferenceProperty<T>(key, value, setter) {}
    }

    // Expected checksum of the app, compared against the computed one
    private val checksum = byteArrayOf(
        0x3E.toByte(),
        0xB5.toByte(),
        0x93.toByte(),
        0x94.toByte(),
        0xB4.toByte(),
        0x74.toByte(),
        0x94.toByte(),
        0x4F.toByte(),
        0xAE.toByte(),
        0x95.toByte(),
        0x43.toByte(),
        0x9F.toByte(),
        0xB2.toByte(),
        0x38.toByte(),
        0x3E.toByte(),
        0xE7.toByte(),
        0xEB.toByte(),
        0x42.toByte(),
        0xA9.toByte(),
        0x73.toByte(),
    )

    /**
     * Computed once, on first access to the object, by comparing the bytes one by one with the
     * result of AppChecksum.calculate.
     */
    @JvmField
    val isChecksumValid =
        checksum.contentEquals(AppChecksum.calculate())

    /**
     * Runs on each assignment and passes the new value to every listener in eventListeners, in
     * list order.
     */
    @JvmStatic
    var isEnabled by Pref("PREF_DEBUG_MENU_IS_ENABLED", false) { enabled ->
        eventListeners.forEach { it.onChanged(enabled) }
    }
    @JvmStatic
    var isEventsToastEnabled by Pref("PREF_DEBUG_MENU_EVENTS_TOAST", false)
    @JvmStatic
    var isStartupToastEnabled by Pref("PREF_DEBUG_MENU_STARTUP_TOAST", false)
    @JvmStatic
    var isAdsStackStartupToastEnabled by Pref("PREF_DEBUG_MENU_STARTUP_ADS", false)

    @JvmStatic
    var isTestBannerAds by Pref("DEBUG_MENU_TEST_BANNER_ADS", false)
    @JvmStatic
    var isTestInterstitialAds by Pref("DEBUG_MENU_TEST_INTERSTITIAL_ADS", false)
    @JvmStatic
    var isTestRewardedAds by Pref("DEBUG_MENU_TEST_REWARDED_ADS", false)
    @JvmStatic
    var isTestNativeAds by Pref("DEBUG_MENU_TEST_NATIVE_ADS", false)


    data class MenuCategory(
        val title: String,
        val summary: String? = null,
        val collapsed: Boolean = false
    ) : Comparable<MenuCategory> {

        // Compares titles only, case-sensitively, and this sets the TreeMap order. Data-class
        // equality still uses all three fields.
        override fun compareTo(other: MenuCategory): Int {
            return title.compareTo(other.title)
        }
    }


    fun interface ToggleListener {

        fun onChanged(isEnabled: Boolean)

    }

    fun interface ValueActionListener {

        fun onValueAction(context: Context, value: Any)

    }

    fun interface ActionListener {

        fun onClick(context: Context)

    }


    @JvmStatic
    fun addKeyedItem(
        category: MenuCategory,
        title: String,
        summary: String? = null,
        key: String,
        action: ValueActionListener? = null,
    ) {

        // getOrPut creates an empty list the first time a category is used, and items keep their
        // insertion order within it.
        menuItemsByCategory.getOrPut(category, { mutableListOf() }).add(
            MenuItem.KeyedItem(
                title,
                summary,
                key,
                action,
            )
        )
    }

    @JvmStatic
    fun addActionItem(
        category: MenuCategory,
        title: String,
        summary: String? = null,
        action: ActionListener? = null,
    ) {

        menuItemsByCategory.getOrPut(category) { mutableListOf() }
            .add(MenuItem.ActionItem(title, summary, action))
    }

    @JvmStatic
    fun addSimpleItem(
        category: MenuCategory,
        title: String,
    ) {
        // Creates an ActionItem with no summary and no action.
        addActionItem(category, title)
    }

    @JvmStatic
    fun show(context: Context) {
        // Explicit intent that names the activity class, with no action or data URI.
        context.startActivity(Intent(null, null, context, DebugMenuActivity::class.java))
    }

}
