package app.compose5

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Custom Semantics
class SemanticsBlock(private val semanticsOwner: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Hands the stored semanticsOwner to the layout tooling as its design info provider.
        receiver.designInfoProvider = semanticsOwner
    }
}
