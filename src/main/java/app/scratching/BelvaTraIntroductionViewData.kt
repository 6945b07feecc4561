/*
 * Holds an introduction screen's title, button label and bullet texts.
 */
package app.scratching

import app.label.text.UiText

data class BelvaTraIntroductionViewData(
    val title: UiText,
    val button: UiText,
    val bullets: List<UiText>,
)
