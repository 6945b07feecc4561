package nl.ah.appie.listlogic.order.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * Kept so the enum constants and their names survive shrinking, as serialization looks them up by
 * name.
 */
@Keep
enum class OrderStateRequest {
    @SerializedName("SUBMITTED") SUBMITTED,
    @SerializedName("CANCELLED") CANCELLED,
    @SerializedName("REOPENED") REOPENED,
    @SerializedName("RESET") RESET
}
