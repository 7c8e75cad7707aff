package resources

import android.content.Context
import android.content.res.Resources

object ResourceChecker {
    /** True when this build holds a resource of that id. */
    fun isAvailable(context: Context, resId: Int): Boolean =
        try {
            context.resources.getResourceName(resId)
            true
        } catch (e: Resources.NotFoundException) {
            false
        }
}
