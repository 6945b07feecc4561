package domain

import app.favorites4.FavoriteListDetailModel
import app.favorites4.FavoriteListModel
import app.favorites4.FavoriteProductListDetailsModel
import app.util.result.ApiError
import result.Result2

/**
 * The member's favourite product lists (almetia): read through the lists API, changed through the
 * GraphQL list mutations. Written from almetia.data.DefaultFavoritesProductRepository, its one implementation.
 */
interface FavoritesProductRepository {
    /** Puts the product on the list. */
    suspend fun addItem(listId: String, productId: Long): Result2<ApiError, Unit>

    /** Creates an empty list of that name. */
    suspend fun createList(name: String): Result2<ApiError, FavoriteListModel>

    /** Takes the list items (their list item ids) off the list. */
    suspend fun addItems(productIds: List<String>, listId: String): Result2<ApiError, Unit>

    suspend fun deleteList(id: String): Result2<ApiError, Unit>

    /** The list with its products. */
    suspend fun getList(cardId: String): FavoriteListDetailModel

    /** The member's lists, each saying whether it holds the product. */
    suspend fun getFavoriteLists(productId: Long): List<FavoriteProductListDetailsModel>

    suspend fun renameList(id: String, name: String): Result2<ApiError, Unit>
}
