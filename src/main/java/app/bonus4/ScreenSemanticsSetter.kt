package app.bonus4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
/**
 * Function object that applies the SemanticsPropertiesKt.e semantics to a receiver.
 */
class ScreenSemanticsSetter : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.e(scope)
    }
}
