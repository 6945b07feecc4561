package ui.checkbox

import androidx.compose.ui.graphics.Color

/**
 * Represents the color configurations for a checkbox component, supporting different states
 * and error handling.
 *
 * @property borderColors Defines colors for the checkbox's border in various states,
 * including error handling.
 * @property checkedBackgroundColors Colors for the checked state's background.
 * @property uncheckedBackgroundColors Colors for the unchecked state's background.
 *
 * @see BorderColors
 * @see CheckboxColors
 */
public data class CheckboxColorsFactoryColors(
  val borderColors: BorderColors,
  val checkedBackgroundColors: BackgroundColors,
  val uncheckedBackgroundColors: BackgroundColors,
) {
  /**
   * Defines the color palette for a checkbox border across various interactive states.
   *
   * @property defaultBorderColor Color applied to the checkbox border in its default state.
   * @property disabledBorderColor Color applied to the checkbox border when disabled.
   * @property hoveredBorderColor Color applied to the checkbox border when hovered over.
   * @property pressedBorderColor Color applied to the checkbox border when pressed.
   * @property hasErrorBorderColor Color applied to the checkbox border when an error is present.
   */
  public data class BorderColors(
    val defaultBorderColor: Color,
    val disabledBorderColor: Color,
    val pressedBorderColor: Color,
    val hoveredBorderColor: Color,
    val hasErrorBorderColor: Color,
    val hasErrorDisabledBorderColor: Color,
    val hasErrorPressedBorderColor: Color,
    val hasErrorHoverBorderColor: Color,
  )

  /**
   * Defines the color palette for a checkbox in its background across various interactive states.
   *
   * @property defaultBackgroundColor Color applied to the checkbox background in its default state.
   * @property disabledBackgroundColor Color applied to the checkbox background when disabled.
   * @property pressedBackgroundColor Color applied to the checkbox background when pressed.
   * @property hoveredBackgroundColor Color applied to the checkbox background when hovered over.
   */
  public data class BackgroundColors(
    val defaultBackgroundColor: Color,
    val disabledBackgroundColor: Color,
    val pressedBackgroundColor: Color,
    val hoveredBackgroundColor: Color,
  )
}
