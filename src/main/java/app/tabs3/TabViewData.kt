/*
 * Holds one tab's displayed title and whether that tab is selected.
 */
package app.tabs3

import app.label.text.UiText

data class TabViewData(
    val title: UiText,
    val selected: Boolean

)
