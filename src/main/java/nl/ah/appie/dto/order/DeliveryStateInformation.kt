/*
 * Carries an order's delivery state and an optional message. Gson maps the state from its JSON
 * name to the nested enum.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class DeliveryStateInformation(
    val state: State? = null,
    val message: String? = null
) {
    @Keep
    enum class State {
        /**
         * With no JsonName, Gson matches this constant by its own name.
         */
        UNSUPPORTED,
        @JsonName("ORDERED")
        ORDERED,
        @JsonName("IN_PREPARATION")
        IN_PREPARATION,
        @JsonName("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,
        @JsonName("DELIVERED")
        DELIVERED,
        @JsonName("TO_BE_PICKED_UP")
        TO_BE_PICKED_UP,
        @JsonName("UNKNOWN")
        UNKNOWN
    }
}
