/*
 * Order summary with its shopping list items, read by Gson from JSON. Every constructor parameter
 * has a default, so Kotlin also emits a no-argument constructor that Gson can call, which leaves
 * these defaults in place for fields absent from the JSON. The list fields are nullable, so an
 * explicit JSON null still arrives as null despite their empty-list defaults.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

@Keep
data class ActiveOrderAndListSummary(
    val closingTime: LocalDateTime = LocalDateTime.MIN,
    val deliveryDate: DeliveryDto? = null,
    val id: Long = 0,
    val lastSyncedDate: LocalDateTime? = null,
    val orderLastChangedTime: LocalDateTime? = null,
    val orderedProducts: List<OrderedProductCardV7>? = listOf(),
    val price: PriceDto? = null,
    val shoppingListItems: List<Item>? = listOf(),
    val shoppingType: ShoppingType = ShoppingType.UNKNOWN,
    val slotReservationHours: Double = 0.0,
    val state: State = State.CONFIRMED,
) {
    @Keep
    enum class ShoppingType {
        UNSUPPORTED,
        @SerializedName("UNKNOWN") UNKNOWN,
        @SerializedName("PHYSICAL_STORE") PHYSICAL_STORE,
        @SerializedName("DELIVERY") DELIVERY,
        @SerializedName("PICKUP_DELIVERY") PICKUP_DELIVERY,
        @SerializedName("DELIVERY_POINT") DELIVERY_POINT,
        @SerializedName("PICKUP") PICKUP,
        @SerializedName("IN_STORE_PICK") IN_STORE_PICK,
        @SerializedName("SPECIALS_ONLY") SPECIALS_ONLY
    }

    @Keep
    enum class State {
        /**
         * As in ShoppingType, UNSUPPORTED lacks a SerializedName, and UNKNOWN and UNSUPPORTED are
         * distinct constants.
         */
        UNSUPPORTED,
        @SerializedName("CONFIRMED") CONFIRMED,
        @SerializedName("REOPENED") REOPENED,
        @SerializedName("IN_PREPARATION") IN_PREPARATION,
        @SerializedName("UNCONFIRMED") UNCONFIRMED,
        @SerializedName("DELIVERED") DELIVERED,
        @SerializedName("CANCELLED") CANCELLED,
        @SerializedName("PLANNED_FOR_DELIVERY") PLANNED_FOR_DELIVERY,
        @SerializedName("OUT_FOR_DELIVERY") OUT_FOR_DELIVERY,
        @SerializedName("UNKNOWN") UNKNOWN
    }
}
