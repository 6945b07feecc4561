/*
 * Maps a favorite-list fragment to the domain model, using its description as the title and
 * wrapping a non-null image URL.
 */
package app.dto.mapping

import app.image.ImageModel
import app.favorites4.FavoriteListModel
import app.ixnobex.FavoriteListFragment as FavoriteList

fun FavoriteList.toDomainModel(): FavoriteListModel =
    FavoriteListModel(
        id = this.id,
        title = this.description,
        itemCount = this.totalSize,
        image = this.imageUrl?.let { ImageModel(it) },
    )
