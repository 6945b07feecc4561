package ui.checkbox

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import checkbox.ToggleableState
import ui.interaction.interactionColor

/**
 * Turns a check box's per-state palettes into the colors it draws with right now, as
 * [button.colors.ButtonColorsFactory] does for buttons.
 */
object CheckboxColorsFactory {

    /**
     * A checked or indeterminate box takes the checked background and no border (unless it has an
     * error); an unchecked box takes the unchecked background and the border. Disabled uses the
     * disabled colors; otherwise pressed and hovered come from [interactionSource].
     */
    @Composable
    fun colors(
        interactionSource: InteractionSource,
        colors: CheckboxColorsFactoryColors,
        toggleableState: ToggleableState,
        enabled: Boolean,
        hasError: Boolean,
    ): CheckboxColors {
        val checked = toggleableState != ToggleableState.Unchecked
        val backgroundColors = if (checked) colors.checkedBackgroundColors else colors.uncheckedBackgroundColors
        val backgroundColor = interactionSource.resolveColor(backgroundColors, enabled)
        val border = colors.borderColors
        val borderColor: Color? =
            when {
                hasError ->
                    if (enabled) interactionSource.interactionColor(border.hasErrorBorderColor, border.hasErrorPressedBorderColor, border.hasErrorHoverBorderColor)
                    else border.hasErrorDisabledBorderColor
                checked -> null
                enabled -> interactionSource.interactionColor(border.defaultBorderColor, border.pressedBorderColor, border.hoveredBorderColor)
                else -> border.disabledBorderColor
            }
        return CheckboxColors(borderColor = borderColor, backgroundColor = backgroundColor)
    }
}
