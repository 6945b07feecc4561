package app.query.params

/**
 * Forwards the given value untouched under the "prilanix" key.
 */
data class PrilaNixParam(val value: String) : ParamBase("prilanix") {
    override fun paramValue(): String = value
}
