package usecases

import app.favorites4.FavoriteProductListDetailsModel
import domain.FavoritesProductRepository

/** The member's favourite lists, each saying whether (and as which list item) it holds the product. */
class GetProductFavoritesListsUseCase(private val repository: FavoritesProductRepository) {

    suspend fun getAlmeTiaLists(productId: Long): List<FavoriteProductListDetailsModel> =
        repository.getFavoriteLists(productId)
}
