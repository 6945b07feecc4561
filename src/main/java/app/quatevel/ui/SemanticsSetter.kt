/*
 * Sets the receiver's content description to the stored text. Both variant branches assign the
 * same property, so every variant value gives the same result.
 */
package app.quatevel.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SemanticsSetter(val contentDescription: String, val variant: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> semanticsScope.contentDescription = this.contentDescription
            else -> semanticsScope.contentDescription = this.contentDescription
        }
    }
}
