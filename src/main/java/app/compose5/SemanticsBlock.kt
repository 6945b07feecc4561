package app.compose5

import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Custom Semantics
class SemanticsBlock(private val semanticsOwner: DesignInfoProvider) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Hands the stored semanticsOwner to the receiver as its design-info provider.
        receiver.designInfoProvider = semanticsOwner
    }
}
