package analytics.events2

import jd.b_2

/**
 * The order id is a Long and is sent under the key "orderId".
 */
data class OrderInfoDtoV3(
    @b_2("orderId")
    val id: Long
)
