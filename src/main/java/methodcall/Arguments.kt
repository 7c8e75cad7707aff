package methodcall

import io.flutter.plugin.common.MethodCall

/**
 * A required argument of the call: a missing one throws IllegalArgumentException.
 */
fun <T> MethodCall.arg(name: String): T =
    argument<T>(name) ?: throw IllegalArgumentException("Missing argument: $name")
