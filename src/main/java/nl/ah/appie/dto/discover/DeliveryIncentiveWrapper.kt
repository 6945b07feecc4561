/*
 * Gson-mapped payload pairing one delivery incentive group with its promotional conditions text,
 * product cards and an incentive type.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryIncentiveWrapper(
    val deliveryIncentiveGroup: DeliveryIncentiveGroup,
    val promotionalConditions: String,
    val products: List<ProductCard>,
    val incentiveType: IncentiveType
) {
    /**
     * This enum is distinct from the group's own IncentiveType.
     */
    @Keep
    enum class IncentiveType {
        UNSUPPORTED,
        @SerializedName("FREEDELIVERY") FREEDELIVERY,
        @SerializedName("DELIVERY_BUNDLE") DELIVERY_BUNDLE
    }
}
