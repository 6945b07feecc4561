/*
 * Describes one delivery for Gson: its required type, its optional progress and pickup states, a
 * message and whether that message holds an ETA, an estimated arrival window and the realised
 * delivery time. Each nested enum maps wire strings through @SerializedName. Every enum also has
 * an unannotated UNSUPPORTED constant. All fields except deliveryType default to null, so Kotlin
 * callers may omit them.
 */
package nl.ah.appie.dto.elvelor

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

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

        @SerializedName("UNKNOWN")
        UNKNOWN,

        @SerializedName("PHYSICAL_STORE")
        PHYSICAL_STORE,

        @SerializedName("DELIVERY")
        DELIVERY,

        @SerializedName("PICKUP_DELIVERY")
        PICKUP_DELIVERY,

        @SerializedName("DELIVERY_POINT")
        DELIVERY_POINT,

        @SerializedName("PICKUP")
        PICKUP,

        @SerializedName("IN_STORE_PICK")
        IN_STORE_PICK,

        @SerializedName("SPECIALS_ONLY")
        SPECIALS_ONLY
    }

    @Keep
    enum class State {
        UNSUPPORTED,

        @SerializedName("UNKNOWN")
        UNKNOWN,

        @SerializedName("ORDERED")
        ORDERED,

        @SerializedName("TO_BE_PICKED_UP")
        TO_BE_PICKED_UP,

        @SerializedName("PICKED_UP")
        PICKED_UP,

        @SerializedName("IN_PREPARATION")
        IN_PREPARATION,

        @SerializedName("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @SerializedName("DELIVERED")
        DELIVERED,

        @SerializedName("REOPENED")
        REOPENED
    }

    /**
     * Uses the same constants and wire names as State, so any state string accepted in one field
     * parses in the other too.
     */
    @Keep
    enum class PickupState {
        UNSUPPORTED,

        @SerializedName("UNKNOWN")
        UNKNOWN,

        @SerializedName("ORDERED")
        ORDERED,

        @SerializedName("TO_BE_PICKED_UP")
        TO_BE_PICKED_UP,

        @SerializedName("PICKED_UP")
        PICKED_UP,

        @SerializedName("IN_PREPARATION")
        IN_PREPARATION,

        @SerializedName("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @SerializedName("DELIVERED")
        DELIVERED,

        @SerializedName("REOPENED")
        REOPENED
    }

}
