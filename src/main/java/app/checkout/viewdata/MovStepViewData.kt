/*
 * A checkout step shown as a text description only, with no icon or action.
 */
package app.checkout.viewdata

import app.label.text.UiText

internal data class MovStepViewData(
    val description: UiText
) : StepViewData
