package errors

/**
 * The error raised when the application does not implement a config provider a screen needs.
 */
object ProviderErrors {
    @JvmStatic
    fun notImplemented(providerClass: Class<*>): Nothing {
        throw IllegalStateException("The application must implement ${providerClass.name}.")
    }
}
