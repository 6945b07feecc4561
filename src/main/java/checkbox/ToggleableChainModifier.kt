/*
 * Builds a checkbox modifier: a clickable with role Checkbox and no indication, followed by
 * semantics that carry the current tri-state value, so clicks and accessibility both reflect
 * toggleableState.
 */
package checkbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics

class ToggleableChainModifier(
    val interactionSource: MutableInteractionSource,
    val enabled: Boolean,
    val onCheckedChange: (ToggleableState) -> Unit,
    val toggleableState: ToggleableState
) {

        @Composable
    operator fun invoke(modifier: Modifier): Modifier {

        // Keyed on both values, so the click action is rebuilt when either changes; kind 0 sends
        // Unchecked for Checked and Checked for the other two states.
        val onClick = remember(onCheckedChange, toggleableState) {
            ToggleableActionLambda(0, onCheckedChange, toggleableState)
        }
        val clickableModifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Checkbox,
            onClick = onClick
        )
        // The true argument merges descendant semantics into this node.
        val properties = remember(toggleableState) { SemanticsLambda(toggleableState, 0) }
        return clickableModifier.semantics(true, properties)

    }

}
