/*
 * Holds a receipt header or footer as an ordered list of text lines.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class ReceiptHeaderFooter(
    val lines: List<String> = listOf()
)
