/*
 * A semantics block that presents an element to accessibility services as a radio button, with its
 * selected state taken from the constructor value.
 */
package app.ui.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

class SemanticsFlagSetter(private val value: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(it: SemanticsPropertyReceiver) {
        it.role = Role.RadioButton
        it.selected = value
    }
}
