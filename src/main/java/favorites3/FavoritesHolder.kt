package favorites3

import app.util.result.ApiError
import result.Result2
import almetia.data.DefaultFavoritesProductRepository as AlmeTiaRepository
import domain.FavoritesProductRepository as FavoritesRepository

/**
 * Takes the concrete repository but stores it as the FavoritesRepository interface.
 */
class FavoritesHolder(
    favoritesRepository: AlmeTiaRepository
) {
    private val favoritesRepository: FavoritesRepository = favoritesRepository

    /** Takes the list items (their list item ids) off the list. */
    suspend operator fun invoke(listId: String, vararg listItemIds: String): Result2<ApiError, Unit> =
        favoritesRepository.addItems(listItemIds.toList(), listId)
}
