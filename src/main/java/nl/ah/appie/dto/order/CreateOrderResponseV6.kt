package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b
import java.time.LocalDateTime

/**
 * The fields default to null, an empty list, ENTERED or UNKNOWN. Callers still need to check
 * items, deliveryInformation and lastSyncedDate for null.
 */
@Keep
data class CreateOrderResponseV6 (
    val deliveryInformation: DeliveryInformation? = null,
    val items: List<Item>? = listOf(),
    val lastSyncedDate: LocalDateTime? = null,
    val order: Order = Order(),
    val shoppingType: ShoppingType = ShoppingType.UNKNOWN,
    val state: State = State.ENTERED,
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
