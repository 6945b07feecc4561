/*
 * Writes the stored text into one semantics property chosen by variant. Variant 0 sets the state
 * description and any other value sets the content description, so one class serves both uses.
 */
package app.quatevel.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

class SemanticsTextSetter(val description: String, val variant: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> semanticsScope.stateDescription = description
            else -> semanticsScope.contentDescription = description
        }
    }
}
