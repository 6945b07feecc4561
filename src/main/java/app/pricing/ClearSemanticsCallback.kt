package app.pricing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Replaces child semantics with nothing on the node it is set on.
 */
class ClearSemanticsCallback : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Deliberately left empty to prevent inheritance of semantics from child nodes
    }
}
