package usecases

import domain.FavoritesProductRepository
import result.Result2

/** Puts a product on one of the member's favourite lists; a failed call throws, so the save reports it. */
class AddToFavoriteListUseCase(private val repository: FavoritesProductRepository) {

    suspend fun addProductToList(listId: String, productId: Long) {
        val result = repository.addItem(listId, productId)
        if (result is Result2.Failure) throw IllegalStateException("Adding product $productId to list $listId failed: ${result.error}")
    }
}
