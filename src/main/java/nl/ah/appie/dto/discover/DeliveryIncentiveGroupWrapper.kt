/*
 * Gson-mapped payload listing delivery incentive groups, with one incentive type for the whole
 * list.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryIncentiveGroupWrapper(
    val incentiveGroups: List<DeliveryIncentiveGroup>,
    val incentiveType: IncentiveType
) {
    /**
     * This is a separate type from DeliveryIncentiveGroup.IncentiveType, although the constants
     * match.
     */
    @Keep
    enum class IncentiveType {
        UNSUPPORTED,
        @SerializedName("FREEDELIVERY") FREEDELIVERY,
        @SerializedName("DELIVERY_BUNDLE") DELIVERY_BUNDLE
    }
}
