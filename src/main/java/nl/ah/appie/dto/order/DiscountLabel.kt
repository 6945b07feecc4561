/*
 * Holds one discount label with optional numeric details about the discount.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Only code and defaultDescription must be given; every other field defaults to null.
 */
@Keep
data class DiscountLabel(
    val code: String,
    val defaultDescription: String,
    val amount: BigDecimal? = null,
    val deliveryType: String? = null,
    val count: Int? = null,
    val freeCount: Int? = null,
    val actualCount: Int? = null,
    val price: BigDecimal? = null,
    val percentage: Int? = null,
    val unit: String? = null,
    val precisePercentage: BigDecimal? = null
)
