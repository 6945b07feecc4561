package app.checkout

/** A [Function2] implementation that does nothing. */
object NoOpStringBooleanFunction : (String, Boolean) -> Unit {
    /**
     * Accepts any string and flag and ignores both.
     */
    override fun invoke(p1: String, p2: Boolean) = Unit
}
