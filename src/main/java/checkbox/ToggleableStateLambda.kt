/*
 * Captures every argument of a TriStateCheckbox call so the composable can later run with no
 * parameters, passing the fields on in declaration order.
 */
package checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

class ToggleableStateLambda(
    val toggleableState: ToggleableState,
    val modifier: Modifier,
    val label: String,
    val style: CheckboxType,
    val enabled: Boolean,
    val pressed: Boolean,
    val interactionSource: MutableInteractionSource,
    val onCheckedChange: (ToggleableState) -> Unit
) {

    @androidx.compose.runtime.Composable
    operator fun invoke() {
        // All fields are val, so showing a changed state needs a new instance.
        return TriStateCheckbox(
            toggleableState,
            modifier,
            label,
            style,
            enabled,
            pressed,
            interactionSource,
            onCheckedChange)
    }

}
