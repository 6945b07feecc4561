package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import kotlinx.serialization.SerialName

@Keep
data class DeliveryIncentiveGroupWrapper(
    val incentiveGroups: List<DeliveryIncentiveGroup>,
    val incentiveType: IncentiveType
) {
    @Keep
    enum class IncentiveType {
        /**
         * Kept separate from DeliveryIncentiveGroup.IncentiveType, so any new wire value must be
         * added to both.
         */
        UNSUPPORTED,
        @SerialName("FREEDELIVERY") FREEDELIVERY,
        @SerialName("DELIVERY_BUNDLE") DELIVERY_BUNDLE
    }
}
