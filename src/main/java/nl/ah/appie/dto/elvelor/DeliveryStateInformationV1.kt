package nl.ah.appie.dto.elvelor

import androidx.annotation.Keep
import java.time.LocalDateTime
import kotlinx.serialization.SerialName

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
         * UNSUPPORTED carries no SerialName name, so no wire value selects it; it stays apart from the
         * server's own UNKNOWN.
         */
        UNSUPPORTED,

        @SerialName("UNKNOWN")
        UNKNOWN,

        @SerialName("PHYSICAL_STORE")
        PHYSICAL_STORE,

        @SerialName("DELIVERY")
        DELIVERY,

        @SerialName("PICKUP_DELIVERY")
        PICKUP_DELIVERY,

        @SerialName("DELIVERY_POINT")
        DELIVERY_POINT,

        @SerialName("PICKUP")
        PICKUP,

        @SerialName("IN_STORE_PICK")
        IN_STORE_PICK,

        @SerialName("SPECIALS_ONLY")
        SPECIALS_ONLY
    }

    @Keep
    enum class State {
        UNSUPPORTED,

        @SerialName("UNKNOWN")
        UNKNOWN,

        @SerialName("ORDERED")
        ORDERED,

        @SerialName("TO_BE_PICKED_UP")
        TO_BE_PICKED_UP,

        @SerialName("PICKED_UP")
        PICKED_UP,

        @SerialName("IN_PREPARATION")
        IN_PREPARATION,

        @SerialName("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @SerialName("DELIVERED")
        DELIVERED,

        @SerialName("REOPENED")
        REOPENED
    }

    @Keep
    enum class PickupState {
        UNSUPPORTED,

        @SerialName("UNKNOWN")
        UNKNOWN,

        @SerialName("ORDERED")
        ORDERED,

        @SerialName("TO_BE_PICKED_UP")
        TO_BE_PICKED_UP,

        @SerialName("PICKED_UP")
        PICKED_UP,

        @SerialName("IN_PREPARATION")
        IN_PREPARATION,

        @SerialName("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @SerialName("DELIVERED")
        DELIVERED,

        @SerialName("REOPENED")
        REOPENED
    }

}
