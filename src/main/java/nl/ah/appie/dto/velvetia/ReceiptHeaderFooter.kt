/*
 * Holds the text lines that Receipt uses for both its header and its footer, empty by default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class ReceiptHeaderFooter(
    val lines: List<String> = emptyList()
)
