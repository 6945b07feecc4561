package sharedlist

import network.GetRequest
import network.PathParam
import nl.ah.appie.dto.favorites.GroceryList

interface SharedListApi {
    /**
     * The id is substituted into the path as given; errors surface as thrown exceptions.
     */
    @GetRequest("lists/v1/list/{id}")
    suspend fun getGroceryList(@PathParam("id") id: String): GroceryList
}
