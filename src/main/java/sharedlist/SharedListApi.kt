/*
 * Retrofit GET that fetches one grocery list by the id in the path.
 */
package sharedlist

import retrofit2.http.GET
import retrofit2.http.Path
import nl.ah.appie.dto.favorites.GroceryList

interface SharedListApi {
    @GET("lists/v1/list/{id}")
    suspend fun getGroceryList(@Path("id") id: String): GroceryList
}
