package keyvalue

import preferences.DefaultCache

/**
 * Keys of one owner inside a shared cache: every key is stored as "prefix.key".
 */
class PrefixedStorage(private val cache: DefaultCache, private val prefix: String) {
    private fun keyOf(key: String) = "$prefix.$key"

    fun contains(key: String): Boolean = cache.contains(keyOf(key))

    fun getLong(key: String, defaultValue: Long): Long = cache.getLong(keyOf(key), defaultValue)

    fun putLong(key: String, value: Long) = cache.putLong(keyOf(key), value)

    fun getString(key: String, defaultValue: String?): String? = cache.getString(keyOf(key), defaultValue)

    fun putString(key: String, value: String?) = cache.putString(keyOf(key), value)

    fun remove(key: String) = cache.remove(keyOf(key))
}
