package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b
import java.time.LocalDateTime

/**
 * Every field has a default, so the class can be built with no arguments; the times fall back to
 * LocalDateTime.MIN and the state to ENTERED.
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
