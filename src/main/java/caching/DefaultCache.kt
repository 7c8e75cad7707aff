package caching

import android.content.Context
import android.content.SharedPreferences
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Key-value cache kept in the application's default cache preferences.
 */
open class DefaultCache(
    private val preferences: SharedPreferences =
        ApplicationDelegateBase.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE)
) {
    fun contains(key: String): Boolean = preferences.contains(key)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
