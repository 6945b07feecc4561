/*
 * Passes the receiver and the captured SemanticsState to applySemanticsState, so this object can
 * serve as a semantics property block.
 */
package app.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import platform.bridge.SemanticsState
import platform.bridge.applySemanticsState

class SemanticsStateLambda(val semanticsState: SemanticsState) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        applySemanticsState(semanticsScope, semanticsState)
    }
}
