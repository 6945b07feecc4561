/*
 * Holds a guide's heading plus the ordered steps it shows.
 */
package app.createlist

import app.label.text.UiText

data class CreateFavoriteListGuideViewData(
    val title: UiText,
    val items: List<CreateFavoriteListStepViewData>,
)
