/*
 * Pairs a bonus label's text with the color style it is drawn in.
 */
package app.model.basket

import style.ColorStyle
import app.label.text.UiText

data class BonusLabelViewData(
    val text: UiText,
    val colorStyle: ColorStyle
)
