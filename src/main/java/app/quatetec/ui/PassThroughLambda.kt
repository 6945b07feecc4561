package app.quatetec.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui.components.Marker

// Does nothing beyond checking the type of its argument.
class PassThroughLambda(
    @JvmField val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            // Kind 0 expects a semantics receiver and any other kind a Marker; a mismatch throws
            // ClassCastException.
            0 -> value as SemanticsPropertyReceiver
            else -> value as Marker
        }
    }
}
