package app.compose.lambda

import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * The tag is kept and applied on each semantics pass.
 */
class SemanticsApplier(val semanticsTag: DesignInfoProvider) :
    Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Applies the stored tag to whichever semantics receiver is passed in.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = semanticsTag
    }
}
