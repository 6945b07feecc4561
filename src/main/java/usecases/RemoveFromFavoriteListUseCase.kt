package usecases

import domain.FavoritesProductRepository
import result.Result2

/** Takes list items (by their list item ids) off a favourite list; a failed call throws, so the save reports it. */
class RemoveFromFavoriteListUseCase(private val repository: FavoritesProductRepository) {

    suspend fun removeProductFromLists(listItemIds: List<String>, listId: String) {
        val result = repository.addItems(listItemIds, listId)
        if (result is Result2.Failure) throw IllegalStateException("Removing items $listItemIds from list $listId failed: ${result.error}")
    }
}
