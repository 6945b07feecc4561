/*
 * Describes one text field: its hint, current text and maximum length.
 */
package app.giftcard

import app.label.text.UiText

data class InputViewData(
    val hint: UiText,
    val value: String,
    val maxLength: Int,
)
