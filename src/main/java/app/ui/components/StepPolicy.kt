package app.ui.components

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Step between sizing attempts, either as a fraction or as a fixed text unit, with an iteration limit.
 */
sealed class StepPolicy(maxIterations: Int) {

    /**
     * Subclasses override this with their own constructor value; the argument passed to the base
     * constructor is never read.
     */
    abstract val maxIterations: Int

    /**
     * With the defaults, each attempt scales the size by 0.9, for example 20sp becomes 18sp and
     * then 16.2sp.
     */
    data class Percent(
        val fraction: Float = 0.9f,
        override val maxIterations: Int = 20
    ) : StepPolicy(20)

    data class Fixed(
        val step: TextUnit = 1.sp,
        override val maxIterations: Int = 20
    ) : StepPolicy(20)
}
