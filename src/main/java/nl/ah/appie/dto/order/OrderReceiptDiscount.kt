/*
 * Pairs a receipt discount amount with its title, defaulting to zero and empty.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class OrderReceiptDiscount(
    val discount: BigDecimal = BigDecimal(0),
    val title: String = ""
)
