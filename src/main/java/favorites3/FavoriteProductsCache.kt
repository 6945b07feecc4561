/*
 * Wraps a favourites repository so callers delete a list by invoking this object with the list's
 * id, getting the repository's Result2 back as is.
 */
package favorites3

import app.util.result.ApiError
import result.Result2
import almetia.data.DefaultFavoritesProductRepository as AlmeTiaRepository
import domain.FavoritesProductRepository as FavoritesRepository

class FavoriteProductsCache(
    favoritesProductRepository: AlmeTiaRepository
) {
    private val favoritesProductRepository: FavoritesRepository = favoritesProductRepository

    /** Deletes the list. */
    suspend operator fun invoke(listId: String): Result2<ApiError, Unit> =
        favoritesProductRepository.deleteList(listId)
}
