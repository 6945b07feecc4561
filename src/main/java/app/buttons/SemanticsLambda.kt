/*
 * A reusable function object of the semantics-block type that sets no properties.
 */
package app.buttons

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Adds no semantics properties.
    }
}
