/*
 * Creates a generated view binding for a view taken from an activity, by calling the binding
 * class's static bind(View) method through reflection. The method is looked up on the first bind
 * and reused afterwards.
 */
package ui.viewbinding

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

internal class ActivityViewBinder<ViewBindingType : ViewBinding>(
    private val viewBindingClass: Class<ViewBindingType>,
    private val viewProvider: (Activity) -> View,
) {
    // Static bind(View) method of the generated binding class, resolved via reflection
    private val bindMethod: Method by lazy { viewBindingClass.getMethod("bind", View::class.java) }

    fun bind(activity: Activity): ViewBindingType {
        val view = viewProvider.invoke(activity)
        // The receiver is null because bind is static, and the result is cast unchecked to the
        // binding type.
        return bindMethod.invoke(null, view) as ViewBindingType
    }
}
