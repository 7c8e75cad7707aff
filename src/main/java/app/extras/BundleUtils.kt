/*
 * Copies LogParam name/value pairs into a Bundle keyed by name; a repeated name overwrites the
 * earlier entry.
 */
package app.extras

import android.os.Bundle
import analytics.LogParam

fun Array<LogParam<*>>.toBundle(): Bundle {
    val bundle = Bundle()
    for ((name, value) in this) {
        // Int widens to Long, Float to Double, Boolean becomes 1 or 0; other types, including
        // null, are skipped.
        when (value) {
            is Int -> bundle.putLong(name, value.toLong())
            is Long -> bundle.putLong(name, value)
            is String -> bundle.putString(name, value)
            is Boolean -> bundle.putInt(name, if (value) 1 else 0)
            is Float -> bundle.putDouble(name, value.toDouble())
            is Double -> bundle.putDouble(name, value)
        }
    }
    return bundle
}
