package preferences

import android.content.Context
import android.content.SharedPreferences
import com.zenrolio.foundation.android.ApplicationDelegateBase
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's settings under [key]. It starts from [value]; each assignment
 * stores the new value (String or Boolean) and then calls [setter] with it.
 */
open class PreferenceProperty<T>(
    val key: String,
    private var value: T,
    private val setter: ((T) -> Unit)? = null
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        settings().edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
            }
        }.apply()
        setter?.invoke(value)
    }

    companion object {
        @JvmStatic
        fun settings(): SharedPreferences {
            val app = ApplicationDelegateBase.getInstance()
            return app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        }
    }
}
