package groupmodel

import androidx.annotation.DrawableRes
import app.label.text.UiText
import lordaza.model.GroupEntry

/**
 * The row of the favourite groups list that adds a group: its label and the image shown beside it.
 */
data class FavoriteGroupImageItem(
    val label: UiText,
    @DrawableRes val drawable: Int,
) : GroupEntry
