/*
 * Wraps one UiText as a title, compared by value.
 */
package productdetail.viewdata

import app.label.text.UiText

data class TitleViewData(
    val text: UiText
)
