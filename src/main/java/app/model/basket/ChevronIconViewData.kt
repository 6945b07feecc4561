/*
 * Gives a chevron icon its color style and its accessibility content description.
 */
package app.model.basket

import style.ColorStyle
import app.label.text.UiText

data class ChevronIconViewData (val colorStyle: ColorStyle,
                                val contentDescription: UiText)
