/*
 * Single-argument function object whose behavior depends on kind: 0 does nothing, and any other
 * value marks a semantics receiver as invisible to accessibility services.
 */
package app.zalvelia.details2

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class NoOpOrSemanticsLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // ignores its argument
            }
            else -> {
                // A non-receiver argument throws ClassCastException here.
                val receiver = arg as SemanticsPropertyReceiver
                receiver.set(SemanticsProperties.InvisibleToUser, Unit)
            }
        }
    }
}
