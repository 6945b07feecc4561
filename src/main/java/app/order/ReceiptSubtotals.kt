/*
 * Returns the price of the first receipt line typed SUMMARY_SUBTOTAL_LINE. It returns
 * BigDecimal.ZERO when lines is null, when no such line exists or when that line's price is null.
 */
package app.order

import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import java.math.BigDecimal

fun OrderReceiptDataType.getSubtotal(): BigDecimal {
    val subtotalLine = lines?.firstOrNull { it.type == OrderReceiptLineDataType.Type.SUMMARY_SUBTOTAL_LINE }
    return subtotalLine?.price ?: BigDecimal.ZERO
}
