/*
 * Holds a fuller reply to creating an order: the order record, its items, delivery details, total
 * price and a last sync time, plus shopping type and state enums that repeat those of
 * CreateOrderResponse as separate types.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Every parameter has a default, so the class can be built with no arguments; deliveryInformation
 * and lastSyncedDate start null, and items starts empty but may be null.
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
         * Carries no SerializedName, so only its own constant name maps to it; ENTERED is the
         * default state.
         */
        UNSUPPORTED,
        @SerializedName("ENTERED") ENTERED,
        @SerializedName("ENTERED_WITH_DELIVERY_BLOCK") ENTERED_WITH_DELIVERY_BLOCK,
        @SerializedName("REOPENED") REOPENED,
        @SerializedName("SUBMITTED") SUBMITTED,
        @SerializedName("SUBMITTED_WITH_SHORTREC_ETA") SUBMITTED_WITH_SHORTREC_ETA,
        @SerializedName("SUBMITTED_WITH_SIMACAN_ETA") SUBMITTED_WITH_SIMACAN_ETA,
        @SerializedName("DELIVERED") DELIVERED,
        @SerializedName("CANCELLED") CANCELLED,
        @SerializedName("UNKNOWN") UNKNOWN
    }
}
