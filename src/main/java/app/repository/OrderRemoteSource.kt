/*
 * Declares order data operations: cache and state access, line and author updates, item saving,
 * deletion, and a query-based total returning either an API error or an integer.
 */
package app.repository

import app.model.RecipeCategoryModel
import app.model.RecipeAuthorModel
import app.util.result.ApiError
import kotlinx.coroutines.flow.MutableStateFlow
import result.Result2
import kotlinx.coroutines.flow.Flow

interface OrderRemoteSource {
   fun clearOrders()

   suspend fun updateOrderAuthor(id: Int, author: RecipeAuthorModel)

   /**
    * The mutable return type lets callers write to the cache directly.
    */
   fun getOrderCache(): MutableStateFlow<*>

   suspend fun updateOrderLine(id: Int, value: String)

   suspend fun fetchOrderTotal(query: String): Result2<ApiError, Int>

   suspend fun deleteOrder(id: Int)

   fun getOrderLines(): List<RecipeCategoryModel>?

   suspend fun saveOrderItem(id: Int, author: RecipeAuthorModel, items: ArrayList<*>): Any?

   fun getOrderState(): Flow<List<RecipeCategoryModel>>
}
