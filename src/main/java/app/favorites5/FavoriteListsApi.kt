/*
 * Declares two suspending Retrofit GET endpoints: one finds the favorite lists holding a product
 * by a query id, the other loads one list's items by path id.
 */
package app.favorites5

import nl.ah.appie.dto.favorites.FavoriteListResponse
import nl.ah.appie.dto.favorites.FavoriteProductListDetails
import retrofit2.http.GET
import retrofit2.http.Path
import net.jalvovia.annotations.Query

interface FavoriteListsApi {

    @GET("lists/v3/lists")
    suspend fun getListsContainingProduct(@Query("productId") id: Long): List<FavoriteProductListDetails>

    @GET("lists/v3/lists/{id}/items")
    suspend fun getFavoriteListItems(@Path("id") id: String): FavoriteListResponse
}
