package app.dorderio

import retrofit2.Call as d_2
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import nl.ah.appie.dto.belbetor.ItemProperties
import nl.ah.appie.dto.belbetor.Qty
import nl.ah.appie.dto.belbetor.Trip

/**
 * Every trip call returns the updated Trip and is meant to be handled by a Trip callback.
 */
internal interface TripApi {
    @f_2("trips/{uuid}")
    fun getTrip(
        @s_2("uuid") uuid: String
    ): d_2<Trip>

    @f_2("trips/{uuid}/items")
    fun getItems(
        @s_2("uuid") uuid: String
    ): d_2<Trip>

    @o_2("trips/{uuid}/items")
    fun addItem(
        @s_2("uuid") uuid: String,
        @a_2 item: ItemProperties
    ): d_2<Trip>

    /**
     * Only the quantity update declares the JSON content type explicitly.
     */
    @k_2("Content-Type:application/json")
    @p_2("trips/{uuid}/items/{barcode}")
    fun updateItemQuantity(
        @s_2("uuid") uuid: String,
        @s_2("barcode") barcode: String,
        @a_2 qty: Qty
    ): d_2<Trip>

    /**
     * The item is removed by barcode, so the barcode must be path-safe.
     */
    @b_2("trips/{uuid}/items/{barcode}")
    fun removeItem(
        @s_2("uuid") uuid: String,
        @s_2("barcode") barcode: String
    ): d_2<Trip>
}
