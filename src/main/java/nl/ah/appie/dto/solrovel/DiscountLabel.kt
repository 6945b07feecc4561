/*
 * Holds a discount label's code and default text, plus optional amount, counts, price and
 * percentage that default to null.
 */
package nl.ah.appie.dto.solrovel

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
    val percentage: Int? = null
)
