package analytics.events2

import com.google.gson.annotations.SerializedName
/**
 * The order id is a Long and is sent under the key "orderId".
 */
data class OrderInfoDtoV3(
    @SerializedName("orderId")
    val id: Long
)
