/*
 * One shared instance reads string resources in English. It copies the context's configuration,
 * sets the locale, and resolves through a new configuration context.
 */
package localization

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Resource strings in a fixed language, whatever the device locale.
 */
class LocalizationProvider private constructor() {
    fun getEnglishResourceString(context: Context, resId: Int): String {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.ENGLISH)
        return context.createConfigurationContext(configuration).getString(resId)
    }

    companion object {
        private val instance = LocalizationProvider()

        @JvmStatic
        fun getInstance(): LocalizationProvider = instance
    }
}
