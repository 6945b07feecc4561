/*
 * View data for one favorite list row, with optional image URL.
 */
package favorites2

import app.label.text.UiText
import image.source.ImageSource

data class FavoriteListOverviewViewData(
    val id: String,
    val title: UiText,
    val subtitle: UiText,
    val image: ImageSource.Url?,
)
