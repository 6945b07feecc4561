/*
 * Wraps a single call that passes the semantics receiver to x_2.e.
 */
package app.bonus4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import q1.x_2

class ScreenSemanticsSetter : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        x_2.e(scope)
    }
}
