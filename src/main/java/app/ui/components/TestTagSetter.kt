/*
 * Acts as a semantics block that sets the receiver's content description to the stored tag. Both
 * branches do the same, so kind has no effect on the result.
 */
package app.ui.components

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class TestTagSetter(
    private val tag: String,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val b = p1 as SemanticsPropertyReceiver
                b.contentDescription = tag
            }
            else -> {
                val b = p1 as SemanticsPropertyReceiver
                b.contentDescription = tag
            }
        }
    }
}
