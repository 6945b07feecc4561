package usecases

import app.favorites4.FavoriteListModel
import app.util.result.ApiError
import domain.FavoritesProductRepository
import result.Result2

/** Creates a new, empty favourite list of the given name. */
class CreateFavoritesListUseCase(private val repository: FavoritesProductRepository) {

    suspend fun createList(name: String): Result2<ApiError, FavoriteListModel> = repository.createList(name)
}
