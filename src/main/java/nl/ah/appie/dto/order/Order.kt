/*
 * Order snapshot holding its id, line items and optional last-change time.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class Order(
    val lastChangedTime: LocalDateTime? = null,
    val orderId: Long = 0,
    val orderlines: List<OrderLine> = emptyList(),
)
