package ui.checkbox

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.checkbox.CheckboxColorsFactoryColors.BackgroundColors
import ui.interaction.interactionColor

/**
 * Enabled uses the default background, disabled the disabled one; pressed and hovered colors then
 * override it during interaction.
 */
@Composable
internal fun InteractionSource.resolveColor(
  colors: BackgroundColors,
  enabled: Boolean
): Color {
  val defaultColor = if (enabled) {
    colors.defaultBackgroundColor
  } else {
    colors.disabledBackgroundColor
  }
  return interactionColor(defaultColor, colors.pressedBackgroundColor, colors.hoveredBackgroundColor)
}
