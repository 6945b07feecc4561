package app.recipe.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block that adds nothing, leaving the cleared semantics empty. */
class EmptySemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Intentionally empty: used with clearAndSetSemantics so the node exposes no semantics.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
