package platform

import io.flutter.plugin.common.MethodCall

/**
 * The call's argument under [key], or null when it is absent.
 */
fun <T> MethodCall.getArgument(key: String): T? = argument<T>(key)

/**
 * The call's argument under [key]; throws IllegalArgumentException when it is absent or null.
 */
fun <T> MethodCall.requireArgument(key: String): T =
    requireNotNull(argument<T>(key)) { "Missing argument \"$key\" in call \"$method\"" }
