package app.ui.components

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * kind 0 marks a semantics receiver as a heading, kind 1 does nothing, and any other kind returns
 * the negation of an Int argument.
 */
class SemanticsActions(
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val b = p1 as SemanticsPropertyReceiver
                b.heading()
                Unit
            }
            1 -> Unit
            else -> -(p1 as Int)
        }
    }
}
