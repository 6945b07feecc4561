/*
 * Pairs a text with a date text, both given as UiText.
 */
package app.ui.viewdata2

import app.label.text.UiText

data class ObleLiaViewData(
    val text: UiText,
    val date: UiText
)
