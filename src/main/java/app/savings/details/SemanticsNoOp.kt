package app.savings.details

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that sets no properties; used together with
 * `mergeDescendants = true` so a row is read as a single node.
 */
object SemanticsNoOp : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Returns Unit without touching the receiver, so only the merge flag on the modifier has any
     * effect.
     */
    override operator fun invoke(scope: SemanticsPropertyReceiver) = Unit
}
