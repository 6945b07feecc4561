package app.popup.inject

import app.label.text.UiText

/**
 * Data object for price.
 */
data class PriceData(
    val value: String,
    val contentDescription: UiText,
)
