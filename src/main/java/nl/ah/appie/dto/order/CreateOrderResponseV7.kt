package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * Sync times are held in a non-null SyncTimesV7 rather than a nullable date. Items and
 * deliveryInformation may still be null.
 */
@Keep
data class CreateOrderResponseV7 (
    val deliveryInformation: DeliveryInformation? = null,
    val items: List<Item>? = listOf(),
    val order: Order = Order(),
    val shoppingType: ShoppingType = ShoppingType.UNKNOWN,
    val state: State = State.ENTERED,
    val syncTimes: SyncTimesV7 = SyncTimesV7(),
    val totalPrice: OrderTotalPrice = OrderTotalPrice()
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
        /**
         * The state defaults to ENTERED, not UNKNOWN or UNSUPPORTED, when no value is supplied.
         */
        UNSUPPORTED,
        @b("ENTERED") ENTERED,
        @b("ENTERED_WITH_DELIVERY_BLOCK") ENTERED_WITH_DELIVERY_BLOCK,
        @b("REOPENED") REOPENED,
        @b("SUBMITTED") SUBMITTED,
        @b("SUBMITTED_WITH_SHORTREC_ETA") SUBMITTED_WITH_SHORTREC_ETA,
        @b("SUBMITTED_WITH_SIMACAN_ETA") SUBMITTED_WITH_SIMACAN_ETA,
        @b("DELIVERED") DELIVERED,
        @b("CANCELLED") CANCELLED,
        @b("UNKNOWN") UNKNOWN
    }
}
