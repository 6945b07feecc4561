/*
 * Holds a delivery's tracking status as read by Gson: the order id and delivery type are required,
 * while state, message and the estimated or realised times default to null when the JSON omits
 * them.
 */
package nl.ah.appie.dto.elvelor

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class DeliveryStateInformationV2(
    val orderId: Long,
    val deliveryType: DeliveryType,
    val state: State? = null,
    val message: String? = null,
    val messageContainsDeliveryEta: Boolean? = null,
    val startEstimatedTimeArrival: LocalDateTime? = null,
    val endEstimatedTimeArrival: LocalDateTime? = null,
    val realisedDeliveryTime: LocalDateTime? = null
) {

    @Keep
    enum class DeliveryType {
        /**
         * UNSUPPORTED carries no JsonName, so Gson matches it by its constant name; every other
         * constant names its JSON value explicitly.
         */
        UNSUPPORTED,
        @JsonName("UNKNOWN") UNKNOWN,
        @JsonName("PHYSICAL_STORE") PHYSICAL_STORE,
        @JsonName("DELIVERY") DELIVERY,
        @JsonName("PICKUP_DELIVERY") PICKUP_DELIVERY,
        @JsonName("DELIVERY_POINT") DELIVERY_POINT,
        @JsonName("PICKUP") PICKUP,
        @JsonName("IN_STORE_PICK") IN_STORE_PICK,
        @JsonName("SPECIALS_ONLY") SPECIALS_ONLY,
        ;
    }

    @Keep
    enum class State {
        UNSUPPORTED,
        @JsonName("UNKNOWN") UNKNOWN,
        @JsonName("ORDERED") ORDERED,
        @JsonName("TO_BE_PICKED_UP") TO_BE_PICKED_UP,
        @JsonName("PICKED_UP") PICKED_UP,
        @JsonName("IN_PREPARATION") IN_PREPARATION,
        @JsonName("OUT_FOR_DELIVERY") OUT_FOR_DELIVERY,
        @JsonName("DELIVERED") DELIVERED,
        @JsonName("REOPENED") REOPENED,
        ;
    }
}
