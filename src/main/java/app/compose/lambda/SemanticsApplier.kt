/*
 * Wraps a stored tag in a one-argument function over SemanticsPropertyReceiver, forwarding both on
 * each invocation.
 */
package app.compose.lambda

import M1.T_2
import M1.g0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsApplier(val semanticsTag: T_2) :
    Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        g0_2.a(receiver, semanticsTag)
    }
}
