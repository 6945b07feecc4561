package nl.ah.appie.dto.elvelor

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except deliveryType is optional and defaults to null, so a payload that omits them
 * still maps onto this class.
 */
@Keep
data class DeliveryStateInformationV1 (
    val deliveryType: DeliveryType,
    val state: State? = null,
    val pickupState: PickupState? = null,
    val message: String? = null,
    val messageContainsDeliveryEta: Boolean? = null,
    val startEstimatedTimeArrival: LocalDateTime? = null,
    val endEstimatedTimeArrival: LocalDateTime? = null,
    val realisedDeliveryTime: LocalDateTime? = null
) {

    @Keep
    enum class DeliveryType {
        /**
         * UNSUPPORTED carries no b_2 name, so no wire value selects it; it stays apart from the
         * server's own UNKNOWN.
         */
        UNSUPPORTED,

        @b_2("UNKNOWN")
        UNKNOWN,

        @b_2("PHYSICAL_STORE")
        PHYSICAL_STORE,

        @b_2("DELIVERY")
        DELIVERY,

        @b_2("PICKUP_DELIVERY")
        PICKUP_DELIVERY,

        @b_2("DELIVERY_POINT")
        DELIVERY_POINT,

        @b_2("PICKUP")
        PICKUP,

        @b_2("IN_STORE_PICK")
        IN_STORE_PICK,

        @b_2("SPECIALS_ONLY")
        SPECIALS_ONLY
    }

    @Keep
    enum class State {
        UNSUPPORTED,

        @b_2("UNKNOWN")
        UNKNOWN,

        @b_2("ORDERED")
        ORDERED,

        @b_2("TO_BE_PICKED_UP")
        TO_BE_PICKED_UP,

        @b_2("PICKED_UP")
        PICKED_UP,

        @b_2("IN_PREPARATION")
        IN_PREPARATION,

        @b_2("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @b_2("DELIVERED")
        DELIVERED,

        @b_2("REOPENED")
        REOPENED
    }

    @Keep
    enum class PickupState {
        UNSUPPORTED,

        @b_2("UNKNOWN")
        UNKNOWN,

        @b_2("ORDERED")
        ORDERED,

        @b_2("TO_BE_PICKED_UP")
        TO_BE_PICKED_UP,

        @b_2("PICKED_UP")
        PICKED_UP,

        @b_2("IN_PREPARATION")
        IN_PREPARATION,

        @b_2("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @b_2("DELIVERED")
        DELIVERED,

        @b_2("REOPENED")
        REOPENED
    }

}
