package app.bank.ui

/**
 * Function that returns null for any argument.
 */
object NullLambda : (Any?) -> Any? {
    /**
     * Explicit cast keeps the declared return type Any? rather than Nothing?.
     */
    override fun invoke(p1: Any?) = null as Any?
}
