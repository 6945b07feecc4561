/*
 * Holds the reply to creating an order: its id, two change timestamps, how the order is fulfilled
 * and its lifecycle state, with each enum constant bound to the exact JSON string it maps to.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Keep stops code shrinking from removing or renaming the class, so the property names keep
 * matching the JSON keys.
 */
@Keep
data class CreateOrderResponse (
    val id: Long = 0,
    val lastChangedTime: LocalDateTime = LocalDateTime.MIN,
    val lastUserChangeTime: LocalDateTime = LocalDateTime.MIN,
    val shoppingType: ShoppingType = ShoppingType.UNKNOWN,
    val state: State = State.ENTERED
) {
    @Keep
    enum class ShoppingType {
        /**
         * Has no SerializedName, unlike the other constants, so the only JSON text that maps to it
         * is its own constant name.
         */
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
