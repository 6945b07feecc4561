package app.util2

// Clamps a channel value to the range 0..255.
object Clamp : (Any) -> Any {
    /**
     * Converts to int before clamping, so 1.7 becomes 1 and -3 becomes 0.
     */
    override fun invoke(p1: Any): Any = (p1 as Number).toInt().coerceAtMost(255).coerceAtLeast(0)
}
