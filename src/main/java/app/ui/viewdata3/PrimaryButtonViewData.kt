/*
 * Holds a primary button's label together with its ButtonState.
 */
package app.ui.viewdata3

import app.button2.ButtonState
import app.label.text.UiText

data class PrimaryButtonViewData(
    val text: UiText,
    val state: ButtonState,
)
