/*
 * Holds a receipt as a nullable list of line entries, empty by default.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep

@Keep
data class OrderReceiptDataType(val lines: List<OrderReceiptLineDataType>? = emptyList())
