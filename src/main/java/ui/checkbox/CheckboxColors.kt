package ui.checkbox

import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by a checkbox.
 *
 * @property borderColor The color used for the border of the checkbox, if any.
 * @property backgroundColor The color used for the background of the checkbox.
 */
public data class CheckboxColors(public val borderColor: Color?, public val backgroundColor: Color)
