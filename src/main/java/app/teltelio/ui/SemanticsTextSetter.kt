/*
 * A function object that writes its stored description into a semantics receiver's content
 * description. It can be passed wherever a semantics block for that receiver is expected.
 */
package app.teltelio.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class SemanticsTextSetter(
    private val kind: Int,
    private val description: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> { semanticsScope.contentDescription = description }
            else -> { semanticsScope.contentDescription = description }
        }
    }
}
