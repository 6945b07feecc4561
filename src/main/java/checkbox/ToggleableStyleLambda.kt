/*
 * Captures a label, style, state, enabled and pressed flags and an interaction source, and replays
 * them as a CheckboxLabel call when invoked as a composable.
 */
package checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable

class ToggleableStyleLambda(
    val label: String,
    val style: CheckboxType,
    val toggleableState: ToggleableState,
    val enabled: Boolean,
    val pressed: Boolean,
    val interactionSource: MutableInteractionSource
) {
    @Composable
    operator fun invoke() {
        return CheckboxLabel(
            label,
            style,
            toggleableState,
            enabled,
            pressed,
            interactionSource
        )
    }
}
