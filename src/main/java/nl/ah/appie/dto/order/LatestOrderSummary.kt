/*
 * Describes a latest order by id, order type and state, with each enum read from JSON strings
 * through Gson's SerializedName. The defaults are id 0, type UNKNOWN and state CONFIRMED.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class LatestOrderSummary(
    val orderId: Long = 0,
    val orderType: OrderType = OrderType.UNKNOWN,
    val state: State = State.CONFIRMED
) {
    /**
     * Keep stops shrinking from removing or renaming the constants that Gson reads by reflection.
     */
    @Keep
    enum class State {
        /**
         * Carries no SerializedName, so Gson matches it only by its own constant name.
         */
        UNSUPPORTED,
        @JsonName("CONFIRMED") CONFIRMED,
        @JsonName("REOPENED") REOPENED,
        @JsonName("IN_PREPARATION") IN_PREPARATION,
        @JsonName("UNCONFIRMED") UNCONFIRMED,
        @JsonName("DELIVERED") DELIVERED,
        @JsonName("CANCELLED") CANCELLED,
        @JsonName("PLANNED_FOR_DELIVERY") PLANNED_FOR_DELIVERY,
        @JsonName("OUT_FOR_DELIVERY") OUT_FOR_DELIVERY,
        @JsonName("UNKNOWN") UNKNOWN,
    }

    @Keep
    enum class OrderType {
        /**
         * Like State.UNSUPPORTED, this constant carries no SerializedName.
         */
        UNSUPPORTED,
        @JsonName("UNKNOWN") UNKNOWN,
        @JsonName("PHYSICAL_STORE") PHYSICAL_STORE,
        @JsonName("DELIVERY") DELIVERY,
        @JsonName("PICKUP_DELIVERY") PICKUP_DELIVERY,
        @JsonName("DELIVERY_POINT") DELIVERY_POINT,
        @JsonName("PICKUP") PICKUP,
        @JsonName("IN_STORE_PICK") IN_STORE_PICK,
        @JsonName("SPECIALS_ONLY") SPECIALS_ONLY
    }
}
