/*
 * Holds four nullable BigDecimal amounts: price before and after discount, the discount, and the
 * total payable.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class PriceDto (
    val priceBeforeDiscount: BigDecimal? = null,
    val priceAfterDiscount: BigDecimal? = null,
    val priceDiscount: BigDecimal? = null,
    val priceTotalPayable: BigDecimal? = null
)
