/*
 * Summarizes a favorite list with its id, title, item count and an optional image.
 */
package app.favorites4

import app.image.ImageModel

data class FavoriteListModel(
    val id: String,
    val title: String,
    val itemCount: Int,
    val image: ImageModel?
)
