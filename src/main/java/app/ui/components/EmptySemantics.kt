/*
 * A semantics block that sets no properties on its receiver.
 */
package app.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {}
}
