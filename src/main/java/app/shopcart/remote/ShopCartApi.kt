/*
 * Declares the Retrofit endpoints that read and patch shopping list items at one path. Each takes
 * an optional ordering and a required view date, and each returns the list summary.
 */
package app.shopcart.remote

import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query
import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.dto.shoppinglist.ShoppingListSummary

interface ShopCartApi {
    @GET("shoppinglist/v2/items")
    suspend fun fetchItems(
        @Query("orderBy") orderBy: String?,
        @Query("viewDate") viewDate: String
    ): ShoppingListSummary

    @PATCH("shoppinglist/v2/items")
    suspend fun updateItems(
        @retrofit2.http.Body body: ShoppingListItemsUpdateCommand,
        @Query("orderBy") orderBy: String?,
        @Query("viewDate") viewDate: String
    ): ShoppingListSummary
}
