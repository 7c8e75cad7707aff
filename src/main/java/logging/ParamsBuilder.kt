package logging

/**
 * Collects the params of one event; the typed helpers make a param and addParam records it.
 */
class ParamsBuilder {
    val params = mutableListOf<Pair<String, Any?>>()

    fun addParam(param: Pair<String, Any?>) {
        params.add(param)
    }

    fun intParam(name: String, value: Int): Pair<String, Any?> = name to value

    fun longParam(name: String, value: Long): Pair<String, Any?> = name to value

    fun stringParam(name: String, value: String?): Pair<String, Any?> = name to value
}
