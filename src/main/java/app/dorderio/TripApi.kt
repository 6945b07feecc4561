/*
 * Retrofit definitions for reading a trip and changing its items, each addressed by the trip's
 * uuid in the path. Every method returns a Call<Trip> rather than suspending, so callers must
 * enqueue or execute it themselves. Quantity updates and removals also address the item by its
 * barcode. Only the quantity update sets an explicit JSON content type.
 */
package app.dorderio

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import nl.ah.appie.dto.belbetor.ItemProperties
import nl.ah.appie.dto.belbetor.Qty
import nl.ah.appie.dto.belbetor.Trip

internal interface TripApi {
    @GET("trips/{uuid}")
    fun getTrip(
        @Path("uuid") uuid: String
    ): Call<Trip>

    @GET("trips/{uuid}/items")
    fun getItems(
        @Path("uuid") uuid: String
    ): Call<Trip>

    @POST("trips/{uuid}/items")
    fun addItem(
        @Path("uuid") uuid: String,
        @Body item: ItemProperties
    ): Call<Trip>

    @Headers("Content-Type:application/json")
    @PUT("trips/{uuid}/items/{barcode}")
    fun updateItemQuantity(
        @Path("uuid") uuid: String,
        @Path("barcode") barcode: String,
        @Body qty: Qty
    ): Call<Trip>

    @DELETE("trips/{uuid}/items/{barcode}")
    fun removeItem(
        @Path("uuid") uuid: String,
        @Path("barcode") barcode: String
    ): Call<Trip>
}
