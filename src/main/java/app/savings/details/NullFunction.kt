package app.savings.details

/**
 * Function that returns null for any input.
 */
object NullFunction : (Any?) -> Any? {
    /**
     * Ignores its argument, so every index or item maps to null wherever this is used as a mapper.
     */
    override fun invoke(p0: Any?) = null
}
