/*
 * Packs three one-argument callbacks into one class, chosen by kind. Kind 0 applies a
 * SemanticsValue to a semantics receiver, and kind 1 maps a size's width to a horizontal
 * IntOffset. Any other kind stores value as a String under SemanticsProperties.E.
 */
package app.ui.components

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.ui.semantics.SemanticsValue
import app.ui.semantics.setSemantics
import kotlin.jvm.internal.Lambda

class SwitchLambda(
    val value: Any?,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val value = this.value
        return when (kind) {
            0 -> {
                setSemantics(arg as SemanticsPropertyReceiver, value as SemanticsValue)
                Unit
            }
            1 -> {
                // Horizontal offset derived from the full width, no vertical offset
                val width = (arg as IntSize).width
                // For a width of 300 and a function that halves it, this yields IntOffset(150, 0).
                IntOffset((value as (Int) -> Int).invoke(width), 0)
            }
            else -> {
                (arg as SemanticsPropertyReceiver)[SemanticsProperties.E] = value as String
                Unit
            }
        }
    }
}
