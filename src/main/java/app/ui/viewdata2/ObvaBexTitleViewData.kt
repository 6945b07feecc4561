/*
 * Title text together with a flag for strike-through styling.
 */
package app.ui.viewdata2

import app.label.text.UiText

data class ObvaBexTitleViewData(
    val text: UiText,
    val isStrikeThrough: Boolean
)
