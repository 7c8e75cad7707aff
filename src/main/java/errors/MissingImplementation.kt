package errors

import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * The application must implement the given interface for the screen to find its config.
 */
fun throwMissingImplementation(type: Class<*>): Nothing {
    throw IllegalStateException(
        "${ApplicationDelegateBase.getInstance().javaClass.name} must implement ${type.name}"
    )
}

fun throwMissingProvider(type: Class<*>): Nothing = throwMissingImplementation(type)
