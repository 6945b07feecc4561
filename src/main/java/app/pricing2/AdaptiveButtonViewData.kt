/*
 * Immutable button state: full text, optional short text and icon, border and enabled flags.
 */
package app.pricing2

import app.label.text.UiText

data class AdaptiveButtonViewData(
    val buttonText: UiText,
    val shortButtonText: UiText? = null,
    val buttonIcon: Int? = null,
    val bordered: Boolean,
    val isEnabled: Boolean,
)
