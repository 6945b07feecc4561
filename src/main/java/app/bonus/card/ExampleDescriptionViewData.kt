/*
 * Pairs a description text with the maximum number of lines it may take.
 */
package app.bonus.card

import app.label.text.UiText

data class ExampleDescriptionViewData(
    val text: UiText,
    val maxLines: Int,
)
