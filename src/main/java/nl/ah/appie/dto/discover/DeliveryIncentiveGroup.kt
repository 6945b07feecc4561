package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryIncentiveGroup(
    val id: Int,
    val title: String,
    val availabilityDays: String,
    val incentiveType: IncentiveType,
    val image: Image? = null,
    val discountPrice: String? = null
) {
    @Keep
    enum class IncentiveType {
        /**
         * UNSUPPORTED carries no SerialName name and serves as the catch-all type.
         */
        UNSUPPORTED,
        /**
         * The string in SerialName is the wire value matched to this constant, so renaming the constant
         * leaves parsing unchanged.
         */
        @SerializedName("FREEDELIVERY") FREEDELIVERY,
        @SerializedName("DELIVERY_BUNDLE") DELIVERY_BUNDLE
    }
}
