/*
 * Wraps a favourites repository so that invoking this object with a list id suspends until getList
 * returns that list's detail model.
 */
package favorites3

import app.favorites4.FavoriteListDetailModel
import almetia.data.DefaultFavoritesProductRepository as AlmeTiaRepository
import domain.FavoritesProductRepository as FavoritesRepository

class FavoritesCache(favoritesRepository: AlmeTiaRepository) {
    private val favoritesRepository: FavoritesRepository = favoritesRepository

    /** The list with its products (the list detail's read). */
    suspend operator fun invoke(listId: String): FavoriteListDetailModel = favoritesRepository.getList(listId)
}
