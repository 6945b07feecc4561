/*
 * Stores the arguments of a Checkbox call and replays them, in declaration order, when invoked as
 * a composable.
 */
package checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

class ToggleableUpdateLambda(
    val enabled: Boolean,
    val modifier: Modifier,
    val label: String,
    val style: CheckboxType,
    val checked: Boolean,
    val pressed: Boolean,
    val interactionSource: MutableInteractionSource,
    val onCheckedChange: (Boolean) -> Unit
) {

    @androidx.compose.runtime.Composable
    operator fun invoke() {
        // Unlike the tri-state variants, checked and the callback use Boolean rather than
        // ToggleableState.
        return Checkbox(
            enabled,
            modifier,
            label,
            style,
            checked,
            pressed,
            interactionSource,
            onCheckedChange
        )

    }

}
