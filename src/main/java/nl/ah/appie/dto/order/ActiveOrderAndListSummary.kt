package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b
import java.time.LocalDateTime

/**
 * Every field has a default, so the class can be built without arguments. closingTime falls back
 * to LocalDateTime.MIN and state falls back to CONFIRMED when no value is given.
 */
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
        @b("UNKNOWN") UNKNOWN,
        @b("PHYSICAL_STORE") PHYSICAL_STORE,
        @b("DELIVERY") DELIVERY,
        @b("PICKUP_DELIVERY") PICKUP_DELIVERY,
        @b("DELIVERY_POINT") DELIVERY_POINT,
        @b("PICKUP") PICKUP,
        @b("IN_STORE_PICK") IN_STORE_PICK,
        @b("SPECIALS_ONLY") SPECIALS_ONLY
    }

    @Keep
    enum class State {
        UNSUPPORTED,
        @b("CONFIRMED") CONFIRMED,
        @b("REOPENED") REOPENED,
        @b("IN_PREPARATION") IN_PREPARATION,
        @b("UNCONFIRMED") UNCONFIRMED,
        @b("DELIVERED") DELIVERED,
        @b("CANCELLED") CANCELLED,
        @b("PLANNED_FOR_DELIVERY") PLANNED_FOR_DELIVERY,
        @b("OUT_FOR_DELIVERY") OUT_FOR_DELIVERY,
        @b("UNKNOWN") UNKNOWN
    }
}
