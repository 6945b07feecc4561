/*
 * Wraps a stored owner as a semantics block that forwards each receiver and that owner to one
 * call.
 */
package app.compose5

import M1.T_2
import M1.g0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Custom Semantics
class SemanticsBlock(private val semanticsOwner: T_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        g0_2.a(receiver, semanticsOwner)
    }
}
