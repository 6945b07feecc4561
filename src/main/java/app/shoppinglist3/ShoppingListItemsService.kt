/*
 * Retrofit API for shopping list items: GET reads the list, POST sends an update command, and both
 * return the resulting summary. Null orderBy or orderByParam values are left out of the query
 * string.
 */
package app.shoppinglist3

import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.dto.shoppinglist.ShoppingListSummary
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShoppingListItemsService {

    @GET("shoppinglist/v2/items")
    suspend fun fetchItems(
        @Query("orderBy") orderBy: String?,
        @Query("orderByParam") orderByParam: String?
    ): ShoppingListSummary

    @POST("shoppinglist/v2/items")
    suspend fun updateItems(
        @Body updateCommand: ShoppingListItemsUpdateCommand,
        @Query("orderBy") orderBy: String?,
        @Query("orderByParam") orderByParam: String?
    ): ShoppingListSummary
}
