/*
 * Its kind picks the behavior: 0 marks a semantics receiver as a heading and returns Unit, and any
 * other kind returns whether a FilterGroup is a BooleanFilterGroup.
 */
package app.ui.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.search2.FilterGroup
import androidx.compose.ui.semantics.heading

class SemanticsLambda(
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(args: Any): Any =
        when (kind) {
            0 -> {
                (args as SemanticsPropertyReceiver).heading()
                Unit
            }
            else -> args as FilterGroup is FilterGroup.BooleanFilterGroup
        }
}
