/*
 * Immutable discount label data: code and defaultDescription are required, and all other fields
 * default to null when absent.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep
import java.math.BigDecimal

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
    val precisePercentage: BigDecimal? = null,
)
