package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import kotlinx.serialization.SerialName

@Keep
data class DeliveryIncentiveWrapper(
    val deliveryIncentiveGroup: DeliveryIncentiveGroup,
    val promotionalConditions: String,
    val products: List<ProductCard>,
    val incentiveType: IncentiveType
) {
    /**
     * A third copy of the same constants, which must be kept in step with the other two enums.
     */
    @Keep
    enum class IncentiveType {
        UNSUPPORTED,
        @SerialName("FREEDELIVERY") FREEDELIVERY,
        @SerialName("DELIVERY_BUNDLE") DELIVERY_BUNDLE
    }
}
