package app.util2

import kotlin.math.roundToInt

// Multiplies a channel value by 255 and rounds it to an int.
object Scale : (Any) -> Any {
    /**
     * Expects 0..1 input; 0.5f gives 127.5, which rounds to 128.
     */
    override fun invoke(p1: Any): Any = ((p1 as Number).toFloat() * 255).roundToInt()
}
