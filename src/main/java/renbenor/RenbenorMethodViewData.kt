package renbenor

import app.label.text.UiText

/**
 * Display data for one renbenor method; editable controls whether the user may change it.
 */
data class RenbenorMethodViewData(
    val icon: Int,
    val label: UiText,
    val contentDescription: UiText,
    val editable: Boolean
)
